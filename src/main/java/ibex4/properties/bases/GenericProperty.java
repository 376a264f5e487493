package ibex4.properties.bases;

import ibex4.properties.Property;

/**
 * A value with a type and no property behind it, such as the parser's ready-made results for
 * "0pt" or "0%", which are copied into the property being parsed.
 */
public class GenericProperty extends Property
{
	public GenericProperty(int type, String specified) {
		super(type, specified);
	}

	public String getName() {
		return "generic";
	}
}
