/*
 * Builds the ellipse from rx and ry about the origin, then records a pre-translation by cx and cy
 * on the returned path.
 */
package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;

public class EllipseNodeWriter extends NodeWriter {
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node) {
		IbexGraphicsPath gp = new IbexGraphicsPath();
		gp.ellipse(0, 0, node.getRX(), node.getRY(), node.getCX(), node.getCY());
		gp.setPreTranslate(node.getCX(), node.getCY());
		return gp;
	}
}
