/*
 * Parses an SVG transform attribute into one SvgMatrix. make() finds each name(args) call with a
 * regex and builds an SvgTransform for it through the private string constructor. It then
 * multiplies the results left to right. Because Multiply applies its argument first, the rightmost
 * listed transform acts on a point first. Each setter replaces the held matrix rather than
 * combining with it.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.exceptions.IbexSvgException;
import ibex4.regularex.RegexMatchIterator;
import ibex4.regularex.RegexWrapper;
import ibex4.utils.helpers.StringHelper;

public class SvgTransform
{
	private SvgMatrix _matrix;

	public SvgTransform()
	{
		_matrix = new SvgMatrix();
	}

	public SvgTransform(SvgMatrix matrix)
	{
		_matrix = matrix;
	}

	public static SvgTransform make(String str)
	{
		// Null or empty text gives identity, as does text where the regex below finds no call.
		if ((str == null) || (str.length() == 0))
		{
			return new SvgTransform();
		}

		GenericList matrices = new GenericList();

		// Group 1 captures the transform name; group 2 captures the arguments, made of digits,
		// signs, dots, commas, whitespace and exponent letters.
		RegexWrapper re = new RegexWrapper("([A-Za-z]+)\\s*\\(([\\-0-9\\.\\,\\seE\\+]+)\\)");

		RegexMatchIterator itr = re.getMatchIterator(str);
		while (itr.more())
		{
			matrices.push_back(new SvgTransform(itr.getValue()));

			itr.next();
		}

		if (matrices.size() == 0)
		{
			return new SvgTransform();
		}

		// The first entry goes through getMatrix, which turns a null matrix into identity.
		SvgTransform transform = (SvgTransform)matrices.getAt(0);
		SvgMatrix matrix = transform.getMatrix();

		for (int i=1;i<matrices.size();i++)
		{
			transform = (SvgTransform)matrices.getAt(i);

			// A call with an unrecognised name sets no matrix, so it counts as identity here.
			if (transform._matrix == null)
			{
				transform._matrix = new SvgMatrix();
            }

            SvgMatrix tr_mat = transform._matrix;

            // "translate(10,0) scale(2)" thus maps (1,0) to (12,0).
            matrix = matrix.Multiply(tr_mat);
        }

        return new SvgTransform(matrix);
    }

    /**
     * The name is the text before the first "("; the arguments are read from after it, with the
     * closing ")" dropped.
     */
    private SvgTransform(String str)
    {
        String save = str;

        int start = str.indexOf("(");

        String type = StringHelper.sub(str,0,start);
        String valuesList = StringHelper.sub(str,start+1,str.length()-start-2);

        valuesList = valuesList.trim();

        // regex ws
        String[] tokens = RegexWrapper.getTokens( valuesList);

        int len = tokens.length;

        // Only the first token is checked, and only when there are at least three tokens; len
        // shrinks with the array.
        if (tokens.length > 2)
        {
			String value = tokens[0];
			if (value.length() == 0)
			{
				// no global regex anchoring - there may be joint neighbouring separators
          		String[] tmp = new String[tokens.length-1];
        		System.arraycopy(tokens,1,tmp,0,tmp.length);
 		        tokens = tmp;

        		len--;
        	}
        }

        // Values past the sixth are not parsed and stay 0, yet len still counts them in the
        // argument checks below.
        int max_useful_values = 6;
            
        float[] values = new float[len];

        for (int i=0;i<len;i++)
        {
        	if (i >= max_useful_values)
        	{
        		break;
			}
            
            float val = SvgRect.parseToFloat(tokens[i]);

            values[i] = val;
        }

		// Each branch checks len against the forms allowed for that name: translate and scale take
		// 1 or 2 values, rotate 1 or 3, each skew exactly 1, and matrix at least 6.
		if ("translate".equals(type))
		{
			switch (len)
			{
				case 1:
					// A single translate value moves only along x.
					setTranslate(values[0], 0);
					break;
				case 2:
					setTranslate(values[0], values[1]);
					break;
				default:
					throw new IbexSvgException("Wrong number of arguments in translate transform [" + save + "]");
			}
		}

		if ("rotate".equals(type))
		{
			switch (len)
			{
				case 1:
					setRotate(values[0]);
					break;
				case 3:
					setRotate(values[0], values[1], values[2]);
					break;
				default:
					throw new IbexSvgException("Wrong number of arguments in rotate transform");
			}
		}

		if ("scale".equals(type))
		{
			switch (len)
			{
				case 1:
					// A single scale value scales both axes equally.
					setScale(values[0], values[0]);
					break;
				case 2:
					setScale(values[0], values[1]);
					break;
				default:
					throw new IbexSvgException("Wrong number of arguments in scale transform");
			}
		}

		if ("skewX".equals(type))
		{
			if (len != 1)
			{
				throw new IbexSvgException("Wrong number of arguments in skewX transform");
			}

			setSkewX(values[0]);
		}

		if ("skewY".equals(type))
		{
			if (len != 1)
			{
				throw new IbexSvgException("Wrong number of arguments in skewY transform");
			}

			setSkewY(values[0]);
		}

		if ("matrix".equals(type))
		{
			if (len < 6)
			{
				throw new IbexSvgException("Wrong number of arguments in matrix transform");
			}

			setMatrix(new SvgMatrix(values[0], values[1], values[2], values[3], values[4], values[5]));
		}
	}

	public SvgMatrix getMatrix()
	{
		// A null matrix, left by an unrecognised name, reads as identity, and a new object is
		// returned on each call.
		if (_matrix == null)
		{
			return new SvgMatrix();
		}

		return _matrix;
	}

	public void setMatrix(SvgMatrix matrix)
	{
		_matrix = matrix;
	}

	public void setTranslate(float tx,float ty)
	{
		_matrix = (new SvgMatrix()).translate(tx,ty);
	}

	public void setScale(float sx,float sy)
	{
		_matrix = (new SvgMatrix()).scaleNonUniform(sx,sy);
	}

	public void setRotate(float angle)
	{
		_matrix = (new SvgMatrix()).rotate(angle);
	}

	public void setRotate(float angle,float cx,float cy)
	{
		// Translates to (cx,cy), rotates, then translates back, so on a point the shift by
		// (−cx,−cy) happens first and the centre stays fixed: rotate(90,10,10) keeps (10,10) in
		// place.
		_matrix = (new SvgMatrix()).translate(cx,cy).rotate(angle).translate(-cx,-cy);
	}

	public void setSkewX(float angle)
	{
		_matrix = (new SvgMatrix()).SkewX(angle);
	}

	public void setSkewY(float angle)
	{
		_matrix = (new SvgMatrix()).SkewY(angle);
	}

}
