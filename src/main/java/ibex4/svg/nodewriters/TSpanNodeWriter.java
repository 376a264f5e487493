/*
 * Turns one tspan's text into a graphics path drawn at the tspan's insertion point with its
 * inherited text decoration; any other node, or a null or empty buffer, yields an empty path.
 */
package ibex4.svg.nodewriters;

import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.TSpanNode;
import ibex4.svg.paths.IbexGraphicsPath;

public class TSpanNodeWriter extends NodeWriter {

    public IbexGraphicsPath getGraphicsPath (RenderingContext rc, Node node) {

        IbexGraphicsPath gp = new IbexGraphicsPath();

        if (!(node instanceof TSpanNode))
            return gp;

        TSpanNode tspan = (TSpanNode) node;

        String buffer = tspan.getBuffer ();

        if (buffer==null || buffer.length()==0)
            return gp;

        SvgPoint pt = tspan.getInsertionPoint ();

        // A missing insertion point falls back to a default SvgPoint, so the text is still drawn.
        if (pt==null)
            pt = new SvgPoint();

        // Looked up through ancestors; "none" when nothing sets it.
        String deco = node.getStringInherited ("text-decoration", "none");

        gp.addText (rc, node, pt.x, pt.y, buffer, false, deco);

        return gp;
    }
}
