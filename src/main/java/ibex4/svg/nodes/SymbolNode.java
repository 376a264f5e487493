package ibex4.svg.nodes;

/**
 * Container for svg symbol element
 */
public class SymbolNode extends Node {
	/**
	 * Symbol nodes are among the types that NodeWriter.clip checks for overflow clipping.
	 */
	public String getTypeName() { return "symbol"; }
}
