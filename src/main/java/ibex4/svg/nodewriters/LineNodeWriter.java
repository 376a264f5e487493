/*
 * Builds a single open segment from (x1, y1) to (x2, y2). write_body strokes a line node but never
 * fills it.
 */
package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.nodes.Node;
import ibex4.svg.paths.IbexGraphicsPath;

public class LineNodeWriter extends NodeWriter {
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node) {
		IbexGraphicsPath gp = new IbexGraphicsPath();
		float x1 = node.getX1();
		float x2 = node.getX2();
		float y1 = node.getY1();
		float y2 = node.getY2();
		gp.moveTo(x1, y1, false);
        gp.lineTo(x2, y2, false);
        return gp;
	}
}
