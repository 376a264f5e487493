/*
 * Maps each parsed SVG node to a writer object and drives the writing of a list of child nodes.
 * getWriter tests the node's runtime type in a fixed order and returns a new writer. It returns
 * null for node kinds that produce no output here: metadata, defs, style, script, clip paths,
 * masks, gradients, null and unsupported nodes, and anything unmatched. write walks a child list
 * and hands each child, with the renderer, z-index and pass flag, to its writer, skipping children
 * that have no writer.
 */
package ibex4.svg.nodewriters;

import ibex4.collections.GenericList;
import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.ANode;
import ibex4.svg.nodes.CircleNode;
import ibex4.svg.nodes.ClipPathNode;
import ibex4.svg.nodes.DefsNode;
import ibex4.svg.nodes.DescNode;
import ibex4.svg.nodes.EllipseNode;
import ibex4.svg.nodes.GNode;
import ibex4.svg.nodes.ImageNode;
import ibex4.svg.nodes.LineNode;
import ibex4.svg.nodes.LinearGradientNode;
import ibex4.svg.nodes.MarkerNode;
import ibex4.svg.nodes.MaskNode;
import ibex4.svg.nodes.MetadataNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.NullNode;
import ibex4.svg.nodes.PathNode;
import ibex4.svg.nodes.PolygonNode;
import ibex4.svg.nodes.PolylineNode;
import ibex4.svg.nodes.RadialGradientNode;
import ibex4.svg.nodes.RectNode;
import ibex4.svg.nodes.ScriptNode;
import ibex4.svg.nodes.StyleNode;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.nodes.TSpanNode;
import ibex4.svg.nodes.TextNode;
import ibex4.svg.nodes.TitleNode;
import ibex4.svg.nodes.UnsupportedNode;
import ibex4.svg.nodes.UseNode;

import java.util.Iterator;

public abstract class NodeWriterFactory
{

	/**
	 * Each call returns a fresh writer, and callers must treat null as "skip this node". The
	 * instanceof checks run top to bottom, so a node class that extends another listed class gets
	 * the writer of whichever check matches first.
	 */
	public static NodeWriter getWriter(Node node_in)
	{
	
		final Node node = node_in;
	
		if (node instanceof SvgNode) return new SvgNodeWriter();
	
		if (node instanceof RectNode) return new RectNodeWriter();
		if (node instanceof GNode) return new GNodeWriter();
		if (node instanceof ANode) return new ANodeWriter();
		if (node instanceof CircleNode) return new CircleNodeWriter();
		if (node instanceof EllipseNode) return new EllipseNodeWriter();
	
		if (node instanceof TitleNode) return new TitleNodeWriter();
		if (node instanceof DescNode) return new DescNodeWriter();
			
		if (node instanceof PolygonNode) return new PolygonNodeWriter();
		if (node instanceof TextNode) return new TextNodeWriter();
		if (node instanceof PolylineNode) return new PolylineNodeWriter();
		if (node instanceof LineNode) return new LineNodeWriter();
		if (node instanceof PathNode) return new PathNodeWriter();
		if (node instanceof MetadataNode) return null; // Metadata is not rendered
		if (node instanceof DefsNode) return null; // defs are not rendered
		if (node instanceof ImageNode) return new ImageNodeWriter();
		if (node instanceof NullNode) return null;
		if (node instanceof StyleNode) return null; // style is omitted here
		if (node instanceof ScriptNode) return null; // script is omitted here
		if (node instanceof ClipPathNode) return null; // clippath is omitted here
		if (node instanceof MarkerNode) return new MarkerNodeWriter();
		if (node instanceof UseNode) return new UseNodeWriter();
		if (node instanceof MaskNode) return null; // mask is omitted here
		if (node instanceof TSpanNode) return new TSpanNodeWriter();
		if (node instanceof UnsupportedNode) return null; // omit unknown for now
		// Gradients give null just like the fallback below, so they are skipped rather than drawn.
		if (node instanceof LinearGradientNode || node instanceof RadialGradientNode) return null;
	
		// Any node type not listed above also yields null and is skipped silently by write.
		return null;
	}

	
	/**
	 * Children are written in list order, and every child gets the same z_index and first_pass
	 * values.
	 */
	public static void write(final SvgRenderer rend, final GenericList children, final int z_index, final boolean first_pass)
	{

		// Returns at once when GenericList.empty reports the list empty, so no iterator is
		// created.
		if (GenericList.empty(children)) return;
		final Iterator childitr = children.iterator();
		// do each child contained
		while (childitr.hasNext())
		{
			// The cast expects every list element to be a Node; any other element type raises
			// ClassCastException.
			final Node child = (Node) childitr.next();

			final NodeWriter writer = getWriter(child);
			if (writer != null) writer.write(rend, child, z_index, first_pass);

		}
	}
}
