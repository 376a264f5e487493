/*
 * Builds the circle's outline as a path centred at the node's cx and cy, with the radius taken
 * from its r property.
 */
package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;

public class CircleNodeWriter extends NodeWriter {
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node) {
		IbexGraphicsPath gp = new IbexGraphicsPath();
		gp.circle(node.getCX(), node.getCY(), node.getR().getFloat());
		return gp;
	}
}
