package ibex4.svg.nodes;

/**
 * Container for svg script element
 */
public class ScriptNode extends Node {
	/**
	 * Only the type name differs from Node; everything else is inherited.
	 */
	public String getTypeName() { return "script"; }	
}
