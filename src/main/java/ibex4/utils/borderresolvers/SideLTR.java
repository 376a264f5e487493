/*
 * Holds one border side read from an object's Borders: style, uncollapsed width and colour. It
 * also holds a from value that the constructors store without using. All fields are public and
 * mutable. getIsNone and getIsHidden compare style with 0 and 1.
 */
package ibex4.utils.borderresolvers;

import ibex4.color.FOColour;
import ibex4.logical.ObjectWithAttributes;
import ibex4.utils.Borders;

public class SideLTR
{
	public int             style               = 0;
	public int             width_uncollapsed   = 0;
	public FOColour        color               = null;
	public int             from;

	public SideLTR()
	{
	}

	/**
	 * Side numbers 0, 1, 2 and 3 select the top, left, bottom and right fields. Any other number,
	 * or a null Borders, leaves style 0, width 0 and a null colour, which getIsNone reports as
	 * true.
	 */
	public SideLTR(ObjectWithAttributes object, int side, int from)
	{
		this.from = from;

		Borders borders = object.getBorders();
		if (borders != null)
		{
			switch (side)
			{
    			case 0:
    				style               = borders.style_top;
    				width_uncollapsed   = borders.width_top_uncollapsed;
    				color               = borders.color_top;
    			break;
    			case 1:
    				style               = borders.style_left;
    				width_uncollapsed   = borders.width_left_uncollapsed;
    				color               = borders.color_left;
    			break;
    			case 2:
    				style               = borders.style_bottom;
    				width_uncollapsed   = borders.width_bottom_uncollapsed;
    				color               = borders.color_bottom;
    			break;
    			case 3:
    				style               = borders.style_right;
    				width_uncollapsed   = borders.width_right_uncollapsed;
    				color               = borders.color_right;
    			break;
			}
		}
	}

	/**
	 * For sides 0 and 2 only, walks the next chain to the Borders entry whose column_offset
	 * matches; when none does, the defaults remain. Sides 1 and 3 always use the first entry,
	 * whatever column_offset is.
	 */
	public SideLTR(ObjectWithAttributes object, int side, int from, int column_offset)
	{
		this.from = from;

		Borders borders = object.getBorders();
		if (borders != null)
		{
			if ((side == 0) || (side == 2))
				while ((borders != null) && (borders.column_offset != column_offset))
					borders = borders.next;

			if (borders != null)
			{
    			switch (side)
    			{
        			case 0:
        				style               = borders.style_top;
        				width_uncollapsed   = borders.width_top_uncollapsed;
        				color               = borders.color_top;
        			break;
        			case 1:
        				style               = borders.style_left;
        				width_uncollapsed   = borders.width_left_uncollapsed;
        				color               = borders.color_left;
        			break;
        			case 2:
        				style               = borders.style_bottom;
        				width_uncollapsed   = borders.width_bottom_uncollapsed;
        				color               = borders.color_bottom;
        			break;
        			case 3:
        				style               = borders.style_right;
        				width_uncollapsed   = borders.width_right_uncollapsed;
        				color               = borders.color_right;
        			break;
    			}
			}
		}
	}

	public boolean getIsNone()
	{
		// Both tests look only at style, so width and colour never affect them.
		return (style==0)?true:false;
	}

    public boolean getIsHidden()
    {
        return (style==1)?true:false;
    }

}
