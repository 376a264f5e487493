package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;

public class MarkerNodeWriter extends NodeWriter {
	/**
	 * Marker content is drawn only through paintMarker on the host shape.
	 */
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node) {
		// NB: no path, so the marker itself is neither filled nor stroked
		return null;
	}

	/**
	 * A marker is not drawn where it stands in the tree; paintMarker writes its children.
	 */
	public void write(SvgRenderer rend, Node node, int z_index, boolean first_pass) {
	}
}
