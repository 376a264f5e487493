/*
 * Binds a node's text-decoration as a string property, empty by default and marked inherited.
 */
package ibex4.svg.properties;

import ibex4.svg.nodes.Node;

public class TextDecorationProperty extends StringProperty {
	public TextDecorationProperty(Node node)
	{
		super("text-decoration",node,"",Inheritance.INHERITED);
	}
}
