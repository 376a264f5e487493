/*
 * Node subclass that adds nothing except the type name "null".
 */
package ibex4.svg.nodes;

public class NullNode extends Node
{

	@Override
	public String getTypeName() {
		return "null";
	}

}
