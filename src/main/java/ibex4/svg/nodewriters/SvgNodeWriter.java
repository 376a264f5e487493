package ibex4.svg.nodewriters;

import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgRenderer;
import ibex4.svg.SvgViewbox;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.properties.ClipProperty;

/**
 * Writes an 'svg' element. It picks one of four layouts by whether the element is the document
 * root and whether it has a viewBox, then writes the children inside the transforms and clip it
 * has pushed.
 */
public class SvgNodeWriter extends NodeWriter {

    public void write (SvgRenderer rend, Node node, int z_index, boolean first_pass) {

        // Any node that is not an SvgNode is skipped, so nothing is pushed or written for it.
        if (!(node instanceof SvgNode))
            return;

        RenderingContext rc = rend.getRC();

        SvgNode svg = (SvgNode)node;

        if (svg.getIsRoot ()) {
            if (svg.getHasViewbox())
                writeRootViewbox (rend, svg, z_index, first_pass);
            else
                writeRootNoViewbox (rend, svg, z_index, first_pass);
        } else {
            if (svg.getHasViewbox())
                writeNotRootViewbox (rend, svg, z_index, first_pass);
            else
                writeNotRootNoViewbox (rend, svg, z_index, first_pass);    
        }
    }


    /**
     * Root with viewBox: two fits are chained. The first maps the outer box in points onto the
     * same box measured in px. The second fits the viewBox into that px box.
     */
    private void writeRootViewbox (SvgRenderer rend, SvgNode svg, int z_index, boolean first_pass) {

        RenderingContext rc = rend.getRC();

        // Outer sizes come in millipoints, so 0.001 turns them into points; for example 72000 mps
        // gives 72 pt.
        float outer_width_pts     = svg.getOuterWidthMps()  * 0.001f;
        float outer_height_pts    = svg.getOuterHeightMps() * 0.001f;
        float x                   = svg.getX();
        float y                   = svg.getY();
        float width_userspace_pixels      = svg.getWidth();
        float height_userspace_pixels     = svg.getHeight();

        // A zero or negative outer size falls back to the settings default, and this is logged at
        // info level.
        if (outer_width_pts <= 0) {
            Logger.getLogger().info ("svg image has no width, using Settings.SVGDefaultWidthPoints(" + rc.Settings.SVGDefaultWidthPoints + "pts)");
            outer_width_pts = rc.Settings.SVGDefaultWidthPoints;
        }
        if (outer_height_pts <= 0) {
            Logger.getLogger().info ("svg image has no height, using Settings.SVGDefaultHeightPoints(" + rc.Settings.SVGDefaultHeightPoints + "pts)");
            outer_height_pts = rc.Settings.SVGDefaultHeightPoints;
        }
        if (width_userspace_pixels == 0f)
            width_userspace_pixels  = outer_width_pts  * 1000 * 0.0013333333f;
        if (height_userspace_pixels == 0f)
            height_userspace_pixels = outer_height_pts * 1000 * 0.0013333333f;

        // Counts every entry pushed below, so the cleanup loop pops exactly as many as were added.
        // Each push call returns its own count.
        int pops = 0;

        SvgRect rect_userspace_pixels = new SvgRect (0,0,width_userspace_pixels,height_userspace_pixels);
        SvgRect clipping_rect = null;

        SvgRect rect_outer_units_pts      = new SvgRect (0,0, outer_width_pts, outer_height_pts);
        clipping_rect       = new SvgRect (0,0, outer_width_pts, outer_height_pts);
        SvgPoint translation_pdf_to_svg = new SvgPoint();
        SvgPoint scaling_pdf_to_svg = new SvgPoint();
        SvgPoint translation_svg_to_viewbox = new SvgPoint();
        SvgPoint scaling__svg_to_viewbox = new SvgPoint();

        // 1.3333334 converts points to px at 96 px per 72 pt; for example 72 pt gives 96 px.
        SvgRect rect_outer_units_in_px = new SvgRect (0,0, outer_width_pts*1.3333334f, outer_height_pts*1.3333334f);
        
        // for fit to viewbox calc, we need both rects in same units, which is:
        //   outer_units_in_px, because the document size was set in absolute units (e.g. mm, pt exc px)
        //   because it was set with width="18mm" height="12mm"

        SvgViewbox vb_outer_units_in_px = new SvgViewbox (0, 0, outer_width_pts*1.3333334f, outer_height_pts*1.3333334f);

        // stretch to fit within the outer box
        // here, we operate in pt
        //
                                        // transform points so they fit within the rectangle
        rend.fitToViewbox (
            svg,
            rect_outer_units_pts,           // outer box for svg
            vb_outer_units_in_px,           // non-strechable graphic content (specified in pixels (outer_units_in_px)
            translation_pdf_to_svg,      // translation to apply
            scaling_pdf_to_svg,          // scaling to apply
            false
            );
        
        SvgViewbox viewbox = svg.getViewBox ();   // specified by svg node attribute viewBox="0 0 1000 1000"
        // The second fit gives the viewBox-to-px translation and scaling, using the px box built
        // above as the target area.
        rend.fitToViewbox (
            svg,
            rect_outer_units_in_px,                  // the area we're trying to fit the content (our included svg graphic) in
            viewbox,                        // the stretchable content (specified in coords (that need to be scaled up))
            translation_svg_to_viewbox,     // translation to apply
            scaling__svg_to_viewbox,        // scaling to apply
            false
            );
        
        // The pushes run in a fixed order: outer size, then pt-to-px, then viewBox-to-px, then the
        // viewBox origin shift. The last one moves (min_x, min_y) to 0,0, so viewBox="10 20 100
        // 100" gives a shift of (-10, -20).
        pops += rend.setOuterSize (rect_outer_units_pts);
        pops += rend.translateTransform (translation_pdf_to_svg);
        pops += rend.scaleTransform (scaling_pdf_to_svg);
        pops += rend.translateTransform (translation_svg_to_viewbox);
        pops += rend.scaleTransform (scaling__svg_to_viewbox);
        pops += rend.translateTransform (new SvgPoint (-viewbox.min_x, -viewbox.min_y));

        // the graphic object is to be clipped to a cliping region. The clip is determined as follows:
        //   If the ‘overflow’ property has a value of hidden or scroll, a clip of the bounds of the SVG viewport is applied
        //   If the ‘clip’ property applies to the element and the ‘overflow’ property has a value of hidden or scroll, a clip of the shape and at the position indicated by the ‘clip’ property is applied.

        String overflow = svg.getString ("overflow", "visible");
        ClipProperty clip_prop = svg.getClipProperty ();

        // The bounds clip applies only when 'clip' is auto and overflow is hidden, scroll or
        // empty. The root's default overflow is "visible", so by default nothing is clipped. A
        // rect 'clip' is pushed whatever overflow is.
        if (clip_prop.getIsAuto() && ("scroll".equals (overflow) || "hidden".equals (overflow) || overflow.length()==0)) {
            pops += rend.pushClip (clipping_rect);
        } else if (clip_prop.getIsRect()) {
            pops += rend.pushClip (clip_prop.getRect());
        }

        // Children are written while all of the above transforms and clips are in force; they are
        // removed only after this call.
        NodeWriterFactory.write (rend, svg.getChildren(), z_index, first_pass);

        // cleanup

        while (pops > 0)
            { rend.popTransform (svg); --pops; }                
    }


    /**
     * Root without viewBox: only the pt-to-px fit is applied, so child user units are px of the
     * outer box.
     */
    private void writeRootNoViewbox (SvgRenderer rend, SvgNode svg, int z_index, boolean first_pass) {

        RenderingContext rc = rend.getRC();

        float outer_width_pts     = svg.getOuterWidthMps()  * 0.001f;
        float outer_height_pts    = svg.getOuterHeightMps() * 0.001f;
        float x                   = svg.getX();
        float y                   = svg.getY();
        float width_userspace_pixels      = svg.getWidth();
        float height_userspace_pixels     = svg.getHeight();

        if (outer_width_pts <= 0) {
            Logger.getLogger().info ("svg image has no width, using Settings.SVGDefaultWidthPoints(" + rc.Settings.SVGDefaultWidthPoints + "pts)");
            outer_width_pts = rc.Settings.SVGDefaultWidthPoints;
        }
        if (outer_height_pts <= 0) {
            Logger.getLogger().info ("svg image has no height, using Settings.SVGDefaultHeightPoints(" + rc.Settings.SVGDefaultHeightPoints + "pts)");
            outer_height_pts = rc.Settings.SVGDefaultHeightPoints;
        }
        if (width_userspace_pixels == 0f)
            width_userspace_pixels  = outer_width_pts  * 1000 * 0.0013333333f;
        if (height_userspace_pixels == 0f)
            height_userspace_pixels = outer_height_pts * 1000 * 0.0013333333f;

        int pops = 0;

        SvgRect rect_userspace_pixels = new SvgRect (0,0,width_userspace_pixels,height_userspace_pixels);
        SvgRect clipping_rect = null;

        SvgRect rect_outer_units_pts      = new SvgRect (0,0, outer_width_pts, outer_height_pts);
        clipping_rect       = new SvgRect (0,0, outer_width_pts, outer_height_pts);
        SvgViewbox viewbox = svg.getViewBox ();   // specified by svg node attribute viewBox="0 0 1000 1000"
        SvgPoint translation_pdf_to_svg = new SvgPoint();
        SvgPoint scaling_pdf_to_svg = new SvgPoint();
        SvgRect rect_outer_units_in_px = new SvgRect (0,0, outer_width_pts*1.3333334f, outer_height_pts*1.3333334f);

        // for fit to viewbox calc, we need both rects in same units, which is:
        //   outer_units_in_px, because the document size was set in absolute units (e.g. mm, pt exc px)
        //   because it was set with width="18mm" height="12mm"

        SvgViewbox vb_outer_units_in_px = new SvgViewbox (0, 0, outer_width_pts*1.3333334f, outer_height_pts*1.3333334f);

        // stretch to fit within the outer box
        // here, we operate in pt
        //
                                        // transform points so they fit within the rectangle
        rend.fitToViewbox (
            svg,
            rect_outer_units_pts,           // outer box for svg
            vb_outer_units_in_px,           // non-strechable graphic content (specified in pixels (outer_units_in_px)
            translation_pdf_to_svg,         // translation to apply
            scaling_pdf_to_svg,             // scaling to apply
            false
            );

        pops += rend.setOuterSize (rect_outer_units_pts);
        // Only the pushes added to pops here are undone by the cleanup loop at the end of this
        // method.
        pops += rend.translateTransform (translation_pdf_to_svg);
        pops += rend.scaleTransform (scaling_pdf_to_svg);

        // the graphic object is to be clipped to a cliping region. The clip is determined as follows:
        //   If the ‘overflow’ property has a value of hidden or scroll, a clip of the bounds of the SVG viewport is applied
        //   If the ‘clip’ property applies to the element and the ‘overflow’ property has a value of hidden or scroll, a clip of the shape and at the position indicated by the ‘clip’ property is applied.

        String overflow = svg.getString ("overflow", "visible");
        ClipProperty clip_prop = svg.getClipProperty ();

        if (clip_prop.getIsAuto() && ("scroll".equals (overflow) || "hidden".equals (overflow) || overflow.length()==0)) {
            pops += rend.pushClip (clipping_rect);
        } else if (clip_prop.getIsRect()) {
            pops += rend.pushClip (clip_prop.getRect());
        }

        NodeWriterFactory.write (rend, svg.getChildren(), z_index, first_pass);

        // cleanup

        while (pops > 0)
            { rend.popTransform (svg); --pops; }
    }

    /**
     * Nested svg with viewBox: the viewBox is fitted into a width by height box placed at x and y,
     * and the clip also uses x and y.
     */
    private void writeNotRootViewbox (SvgRenderer rend, SvgNode svg, int z_index, boolean first_pass) {

        /*
            the SVG 'svg' element carries data for x,y,width,height,viewBox, preserveAspectRatio
            (1) if it's not the root node, and has viewBox, x, y, width and height
            (2) if its not the root node, and does NOT have viewBox, x, y, width and height

            EXAMPLE (1).
                <svg x="56" y="150" width="400" height="333" overflow="visible" viewBox="0 0 1000 1000" preserveAspectRatio="none"/>
        */

        RenderingContext rc = rend.getRC();

        float x                   = svg.getX();
        float y                   = svg.getY();
        float width_userspace_pixels      = svg.getWidth();
        float height_userspace_pixels     = svg.getHeight();

        int pops = 0;

        SvgRect outer_pixels = new SvgRect (0,0, width_userspace_pixels, height_userspace_pixels);
        SvgPoint translation = new SvgPoint();
        SvgPoint scaling = new SvgPoint();

        // The clip is pushed before the translate and scale below, so the viewBox fit does not
        // move or scale it.
        SvgRect clipping_rect = new SvgRect (x,y, width_userspace_pixels, height_userspace_pixels);
        SvgViewbox viewbox = svg.getViewBox ();         // specified by svg node attribute viewBox="0 0 1000 1000"

        // stretch to fit within the outer box

        rend.fitToViewbox (
            svg,
            outer_pixels,                   // outer box for svg
            viewbox,                        // non-strechable graphic content
            translation,                    // translation to apply
            scaling,                        // scaling to apply
            false
            );
        // the graphic object is to be clipped to a cliping region. The clip is determined as follows:
        //   If the ‘overflow’ property has a value of hidden or scroll, a clip of the bounds of the SVG viewport is applied
        //   If the ‘clip’ property applies to the element and the ‘overflow’ property has a value of hidden or scroll, a clip of the shape and at the position indicated by the ‘clip’ property is applied.
        // the clip region is the one established by the x,y,w,h attributes

        String overflow = svg.getString ("overflow", "hidden");
        ClipProperty clip_prop = svg.getClipProperty ();

        if (clip_prop.getIsAuto() && ("scroll".equals (overflow) || "hidden".equals (overflow) || overflow.length()==0)) {
            pops += rend.pushClip (clipping_rect);
        } else if (clip_prop.getIsRect()) {
            pops += rend.pushClip (clip_prop.getRect());
        }

        pops += rend.translateTransform (new SvgPoint (x,y));
        pops += rend.translateTransform (translation);
        pops += rend.scaleTransform (scaling);

        NodeWriterFactory.write (rend, svg.getChildren(), z_index, first_pass);

        // cleanup

        while (pops > 0)
            { rend.popTransform (svg); --pops; }                
    }


    /**
     * Nested svg without viewBox: children are only offset by x and y and keep the parent's scale.
     */
    private void writeNotRootNoViewbox (SvgRenderer rend, SvgNode svg, int z_index, boolean first_pass) {

        /*
            the SVG 'svg' element carries data for x,y,width,height,viewBox, preserveAspectRatio
            (1) if it's not the root node, and has viewBox, x, y, width and height
            (2) if its not the root node, and does NOT have viewBox, x, y, width and height

            EXAMPLE (2).
                <svg x="300" y="100">
            or
                <svg x="300" y="100" width="150" height="150">
        */

        RenderingContext rc = rend.getRC();

        float x                   = svg.getX();
        float y                   = svg.getY();

        // The translate comes before the clip, so a clip rect at 0,0 lands at x,y in parent
        // coordinates.
        int pops = rend.translateTransform (new SvgPoint (x,y));

        String overflow = svg.getString ("overflow", "hidden");
        ClipProperty clip_prop = svg.getClipProperty ();

        if (clip_prop.getIsAuto() && ("scroll".equals (overflow) || "hidden".equals (overflow) || overflow.length()==0)) {
            // Width and height are used as read; no default is substituted when they are zero.
            SvgRect clip = new SvgRect (0,0,svg.getWidth(), svg.getHeight());
            pops += rend.pushClip (clip);
        } else if (clip_prop.getIsRect()) {
            pops += rend.pushClip (clip_prop.getRect());
        }
        
        NodeWriterFactory.write (rend, svg.getChildren(), z_index, first_pass);
        
        // cleanup

        while (pops > 0)
            { rend.popTransform (svg); --pops; }
    }
}
