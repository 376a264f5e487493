package ibex4.svg.nodes;

/**
 * Container for svg switch element
 */
public class SwitchNode extends Node {
	/**
	 * Only the type name differs from Node; everything else is inherited.
	 */
	public String getTypeName() { return "switch"; }	
}
