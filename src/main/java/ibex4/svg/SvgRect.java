/*
 * Float rectangle plus the number parsing used for SVG attributes. parseToFloat handles exponents,
 * unit suffixes and percentages. The string constructor applies it to the first four tokens from
 * RegexWrapper.getTokens, as x, y, width and height.
 */
package ibex4.svg;

import ibex4.exceptions.IbexSvgException;
import ibex4.regularex.RegexWrapper;
import ibex4.svg.properties.NumericProperty;
import ibex4.svg.properties.StringMultiplierPair;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

public class SvgRect
{
	/**
	 * Zero-size rectangle, for which getIsEmpty is true.
	 */
	public static final SvgRect Empty = new SvgRect(0,0,0,0);

	public float x;
	public float y;
	public float width;
	public float height;

	public static String parseToString(float value)
	{
		// Formats with NZFormat, the same format parseToFloat reads.
		String tmp = Convert.toString(value,ByteHelper.NZFormat);

		return tmp;
	}

	private final static char[] exponent_chars = new char[]{'E','e'};

	/**
	 * Splits at the first E or e and parses both sides recursively, so "1.5e2" gives 1.5 × 10^2 =
	 * 150. Text without an exponent has its units handled; an empty string gives 0.
	 */
	public static float parseToFloat(String str)
	{
		int index = StringHelper.indexOfAny(str,exponent_chars);

		float val;
		if (index > -1)
		{
			float number = parseToFloat(StringHelper.sub(str,0,index));
			float power = parseToFloat(StringHelper.sub(str,index+1));

			val = number * (float)Math.pow(10.0,power);
		}
		else
		{
			try
			{
				if (str.length() == 0)
				{
					val = 0f;
				}
				else
				{
					float multiplier = 1f;

					StringMultiplierPair smp = new StringMultiplierPair(str);

					// A known unit suffix is stripped and its multiplier applied. Failing that, a
					// trailing % is dropped and the number left unscaled, so "50%" gives 50.
					if (NumericProperty.getMultiplerFromUnitsAndRemove(smp,true))
					{
						// mutates the passed pair
						str = smp.str;
						multiplier = smp.multiplier;
					}
					else if (str.endsWith("%"))
					{
						str = str.substring(0,str.length()-1 + 0);

						// we do not know yet what it is a percentage of
						multiplier = 1f;
					}
					else
					{
						multiplier = 1f;
					}

					val = Convert.ToSingle(str,ByteHelper.NZFormat);

					val *= multiplier;
				}
			}
			catch (Exception e)
			{
				// Any failure inside, such as unparsable digits, is rethrown as IbexSvgException
				// with the original cause kept.
				throw new IbexSvgException("Input string was not in a correct format: " + str,e);
			}
		}

		return val;
	}

	public SvgRect(float ax,float ay,float awidth,float aheight)
	{
		x = ax;
		y = ay;
		width = awidth;
		height = aheight;
	}

	public SvgRect(SvgRect other)
	{
		x = other.x;
		y = other.y;
		width = other.width;
		height = other.height;
	}

	/**
	 * Empty when either side is zero or negative, whatever the position.
	 */
	public boolean getIsEmpty()
	{
		return (width <= 0) || (height <= 0);
	}

	public void setX(float value)
	{
		x = value;
	}

	public void setY(float value)
	{
		y = value;
	}

	public void setWidth(float value)
	{
		width = value;
	}

	public void setHeight(float value)
	{
		height = value;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public SvgRect(String str)
	{
		// regex ws
		String[] tokens = RegexWrapper.getTokens(str);

		// Tokens after the fourth are ignored and fewer than four throw; "0 0 100 50" gives width
		// 100 and height 50.
		if (tokens.length >= 4)
		{
			x = parseToFloat(tokens[0]);
			y = parseToFloat(tokens[1]);
			width = parseToFloat(tokens[2]);
			height = parseToFloat(tokens[3]);
		}
		else
		{
			throw new IbexSvgException("Invalid SvgRect value: " + str);
		}
	}
}
