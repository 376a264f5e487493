package ibex4.properties.shorthand;

import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Base for shorthands that give one to four values for the top, right, bottom and left sides
 * (margin, padding, border-color and the like). One value sets all four sides; two set top and
 * bottom, then right and left; three set top, right and left, then bottom; four set top, right,
 * bottom and left in that order.
 *
 * Each side may name a second id, which gets the same value; an id of zero sets nothing.
 */
public abstract class FourPartPropertyExpander extends ShortHandPropertyExpander
{
	private short _top;
	private short _right;
	private short _bottom;
	private short _left;
	private short _additionalTop;
	private short _additionalRight;
	private short _additionalBottom;
	private short _additionalLeft;
	private short _precisionLevel;

	public FourPartPropertyExpander(short top, short right, short bottom, short left,
									short additionalTop, short additionalRight,
									short additionalBottom, short additionalLeft,
									short precisionLevel)
	{
		_top = top;
		_right = right;
		_bottom = bottom;
		_left = left;
		_additionalTop = additionalTop;
		_additionalRight = additionalRight;
		_additionalBottom = additionalBottom;
		_additionalLeft = additionalLeft;
		_precisionLevel = precisionLevel;
	}

	public void createRealProperties(
			RenderingContext rc,
			ObjectWithAttributes container,
			String value)
	{
		String[] parts = splitIntoParts(value);
		String top;
		String right;
		String bottom;
		String left;

		switch (parts.length)
		{
			case 1:
				top = right = bottom = left = parts[0];
				break;
			case 2:
				top = bottom = parts[0];
				right = left = parts[1];
				break;
			case 3:
				top = parts[0];
				right = left = parts[1];
				bottom = parts[2];
				break;
			case 4:
				top = parts[0];
				right = parts[1];
				bottom = parts[2];
				left = parts[3];
				break;
			default:
				Logger.getLogger().warning("The attribute '" + getName() + "' has " + parts.length
						+ " values in '" + value + "', it takes one to four");
				return;
		}

		setAttributeIfNotAlreadySet(rc, container, _top, _additionalTop, top, _precisionLevel);
		setAttributeIfNotAlreadySet(rc, container, _right, _additionalRight, right, _precisionLevel);
		setAttributeIfNotAlreadySet(rc, container, _bottom, _additionalBottom, bottom, _precisionLevel);
		setAttributeIfNotAlreadySet(rc, container, _left, _additionalLeft, left, _precisionLevel);
	}

	/**
	 * Splits on white space outside brackets, so "rgb(0, 0, 255) red" gives two parts.
	 */
	private static String[] splitIntoParts(String value)
	{
		if (value == null)
			return new String[0];

		String[] found = new String[value.length()];
		int count = 0;
		int depth = 0;
		int start = -1;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '(')
				depth++;
			else if (c == ')' && depth > 0)
				depth--;

			if (Character.isWhitespace(c) && depth == 0)
			{
				if (start >= 0)
				{
					found[count++] = value.substring(start, i);
					start = -1;
				}
			}
			else if (start < 0)
			{
				start = i;
			}
		}
		if (start >= 0)
			found[count++] = value.substring(start);

		String[] parts = new String[count];
		System.arraycopy(found, 0, parts, 0, count);
		return parts;
	}
}
