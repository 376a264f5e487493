/*
 * Represents the svg element. It may hold children and carries a root flag that other code sets.
 * It builds its outer width and height properties on first request.
 */
package ibex4.svg.nodes;

import ibex4.svg.properties.OuterHeightProperty;
import ibex4.svg.properties.OuterWidthProperty;

/**
 * Container for svg svg element
 */
public class SvgNode extends Node {
	private OuterWidthProperty _outer_width;
	private OuterHeightProperty _outer_height;

	private boolean _is_root;
	
	public boolean getIsRoot() { return _is_root; }
	public void setIsRoot(boolean is_root) { _is_root = is_root; }
	
	public boolean getSupportsChildren() {
		return true;
	}
	/**
	 * The property object is created on the first call and reused by every later call, for both
	 * width and height.
	 */
	public float getOuterWidthMps() {
		if (_outer_width == null) _outer_width = new OuterWidthProperty(this);
		return _outer_width.getFloat();
	}
	public float getOuterHeightMps() {
		if (_outer_height == null) _outer_height = new OuterHeightProperty(this);
		return _outer_height.getFloat();
	}
	public String getTypeName() { return "svg"; }
}
