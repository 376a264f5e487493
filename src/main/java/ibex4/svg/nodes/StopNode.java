package ibex4.svg.nodes;

/**
 * Container for svg stop element
 */
public class StopNode extends Node {
	/**
	 * Only the type name differs from Node; everything else is inherited.
	 */
	public String getTypeName() { return "stop"; }
}
