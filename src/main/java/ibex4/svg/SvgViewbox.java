/*
 * Holds an SVG viewBox as four floats, either given directly or parsed from at least four tokens
 * of a string, and reports whether its area is empty.
 */
package ibex4.svg;

import ibex4.exceptions.IbexSvgException;
import ibex4.regularex.RegexWrapper;

public class SvgViewbox {
	
	public float min_x;
	public float min_y;
	public float width;
	public float height;

	public SvgViewbox () {
	}
	
	public SvgViewbox (float ax, float ay, float awidth, float aheight) {
		min_x = ax;
		min_y = ay;
		width = awidth;
		height = aheight;
	}
	
	
	/**
	 * Tokens beyond the fourth are ignored; fewer than four throws IbexSvgException.
	 */
	public SvgViewbox (String str ) {
		String[] tokens = RegexWrapper.getTokens (str);
		if (tokens.length>=4) {
			min_x = SvgRect.parseToFloat (tokens[0]);
			min_y = SvgRect.parseToFloat (tokens[1]);
			width = SvgRect.parseToFloat (tokens[2]);
			height = SvgRect.parseToFloat (tokens[3]);
		}
		else {
			throw new IbexSvgException ("Invalid SvgRect value: "+str);
		}
	}
	
	/**
	 * A zero or negative width or height counts as empty.
	 */
	public boolean getIsEmpty () {
		if (width<=0 || height<=0) {
			return true;
		}
		return false;
	}
	
}
