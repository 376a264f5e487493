package ibex4.svg.nodes;

/**
 * Container for svg style element
 */
public class StyleNode extends TSpanNode { 
	/**
	 * Extends TSpanNode, so style text collects in the same buffer as tspan content.
	 */
	public String getTypeName() { return "style"; }	
}
