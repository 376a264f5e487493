package ibex4.color;

/**
 * Makes the colour objects of property values. Each call gives a new colour, with its lighter
 * and darker shades, because callers may change the one they get.
 */
public class ColorFactory {

	private ColorFactory() {
	}

	/**
	 * A null value gives null.
	 */
	public static FOColour make(String value) {
		if (value == null) {
			return null;
		}
		return new FOColour(value.trim(), true);
	}
}
