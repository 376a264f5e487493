package ibex4.properties;

import ibex4.renderer.RenderingContext;

/**
 * Base for properties whose value is kept as the text given. The parser gives a property of this
 * kind the numeric value 0 when it is used in an expression.
 */
public abstract class StringProperty extends Property
{
	public StringProperty(RenderingContext rc) {
		super(rc);
	}

	/**
	 * The text is not turned into a length after parsing, so values such as "main" or "0" are
	 * read back as they were given.
	 */
	public boolean getParseResultsShouldBeNumeric() {
		return false;
	}
}
