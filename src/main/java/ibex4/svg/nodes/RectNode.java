package ibex4.svg.nodes;

/**
 * Container for svg rect element
 */
public class RectNode extends Node {
	public String getTypeName() { return "rect"; }
	
	/**
	 * Returning true makes NodeWriter.write push this node's transform before drawing.
	 */
	public boolean getSupportsTransform() {
		return true;
	}	
}
