package ibex4.svg.nodes;

/**
 * Container for svg use element
 */
public class UseNode extends Node {
	/**
	 * Only the type name differs from Node; everything else is inherited.
	 */
	public String getTypeName() { return "use"; }
}
