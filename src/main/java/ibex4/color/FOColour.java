/*
 * Stores a colour as a string value plus a shade modifier, where 0 is the colour itself and -1 and
 * +1 are its darker and lighter shades. Equality treats "black" and "#000000" as the same colour,
 * and hashCode maps both spellings to one hash so the two methods agree.
 */
package ibex4.color;

import ibex4.properties.bases.ColorInherit;

/**  Encapsulates a colour.
 * 
 *   A colour may be transparent and may carry lighter and darker shades.
 *    
 */
public class FOColour {

	public String value;
	public short modifier;
	
	private FOColour _lighter;
	private FOColour _darker;
	
	/**
	 * Shades are built with construct_shades set to false, so each starts at modifier 0 and is
	 * moved to -1 or +1, and a shade's own darker() and lighter() return null.
	 */
	public FOColour(String color_value,boolean construct_shades) {
		value = color_value;
		if (construct_shades) {
			_darker = new FOColour(color_value,false);
			_darker.modifier --;
			_lighter= new FOColour(color_value,false);
			_lighter.modifier ++;
		}
	}
	
	public short getModifier() {
		return modifier;
	}
	
	/**
	 * Only this getter lowercases the value. equals compares the raw strings, so "Red" and "red"
	 * are not equal.
	 */
	public String getValue() {
		if (value != null) {
			return value.toLowerCase();  
		}
		else {
			return value;
		}
	}
	
	public FOColour darker() {
		return _darker;
	}
	
	public FOColour lighter() {
		return _lighter;
	}
	
	public boolean getIsTransparent() {
		return ColorInherit.TRANSPARENT.equals(value);
	}
	
	/**
	 * Whenever either side is black, written as "black" or "#000000", the modifiers are ignored,
	 * so black equals its own lighter shade. Two null values are equal. Other colours must match
	 * in both value and modifier.
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other instanceof FOColour) {
			FOColour otherColor = (FOColour) other;
			if (otherColor.value == null) {
				if (value != null) {
					return false;
				}
			}
			if ("black".equals(value)) {
				if ("black".equals(otherColor.value)) {
					return true;
				}
				else if ("#000000".equals(otherColor.value)) {
					return true;
				}
			}
			else if ("black".equals(otherColor.value)) {
				if ("black".equals(value)) {
					return true;
				}
				else if ("#000000".equals(value)) {
					return true;
				}
			}
			else if ((otherColor.value == null) && (value==null)) {
				return true;
			}
			return ((otherColor.value.equals(value)) && (otherColor.modifier==modifier));	
		}
		else {
			return false;
		}
	}
	
	/**
	 * The modifier is left out, so a colour and its shades share one hash, which stays consistent
	 * with equals.
	 */
	public int hashCode() {
		return value == null ? 0 : ("#000000".equals(value) ? "black" : value).hashCode();
	}
	
}
