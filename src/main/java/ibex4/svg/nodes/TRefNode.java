package ibex4.svg.nodes;

/**
 * Container for svg tref element
 */
public class TRefNode extends TSpanNode {
	/**
	 * Extends TSpanNode, so it shares the text buffer and the whitespace helpers.
	 */
	public String getTypeName() { return "tref"; }
}
