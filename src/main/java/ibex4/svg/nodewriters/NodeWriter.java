/*
 * Draws one svg node and recurses into its children through NodeWriterFactory. write pushes the
 * node's transform and clips, and draws the body only when the node's z-index matches the pass. It
 * then writes the children and pops everything it pushed. Subclasses supply shape geometry through
 * getGraphicsPath, which write_body fills and strokes. For marker hosts, markers are painted
 * through paintMarker.
 */
package ibex4.svg.nodewriters;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.svg.Svg;
import ibex4.svg.SvgInfo;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgRenderer;
import ibex4.svg.SvgTransform;
import ibex4.svg.SvgViewbox;
import ibex4.svg.brushes.BrushFactory;
import ibex4.svg.brushes.IIbexBrush;
import ibex4.svg.nodes.ClipPathNode;
import ibex4.svg.nodes.IMarkerHost;
import ibex4.svg.nodes.LineNode;
import ibex4.svg.nodes.MarkerNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.PatternNode;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.nodes.SymbolNode;
import ibex4.svg.nodes.TSpanNode;
import ibex4.svg.paths.IbexGraphicsPath;
import ibex4.svg.pens.IbexPen;
import ibex4.svg.pens.PenFactory;
import ibex4.svg.properties.ClipPathProperty;
import ibex4.svg.properties.ClipProperty;
import ibex4.svg.properties.OrientProperty;

import java.util.Iterator;

public abstract class NodeWriter {
	/**
	 * Counts the transforms and clips that write pushes; write pops exactly this many and leaves
	 * the count at zero.
	 */
	protected int _pop_count = 0;
	
	public void write(SvgRenderer rend, Node node, int z_index, boolean first_pass) {
		
		if (node.getSupportsTransform()) {
			_pop_count += rend.pushTransform(node);
		}
		
		// Clips add to _pop_count too, so the single pop loop below also undoes them.
		_pop_count += clip(rend, node);
		
		// write body
		write_body(rend, node, z_index);
		
		// write children
		write_children(rend, node, z_index, first_pass);
		
		// pop transforms
		while (_pop_count > 0) {
			rend.popTransform(node);
			_pop_count--;
		}
		
	}
	
	/**
	 * Checks only the node's own visibility and display strings. A hidden node draws no body and
	 * no markers, but write still writes its children.
	 */
	protected boolean getIsHidden(Node node) {
		String visibility = node.getString("visibility");
		String display = node.getString("display");
		return "hidden".equals(visibility)
			|| "none".equals(display);
	}
	
	protected IbexPen getStandardPen(Node node) {
		return PenFactory.make(node, "stroke", "stroke-opacity");
	}
	
	protected IIbexBrush getStandardBrush(Node node) {
		IIbexBrush brush = BrushFactory.make(node, Svg.Fill, Svg.FillOpacity);
		return brush;
	}
	
	/**
	 * Shape writers override this. For other writers, the empty path still goes through fill and
	 * stroke.
	 */
	public IbexGraphicsPath getGraphicsPath(RenderingContext rc, Node node) {
		if (this instanceof GNodeWriter || this instanceof ANodeWriter) {
			return null;	// groups and anchors have no path of their own
		}
		return new IbexGraphicsPath();
	}
	
	public void write_body(SvgRenderer rend, Node node, int z_index) {
		
		// Children of a clipPath are used only as clip geometry, which clip gathers.
		if (node.getParentNode() instanceof ClipPathNode) {
			// NB: clip path must be dealt with when processing the clipped element
			return;
		}
		
		int zi = node.getZIndex();
		// Each pass draws only nodes whose z-index equals the pass's z_index; write still visits
		// their children.
		if (zi != z_index) { return; }
		
		if (getIsHidden(node)) { return; }
		
		RenderingContext rc = rend.getRC();
		
		IbexGraphicsPath path = getGraphicsPath(rc, node);
		if (path != null) {

			if (!(node instanceof LineNode)) {
				IIbexBrush brush = getStandardBrush(node);
				// NB: if a shape (or shape parent) does not have a brush it may instead be using stroke
				if (brush != null) {
		        	// The last argument tells the renderer whether the path belongs to a text
		        	// span.
		        	rend.fillPath(node, brush, path, node instanceof TSpanNode);
				}
			}
	
			
			// draw stroke
			IbexPen pen = getStandardPen(node);
			if (pen != null) { 
				rend.strokePath(node, pen, path, node instanceof TSpanNode);
			}
		}
		
		// Markers are painted after the host's fill and stroke, even when the path is null.
		if (node instanceof IMarkerHost) { write_Markers(rend, node, z_index); }
	}

	
	public void write_children(SvgRenderer rend, Node node, int z_index, boolean first_pass) {
		if (node.getSupportsChildren()) {
			NodeWriterFactory.write(rend, node.getChildren(), z_index, first_pass);
		}
	}
	
	/**
	 * Combines an overflow clip for svg, marker, symbol and pattern nodes with a clip-path
	 * reference clip. It returns the total count the renderer reports for these pushes, so write
	 * can pop them.
	 */
	protected int clip(SvgRenderer rend, Node node) {
		int push_count = 0;
		if (node instanceof SvgNode
		|| node instanceof MarkerNode
		|| node instanceof SymbolNode
		|| node instanceof PatternNode) {
			String overflow = node.getString("overflow");
			ClipProperty clip = node.getClipProperty();
			if (overflow != null && clip != null) {
				// Only hidden and scroll overflow clip. A rect clip uses its own rectangle, and an
				// auto clip on an svg node uses its viewport.
				switch (overflow) {
					case "hidden":
					case "scroll":
						SvgRect clipRect = SvgRect.Empty;
						if (clip.getIsRect()) { clipRect = clip.getRect(); }
						else if (clip.getIsAuto()) {
							if (node instanceof SvgNode) {
								SvgNode svgElement = (SvgNode) node;
								SvgRect view_port = svgElement.getViewport();
								clipRect = view_port;
							} else if (node instanceof SvgNode) {
								
							} else if (node instanceof SymbolNode) {
			
							} else if (node instanceof PatternNode) {
								
							}
						}
						// Compared by reference: any case that left the Empty sentinel pushes
						// nothing.
						if (clipRect != SvgRect.Empty) { push_count += rend.pushClip(clipRect); }
						break;
					default:
						// do nothing
						break;
				}
			}
		}
		
		if (node.getIsGraphicsElement() || node.getIsContainerElement()) {
			ClipPathProperty clip_path = node.getClipPathProperty();
			if (clip_path != null && clip_path.getIsUri()) {
				String uri = clip_path.getUri();
				// The uri is looked up in the tree held by the node's info. An unresolved uri, or
				// a clipPath without children, pushes no clip.
				ClipPathNode cpetarget = node.getInfo().tree.findClipPath(uri);
				if (cpetarget != null) {
					GenericList children = cpetarget.getChildren();
					if (!GenericList.empty(children)) {
						// build path from child elements to use as a clip
						IbexGraphicsPath path = new IbexGraphicsPath();
						Iterator childitr = children.iterator();
						// All children are appended into one path, so one clip covers them all.
						while (childitr.hasNext()) {
							Node child = (Node) childitr.next();
				    		rend.appendPoints(path, child);
						}
						if (node.getSupportsTransform()) {
							push_count += rend.pushClip(path);
						} else {
							push_count += rend.pushClip(path);
						}
					}
				}
			}
		}
				
		return push_count;
	}

	/**
	 * Indexes 0, 1 and 2 in positions stand for start, mid and end, and are passed to paintMarker
	 * as start_mid_end.
	 */
	private void write_Markers(SvgRenderer rend, Node node, int z_index) {
		if (node == null || !(node instanceof IMarkerHost)) { return; }

		String start = node.getMarkerStart().getUrl();
		String mid = node.getMarkerMid().getUrl();
		String end = node.getMarkerEnd().getUrl();
		String[] values = new String[]{ start, mid, end };
		int[] positions = new int[]{ 0, 1, 2 };
		SvgInfo info = node.getInfo();
		if (info == null || info.tree == null) { return; }
		for (int i = 0; i < values.length; i++) {
			String url = values[i];
			// A null or "none" url skips that position; an unresolved url is logged as a warning
			// and skipped.
			if (url == null || "none".equals(url)) { continue; }
			MarkerNode marker = info.tree.findMarker(url);
			if (marker == null) {
				Logger.getLogger().warning(new StringBuffer().append("could not find marker for \"").append(url).append("\"").toString());
				continue;
			}
			paintMarker(rend, (IMarkerHost) node, marker, positions[i], z_index);
		}
	}
	
	/**
	 * Pushes, in order: a translation to the placement point, a rotation, a stroke-width scale,
	 * the viewbox fit and a shift by the negated reference point. It then draws the marker's
	 * children and pops every push. E.g. take no viewbox, angle 0, stroke width 2, placement (10,
	 * 5) and ref (3, 0). A child point (3, 0) moves to (0, 0), stays there after scaling and lands
	 * at (10, 5), so the reference point sits on the placement point.
	 */
	public void paintMarker(SvgRenderer rend, IMarkerHost host_node, MarkerNode marker_node,
	                        int start_mid_end, int z_index) {
		
		SvgPoint final_pt = host_node.getMarkerPlacementPoint(rend.getRC(), start_mid_end);
        if (final_pt == null) { return; }
        
        int pops = 0;
        pops += rend.translateTransform(final_pt);
        
        OrientProperty orient = marker_node.getOrientProperty();
        float angle = 0f;
        // With auto orient, start and end take the host's start and end angles.
        if (orient.getIsAuto()) {
        	if (start_mid_end == 2) {
        		angle = host_node.getOrientEndAngle();
        	} else if (start_mid_end == 0) {
        		angle = host_node.getOrientStartAngle();
        	} else {
        		angle = 0f;		// mid does not orientate
        	}
        } else {
        	angle = orient.getAngle();
        }
        SvgTransform rotation = new SvgTransform();
        rotation.setRotate(angle);
        pops += rend.pushTransform(rotation, marker_node);
        
        // Falls back to "strokeWidth" when markerUnits is not found on the marker.
        String marker_units = marker_node.getStringInherited("markerUnits", "strokeWidth");
        
        if ("strokeWidth".equals(marker_units)) {
        	// scale the marker by the host's stroke width
        	Node node = (Node)host_node;
        	float host_stroke_width = node.getStrokeWidth();
        	// A near-zero host stroke width is replaced by 1, so the marker is not scaled down to
        	// nothing.
        	if (Math.abs(host_stroke_width) < 0.00001) {
        		Logger.getLogger().info("host stroke width too small processing marker");
        		host_stroke_width = 1;
        	}
	    	pops += rend.scaleTransform(host_stroke_width, host_stroke_width);
        }
        
        float ViewBoxToMarkerUnitsScaleX = 1;
        float ViewBoxToMarkerUnitsScaleY = 1;
        
        SvgPoint translation = new SvgPoint();
        SvgPoint scaling = new SvgPoint();
        
        if (marker_node.getHasViewbox()) {
        	// fit the marker's viewbox into its marker width and height
        	SvgViewbox viewbox = marker_node.getViewBox();
			float marker_width = marker_node.getMarkerWidth();
			float marker_height = marker_node.getMarkerHeight();

			SvgRect size = new SvgRect(0, 0, marker_width, marker_height);
			
			pops += rend.fitToViewbox(marker_node, size, viewbox, translation, scaling, true);
			
			if (viewbox.height != 0) { ViewBoxToMarkerUnitsScaleY = marker_height / viewbox.height; }
			if (viewbox.width != 0) { ViewBoxToMarkerUnitsScaleX = marker_width / viewbox.width; }
    	}
        
        float refX = marker_node.getRefX();
        float refY = marker_node.getRefY();
        pops += rend.translateTransformAndPush(-refX, -refY, "marker");
        
        // Only the marker's children are written, bypassing write, with first_pass false.
        NodeWriter writer = NodeWriterFactory.getWriter(marker_node);
        if (writer != null) {
        	writer.write_children(rend, marker_node, z_index, false);
        }
        
        while (pops > 0) {
    		rend.popTransform((Node) host_node);
    		pops--;
    	}
        
	}

}
