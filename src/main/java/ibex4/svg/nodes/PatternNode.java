/*
 * Node subclass that only reports the type name "pattern"; everything else is inherited from Node.
 */
package ibex4.svg.nodes;

public class PatternNode extends Node
{

	@Override
	public String getTypeName() {
		return "pattern";
	}

}
