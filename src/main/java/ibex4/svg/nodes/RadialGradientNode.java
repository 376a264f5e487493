package ibex4.svg.nodes;

/**
 * Container for svg radialGradient element
 */
public class RadialGradientNode extends Node {
	public String getTypeName() { return "radialGradient"; }
	
	/**
	 * Returns true so child elements are kept under this node.
	 */
	public boolean getSupportsChildren() {
		return true;
	}
}
