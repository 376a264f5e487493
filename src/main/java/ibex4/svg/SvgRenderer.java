package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.collections.IbexSortedList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.color.PDFColorFactory;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.NamedExtendedGraphicsState;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.RenderedObject;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.TextStateRGB;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.XObject;
import ibex4.destinations.pdf.maths.patterns.ComplexPattern;
import ibex4.destinations.pdf.maths.shading.AxialCoordinates;
import ibex4.destinations.pdf.maths.shading.RadialCoordinates;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.inline.Letter;
import ibex4.imageloaders.VectorImage;
import ibex4.interfaces.ANamedPDFObject;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.IPhysicalFont;
import ibex4.logging.Logger;
import ibex4.logical.LogicalImage;
import ibex4.renderer.RenderingContext;
import ibex4.svg.brushes.IIbexBrush;
import ibex4.svg.brushes.IbexLinearGradientBrush;
import ibex4.svg.brushes.IbexRadialGradientBrush;
import ibex4.svg.brushes.IbexSolidBrush;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.PathNode;
import ibex4.svg.nodes.PolygonNode;
import ibex4.svg.nodes.RectNode;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.nodes.UseNode;
import ibex4.svg.nodewriters.NodeWriter;
import ibex4.svg.nodewriters.NodeWriterFactory;
import ibex4.svg.nodewriters.PathNodeWriter;
import ibex4.svg.nodewriters.PolygonNodeWriter;
import ibex4.svg.nodewriters.RectNodeWriter;
import ibex4.svg.paths.GPCircle;
import ibex4.svg.paths.GPClosePath;
import ibex4.svg.paths.GPCurveTo;
import ibex4.svg.paths.GPEllipse;
import ibex4.svg.paths.GPEllipticArcTo;
import ibex4.svg.paths.GPLineTo;
import ibex4.svg.paths.GPMoveTo;
import ibex4.svg.paths.GPPart;
import ibex4.svg.paths.GPPoint;
import ibex4.svg.paths.GPRect;
import ibex4.svg.paths.GPText;
import ibex4.svg.paths.IbexGraphicsPath;
import ibex4.svg.pens.IbexPen;
import ibex4.svg.properties.PreserveAspectRatioProperty;
import ibex4.svg.properties.TransformProperty;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.MathHelper;
import ibex4.utils.curves.Bezier;
import ibex4.utils.curves.BezierResultF;
import ibex4.utils.helpers.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;

/**
 * Writes PDF content-stream operators for an SVG tree. Each q it writes goes with one push on
 * _tstack and each Q with one pop, so the stack follows the PDF graphics-state nesting.
 */
public class SvgRenderer {

  /**
   * Set only by initStream, so write() works only after render has begun.
   */
  OutputStreamWriter _writer;

  /**
   * Kept so text output can hand the same byte stream to the rendering context.
   */
  OutputStream _stream;

  /**
   * The SVGInfo object contains information and data sent via the constructor, as well as data discovered whilst processing the 
   * SVG image. 
   * 
   */
  private SvgInfo _info;

  /**
   * A transformation stack is used to keep track of all
   * transformations and saved states adopted by the SVG tree.
   * The state of the stack is used to work out where we are in the processing of the document, as the Transform type is
   * very heavy weight. The world coordinate transform that the element is subject to can be retrieved during the
   * processing of an element that has been entered, by examining the top of the transformation stack with peek().
   */

  private TransformationStack _tstack = new TransformationStack();

  /**
   * Constructor
   *
   * @param info
   */
  public SvgRenderer(SvgInfo info) {
    // The identity base means peek() always has a transform. This entry has no matching q and is
    // never popped by a Q.
    _info = info;
    _tstack.pushIdentity(null);
  }

  /**
   * Write the supplied buffer to the output
   * @param buff
   */

  private void write(ibex4.utils.StringBuilder buff) {
    write(buff.toString());
  }
  
  /**
   * write to the opened stream
   */
  
  private void write(String text) {
    // Null or empty text writes nothing, not even the newline. Every write is flushed at once,
    // because other code also writes to _stream directly.
    if ((text != null) && (text.length() >= 1)) {
      try {
        _writer.write(text);
        _writer.write("\n");
        _writer.flush();
      } catch(Exception ex) {
        // I/O failures surface as unchecked exceptions.
        throw new RuntimeException(ex);
      }
    }
  }
  
  /**
   * Find all of the zindexes and collect them within a sorted list.
   * @param results
   * @param node
   */

  private void findZIndexes(IbexSortedList results, Node node) {
    // Each distinct z-index is kept once; containsKey skips duplicates. Recursion goes as deep as
    // the tree.
    int zindex = node.getZIndex();
    if (!results.containsKey(zindex)) {
      results.add(zindex, zindex);
    }
    
    Iterator childitr = node.getChildren().iterator();
    while(childitr.hasNext()) {
      Node child = (Node)childitr.next();
      findZIndexes(results, child);
    }
  }
  
  /**
   * Method to drive the above recursive method.
   * @param tree
   * @return
   */

  private IbexSortedList findZIndexes(SvgTree tree) {
    IbexSortedList result = new IbexSortedList();
    findZIndexes(result, tree.getRoot());
    return result;
  }

  /**
   * Initialise the stream that we are going to write the SVG result back to
   * @param destination_stream
   */

  private void initStream(ByteArrayOutputStream destination_stream) {
    _stream = destination_stream;
    _writer = new OutputStreamWriter(destination_stream);
  }

  /**
   * Render the tree
   *
   * @param rc
   * @param tree
   * @param destination_stream
   */

  public void render(RenderingContext rc, SvgTree tree, ByteArrayOutputStream destination_stream) {

    // 1. Validate input
    SvgNode svg = tree.getRoot();
    // A tree with no root returns before the stream is set up, leaving the destination untouched.
    if (svg == null) {
      return;
    }

    initStream(destination_stream);
    
    /*
     *  2. Determine layering order. This involves a search through the svg document
     *     returning all the different zindexes.
     *     
     *  One pass is made for each zindex in this list.
     *  If there is no layering at all (ie. one zindex), then only one pass is made.  
     */
    
    IbexSortedList z_indexes = findZIndexes(tree);
    
    int pass = 0;
    // One pass per distinct z-index, in the list's key order. Nodes with z-indexes 0, 2 and 0 give
    // two passes. Each pass is wrapped in q ... Q, so state set in one layer does not reach the
    // next.
    Iterator entryitr = z_indexes.keySet().iterator();
    while(entryitr.hasNext()) {
      DictionaryEntry entry = new DictionaryEntry();
      entry.Key = entryitr.next();
      entry.Value = z_indexes.get(entry.Key);
      
      /*
       * Begin the container for the layer.
       */
      beginContainer(null);

      int z_index = (Integer) entry.Key;

      SVGNodeStack stack = new SVGNodeStack();
      stack.push(svg);

      NodeWriter writer = NodeWriterFactory.getWriter(svg);
      // The last argument is true on the first pass only.
      writer.write(this, svg, z_index, (pass == 0) ? true : false);

      /*
       * End of the container for the layer.
       */

      endContainer(null);
      
      pass++;
    }
    
    try {
      _writer.flush();
    } catch(IOException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * The outer size is specified in points. It doesn't really matter what units are used as long as the inner
   * size matches the outer size. This rules the containing rectangle for all the top level SVG elements.
   *
   * @param size
   */

  public int setOuterSize(SvgRect size) {
    // Flips the Y axis so SVG's downward Y maps onto PDF's upward Y. The later cm applies to
    // points first, so (x, y) becomes (x, y - h) and then (x, h - y). With height 100, SVG y=0
    // lands at PDF y=100 (the top) and y=100 lands at 0.
    _info.outer_size_X_pts = size.getWidth();
    _info.outer_size_Y_pts = size.getHeight();

    int pops = 0;
    // The returned count (2 here) is the number of q levels opened, which the caller must close
    // with as many popTransform calls.
    pops += scaleTransform(1, -1);
    pops += translateTransformAndPush(0, -_info.outer_size_Y_pts, "setOuterSize");
    return pops;
  }

  /**
   * Set the containing rectangle for the inner SVG image size.
   * Clipping ensures that any of the paths that might occur outside of its region
   * is not drawn.
   *
   * @param width
   * @param height
   */

  public void setClipping(float x, float y, float width, float height) {
    // re W n sets the clip without painting. No q is written and nothing is pushed, so the clip
    // lasts until the enclosing Q.
    _info.inner_width_userspace_pixels = width;
    _info.inner_height_userspace_pixels = height;

    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
    buff.append(" ").append(round(x)).append(" ").append(round(y))
          .append(" ").append(round(width)).append(" ")
          .append(round(height)).append(" re W n ");
    write(buff);
  }

  /**
   * An intermediate value used for convenience to prevent a large expression
   * being written.
   *
   * @param d
   * @return intermediate rounding (fewer decimal places)
   */

  private float roundf(float d) {
    // Used to test whether a value would print as zero at four decimal places.
    return (float) MathHelper.Round(d, 4);
  }

  /**
   * Generate a string containing the low resolution rounded value.
   * Rounding to 4 decimal points of 'd'. Numbers of very small values become "0".
   * @param d
   * @return
   */

  public static String round(float d) {
    // Magnitudes under 1e-05 print as "0". Other values are rounded to four places first, so
    // 1.23456 becomes 1.2346.
    if (Math.abs(d) < 1e-05) {
      return "0";
    }

    String result = SvgRect.parseToString((float) MathHelper.Round(d, 4));

    // A missing formatted value still yields an operand, so the operator never loses one.
    if ((result == null) || (result.length() == 0)) {
      return "0";
    }

    return result;
  }

  /**
   * Scale all the subsequent lines
   *
   * @param p
   * @return
   */

  public int scaleTransform(SvgPoint p) {
    return scaleTransform(p.x, p.y);
  }

  /**
   * Scale all the subsequent lines
   * All subsequent paths are scaled by (sx, sy)
   *
   * @param sx
   * @param sy
   * @return
   */

  public int scaleTransform(float sx, float sy) {
    // A zero factor writes nothing and pushes nothing, and returns 0 so the caller's pop count
    // stays balanced.
    if ((sx == 0) || (sy == 0)) {
      return 0;
    }
    ;

    /*
     * Clop out an execution string hopefully not requiring any expansion
     */

    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
    
    /*
     * PDF does not allow zero. It will come up dodgy if we try and zero it.
     */

    String rounded_sx = round(sx);
    // A nonzero factor below about 0.00005 rounds to zero at four places, which would make the
    // written matrix singular. 0.0001 is written instead, while the tracked CTM keeps the exact
    // value. For example, sx = 0.00003 is written as 0.0001.
    if (roundf(sx) == 0) {
      rounded_sx = "0.0001";
    }

    /*
     * PDF does not allow zero. It will come up dodgy if we try and zero it.
     */

    String rounded_sy = round(sy);
    if (roundf(sy) == 0) {
      rounded_sy = "0.0001";
    }

    Transform tr = new Transform(_tstack.peek());
    // The q opened here is closed by popTransform.
    buff.append("q ").append(rounded_sx).append(" 0 0 ").append(rounded_sy).append(" 0 0 cm");
    write(buff);

    /*
     * Alter the current CTM
     */

    tr.multiply(sx, 0, 0, sy, 0, 0);
    _tstack.push(tr);

    return 1;
  }

  /**
   * Translate all the subsequent lines
   * All subsequent paths are moved by (dx, dy)
   *
   * @param pt
   * @return
   */

  public int translateTransform(SvgPoint pt) {
    return translateTransformAndPush(pt.x, pt.y, "");
  }

  public int translateTransformAndPush(float dx, float dy, String caller) {
    Transform tr = new Transform(_tstack.peek());
    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
    // A q is written even for zero offsets, so this always returns 1.
    buff.append("q 1 0 0 1 ").append(round(dx)).append(" ").append(round(dy)).append(" cm");
    write(buff);

    /*
     * Alter the current CTM
     */

    tr.multiply(1, 0, 0, 1, dx, dy);
    _tstack.push(tr);

    return 1;
  }

  /**
   * Pop off a transform
   */

  public void popTransform(Node node) {
    // Closes one q and pops one entry. Call it only for a push that returned 1.
    write(" Q");
    _tstack.pop();
  }

  /**
   * Begin and end a container to support box enclosure and other functions.
   * All clipped, offset and transformed objects are enclosed in a clipping
   * rect.
   *
   * @param node
   */

  public void beginContainer(Node node) {
    // A copy of the current transform is pushed so the pop in endContainer restores the outer one.
    Transform current = new Transform(_tstack.peek());
    write("q ");
    _tstack.push(current);
  }

  public void endContainer(Node node) {
    write(" Q ");
    _tstack.pop();
  }

  /**
   * Push a transform
   */

  public int pushTransform(Node node) {
    // A null node, or one without transform support, opens nothing and returns 0.
    if (node == null) {
      return 0;
    }
    
    if (node.getSupportsTransform() == false) {
      return 0;
    }
    
    TransformProperty tp = node.getTransformProperty();
    return pushTransform(tp.getTransform(), node);
  }

  /**
   * push a transform matrix onto the stack
   *
   * @param transform
   * @return
   */

  public int pushTransform(SvgTransform transform, Node node) {
    // A null transform opens nothing and returns 0.
    if (transform == null) {
      return 0;
    }

    SvgMatrix matrix = transform.getMatrix();

    ibex4.utils.StringBuilder exec = new ibex4.utils.StringBuilder();
    // The matrix is written in a b c d e f order, which is the same layout for SVG matrix() and
    // PDF cm.
    exec.append("q ").append(round(matrix.getA())).append(" ")
          .append(round(matrix.getB())).append(" ")
          .append(round(matrix.getC())).append(" ")
          .append(round(matrix.getD())).append(" ")
          .append(round(matrix.getE())).append(" ")
          .append(round(matrix.getF())).append(" cm");

    Transform current = new Transform(_tstack.peek());
    write(exec);

    current.multiply(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
    _tstack.push(current);

    return 1;
  }

  /**
   * Add a ExtGSTATE to the resources used
   *
   * @param pat
   */

  private void addExtGState(NamedExtendedGraphicsState pat) {
    _info.resource_usage.add("ExtGState", pat);
  }

  /**
   * Set the current non stroking colour.
   * Paths use non stroking colours and lines use stroking colours.
   *
   * @param exec
   * @param brush
   * @param path
   */

  private void setFillColorOnce(ibex4.utils.StringBuilder exec, IIbexBrush brush, IbexGraphicsPath path) {
    // Unknown brush types append nothing, so the fill keeps the current colour.
    if (brush instanceof IbexSolidBrush) {
      setFillColorOnce_Solid(exec, (IbexSolidBrush) brush);

    } else if (brush instanceof IbexLinearGradientBrush) {

      /*
       * Here we need to determine any containing rectangle
       * for line sloping scaling.
       */

      SvgPoint top_left = new SvgPoint();
      SvgPoint bottom_right = new SvgPoint();

      // Gradient fills are mapped against the path's bounding box, built here as x, y, width and
      // height.
      path.getContainingRect(top_left, bottom_right);
      SvgRect dimensions = new SvgRect(top_left.x, top_left.y, bottom_right.x - top_left.x, bottom_right.y - top_left.y);

      setFillColorOnce_Linear(exec, (IbexLinearGradientBrush) brush, dimensions);

    } else if (brush instanceof IbexRadialGradientBrush) {

      /*
       * Here we need to determine any containing rectangle
       * for line sloping scaling.
       */

      SvgPoint top_left = new SvgPoint();
      SvgPoint bottom_right = new SvgPoint();

      path.getContainingRect(top_left, bottom_right);
      SvgRect dimensions = new SvgRect(top_left.x, top_left.y, bottom_right.x - top_left.x, bottom_right.y - top_left.y);
      setFillColorOnce_Radial(exec, (IbexRadialGradientBrush) brush, dimensions);
    }
  }

  /**
   * Scale all the colours according to the solid color.
   * This is to retrieve the colours.
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Solid(ibex4.utils.StringBuilder exec, IbexSolidBrush brush) {
    ;

    /*
     * Get the colour vector
     */

    float[] vector = PDFColorFactory.getColorVector(_info.rc, brush.getColor());

    // A vector with fewer than three components leaves both colour and opacity unchanged.
    if ((vector == null) || (vector.length < 3)) {
      return;
    }

    /*
     * Get the fill alpha
     */

    float A = brush.getOpacity();
    A = brush.getFillOpacity();

    /*
     * insert extgstate
     */

    appendOpacity(exec, A, false);

    exec.append(" ").append(round(vector[0])).append(" ").append(round(vector[1])).append(" ").append(round(vector[2])).append(" rg");
  }

  /**
   * Add pattern used by colour blends.
   *
   * @param pattern
   */

  private void addPattern(ANamedPDFObject pattern) {
    _info.resource_usage.add("Pattern", pattern);
  }

  /**
   * Append a rectangle
   *
   * @param exec
   * @param rect
   */

  private void appendPointsRect(ibex4.utils.StringBuilder exec, GPRect rect) {
    // Written as four corners closed with h, so the subpath is explicitly closed.
    exec.append(" ").append(round(rect.x)).append(" ").append(round(rect.y)).append(" m ")
          .append(round(rect.x + rect.width)).append(" ").append(round(rect.y)).append(" l ")
          .append(round(rect.x + rect.width)).append(" ").append(round(rect.y + rect.height)).append(" l ")
          .append(round(rect.x)).append(" ").append(round(rect.y + rect.height)).append(" l ").append(" h");
  }

  private void appendPointsLineTo(ibex4.utils.StringBuilder exec, SvgPoint dest) {
    exec.append(" ").append(round(dest.x)).append(" ").append(round(dest.y)).append(" l ");
  }

  /**
   * Here we examine and apply all of the points in the list to the ongoing PDF image.
   *
   * @param exec
   * @param pts
   */

  private void appendPointsList(ibex4.utils.StringBuilder exec, GenericList pts) {
    // An empty list appends nothing; point types other than these four are skipped.
    if (GenericList.empty(pts)) {
      return;
    }

    Iterator ptitr = pts.iterator();
    while(ptitr.hasNext()) {
      GPPoint pt = (GPPoint)ptitr.next();
      if (pt instanceof GPLineTo) {
        GPLineTo lineto = (GPLineTo) pt;
        exec.append(" ").append(round(lineto.x)).append(" ").append(round(lineto.y)).append(" l ");
      } else if (pt instanceof GPMoveTo) {
        GPMoveTo moveto = (GPMoveTo) pt;
        exec.append(" ").append(round(moveto.x)).append(" ").append(round(moveto.y)).append(" m ");
      }
      else if (pt instanceof GPCurveTo) {
        GPCurveTo curve = (GPCurveTo) pt;
        appendPointsCurve(exec, curve);
      }
      else if (pt instanceof GPEllipticArcTo) {
        GPEllipticArcTo curve = (GPEllipticArcTo) pt;
        appendPointsEllipticArcTo(exec, curve);
      }
    }
  }

  /**
   * Append the transparency information
   *
   * @param exec
   * @param A
   * @param stroking
   */

  private void appendOpacity(ibex4.utils.StringBuilder exec, float A, boolean stroking) {
    // Full opacity, or having no rendering context, adds no gs. A = 0.5 requests alpha 128 and A =
    // 0.999 requests 255.
    if ((A == 1) || (_info.rc == null)) {
      return;
    }
    ;

    /*
     * Get the 8 bit actual alpha
     */

    NamedExtendedGraphicsState gstate = _info.rc.createNewGState((int) (256 * A), stroking);
    if (gstate != null) {
      exec.append(
            new StringBuffer().append(" /").append(gstate.getNamedPDFObjectName()).append(" gs\n").toString());
      addExtGState(gstate);
      _info.use_transparency_group = true;
    }
  }

  /**
   * Create an extended graphics state with an alpha value.
   * @param A (Alpha value with the range: 0 ... 1)
   * @return
   */

  public int createOpacityExtGState(float A) {
    // Returns the gstate number, or 0 when no state could be made.
    if (_info.rc != null) {
      NamedExtendedGraphicsState gstate = _info.rc.createNewGState((int) (256 * A), false);
      if (gstate != null) {
        addExtGState(gstate);
        _info.use_transparency_group = true;
        return gstate.getNumber();
      }
    }
    return 0;
  }

  /**
   * Append a transparent state - i.e. do not draw anything at all with zero alpha
   *
   * @param exec
   * @param stroking
   */

  private void appendOpacityZero(ibex4.utils.StringBuilder exec, boolean stroking) {
    // Unlike appendOpacity, this does not set the transparency-group flag.
    if (_info.rc != null) {
      NamedExtendedGraphicsState gstate = _info.rc.createNewGState(0, stroking);
      if (gstate != null) {
        exec.append(
              new StringBuffer().append(" /").append(gstate.getNamedPDFObjectName()).append(" gs\n").toString());
        addExtGState(gstate);
      }
    }
  }

  /**
   * PDF only allows rectangles, circles and ellipses.
   * For other paths, we need to break the path into
   * subsections of rectangles and discrete lines, so
   * we break the graphics paths into subsets
   *
   * @param path
   * @return
   */

  private GenericList breakPathIntoSubsets(IbexGraphicsPath path) {
    // Works on a copy, so the path's own parts are left intact. Rectangles, circles, ellipses,
    // standalone curves, close-paths and text become single entries. Each move-to starts a list
    // that takes the following line, curve and arc parts.
    GenericList results = new GenericList();
    GenericList parts = new GenericList(path.getParts());
    
    while(!GenericList.empty(parts)) {
      GPPart first = (GPPart)parts.first();
      if (first instanceof GPRect) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPCircle) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPCurveTo) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPClosePath) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPEllipse) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPText) {
        results.push_back(first);
        parts.remove_first();
      } else if (first instanceof GPMoveTo) {
        GenericList sub_result = new GenericList();
        sub_result.push_back(first);
        parts.remove_first();
        
        // The inner loop stops at the first part that is not a line, curve or arc. That part is
        // then handled by the outer loop.
        first = (GPPart)parts.first();
        while((first instanceof GPLineTo) ||
              (first instanceof GPCurveTo) ||
              (first instanceof GPEllipticArcTo)) {
          sub_result.push_back(first);
          parts.remove_first();
        
          first = (GPPart)parts.first();
        }
        if (!GenericList.empty(sub_result)) {
          results.push_back(sub_result);
        }
      }
    }
    return results;
  }

  /**
   * Stroke a line
   *
   * @param node
   * @param pen
   * @param path
   * @param rendering_text If rendering text then we simulate a strokeable font by using the 1 Tr operator.
   * @return
   */

  public void strokePath(Node node, IbexPen pen, IbexGraphicsPath path, boolean rendering_text) {
    // The container keeps colour, width, dash and cap settings from reaching later drawing.
    beginContainer(node);
    fillOrStrokePath(node, null, pen, path, false, rendering_text);
    endContainer(node);
  }

  /**
   * Fill a path
   *
   * @param node
   * @param brush
   * @param path
   * @return
   */

  public void fillPath(Node node, IIbexBrush brush, IbexGraphicsPath path, boolean rendering_text) {
    beginContainer(node);
    fillOrStrokePath(node, brush, null, path, true, rendering_text);
    endContainer(node);
  }

  /**
   * Fill or stroke a path
   *
   * @param node
   * @param brush
   * @param path
   * @param fill
   * @param rendering_text If rendering text then we simulate a strokeable font by using the 1 Tr operator.
   */

  private void fillOrStrokePath(Node node, IIbexBrush brush, IbexPen pen, IbexGraphicsPath path, boolean fill, boolean rendering_text) {
    // Filling without a brush or stroking without a pen draws nothing. The container opened by the
    // caller is still closed by the caller.
    if (fill == true) {
      if (brush == null) {
        return;
      }
    } else if (pen == null) {
      return;
    }

    /*
     * Path specific translate
     */

    if (path.getPreTranslate() == true) {
      beginContainer(node);
      translateTransformAndPush(path.getPreTranslateX(), path.getPreTranslateY(), "pretranslate");
    }

    /*
     * Windup execution string
     */

    ibex4.utils.StringBuilder exec = new ibex4.utils.StringBuilder();
    if (fill == true) {
      
       /*
        * Render mode 0 fills the glyphs.
        */
      
      if (rendering_text == true) {
        // Render mode 0 fills the glyphs, so text follows the fill.
        exec.append(" 0 Tr");
      }
      setFillColorOnce(exec, brush, path);

    } else {
      /*
       * Render mode 1 strokes the glyph outlines.
       */
      
      if (rendering_text == true) {
        exec.append(" 1 Tr");
      }
      // For a stroke width below 1e-05 nothing is appended here, yet S is still written, using the
      // inherited stroke state.
      setStrokeColor(exec, pen);
    }

    /*
     * Path
     */

    GenericList subsets = breakPathIntoSubsets(path);
    Iterator subsetitr = subsets.iterator();
    while(subsetitr.hasNext()) {
      Object subset = subsetitr.next();
      if (subset instanceof GPRect) {
        appendPointsRect(exec, (GPRect) subset);
      } else if (subset instanceof GPCircle) {
        appendPointsCircle(exec, (GPCircle) subset);
      } else if (subset instanceof GPEllipse) {
        appendPointsEllipse(exec, (GPEllipse) subset);
      } else if (subset instanceof GPCurveTo) {
        appendPointsCurve(exec, (GPCurveTo) subset);
      } else if (subset instanceof GenericList) {
        appendPointsList(exec, (GenericList) subset);
      } else if (subset instanceof GPClosePath) {
        exec.append(" h");
      } else if (subset instanceof GPText) {
        // Text writes its own operators directly and empties exec first, so path operators
        // gathered before it come out ahead of it.
        fillOrDrawText(exec, node, brush, pen, (GPText) subset, fill);
      }
    }

    /*
     * How to fill or stroke
     */

    String fill_rule = path.getFillRule();
    if (fill == true) {
      // "evenodd" selects f*; any other rule uses the nonzero f.
      if ("evenodd".equals(fill_rule)) {
        exec.append(" f*");
      } else {
        exec.append(" f");
      }
    } else {
      // Strokes are never closed implicitly; closure comes only from h entries in the path.
      exec.append(" S");
    }

    /*
     * Dump
     */

    write(exec);

    /*
     * Pop 2 pushes as appropriate.
     */

    if (path.getPreTranslate() == true) {
      // Each endContainer writes one Q and pops one entry. That matches the translate's push as
      // well as the container's.
      endContainer(node);
      endContainer(node);
    }
  }

  /**
   * Append points from the graphics path
   *
   * @param path
   * @param node
   */

  public void appendPoints(IbexGraphicsPath path, Node node) {
    // A use element is replaced by its referenced node, with the leading "#" removed from the
    // href. A missing href or unknown id is logged and adds nothing.
    if (node instanceof UseNode) {
      String id = node.getString("xlink:href");
      
      // 1. Validate
      if ((id == null) || (id.length() == 0)) {
        ibex4.logging.Logger.getLogger().info("<use> element has missing or null xlink:href");
        return;
      }
      
      // 2. Remove leading hash
      id = StringHelper.removeLeading(id, "#");
      
      Node referenced = node.getInfo().tree.findUsedNode(id);
      
      // 3. Validate
      if (referenced == null) {
        ibex4.logging.Logger.getLogger().info(new StringBuffer().append("cannot find referenced node for <use> element, xlink:href=\"").append(id).append("\"").toString());
        return;
      }
      
      // 4. Swap to the referenced node
      node = referenced;
    }
    
    // Only rect, path and polygon nodes contribute geometry; other node types add nothing.
    if (node instanceof RectNode) {
      IbexGraphicsPath sub_path = new RectNodeWriter().getGraphicsPath(_info.rc, (RectNode) node);
      path.append(sub_path);
    } else if (node instanceof PathNode) {
      IbexGraphicsPath sub_path = new PathNodeWriter().getGraphicsPath(_info.rc, (PathNode) node);
      path.append(sub_path);
    } else if (node instanceof PolygonNode) {
      IbexGraphicsPath sub_path = new PolygonNodeWriter().getGraphicsPath(_info.rc, (PolygonNode) node);
      path.append(sub_path);
    }
  }

  /**
   * Append points to circle in graphics path
   * Circle drawn in quarters.
   *
   * @param exec
   * @param circle
   */

  private void appendPointsCircle(ibex4.utils.StringBuilder exec, GPCircle circle) {

    if (circle == null) {
      return;
    }
    ;

    // Starts at the top point (cx, cy - r) and runs through four quarter curves. For a centre of
    // (50,50) and r = 10 it passes 40,50, then 50,60 and 60,50, ending back at 50,40. No h is
    // added.
    exec.append(" ").append(round(circle.cx)).append(" ").append(round(circle.cy - circle.r)).append(" m");
    appendPointsCircleQuarter(exec, circle.cx, circle.cy - circle.r, circle.cx - circle.r, circle.cy, circle.r, false);
    appendPointsCircleQuarter(exec, circle.cx - circle.r, circle.cy, circle.cx, circle.cy + circle.r, circle.r, true);
    appendPointsCircleQuarter(exec, circle.cx, circle.cy + circle.r, circle.cx + circle.r, circle.cy, circle.r, false);
    appendPointsCircleQuarter(exec, circle.cx + circle.r, circle.cy, circle.cx, circle.cy - circle.r, circle.r, true);
  }

  /**
   * Append a curve
   *
   * @param exec
   * @param curve
   */

  private void appendPointsCurve(ibex4.utils.StringBuilder exec, GPCurveTo curve) {
    if (curve == null) {
      return;
    }
    ;
    exec.append(" ").append(round(curve.x1)).append(" ").append(round(curve.y1)).append(" ")
          .append(round(curve.x2)).append(" ").append(round(curve.y2)).append(" ")
          .append(round(curve.end.x)).append(" ").append(round(curve.end.y)).append(" c");
  }

  /**
   * Append a quarter of a circle using Bezier calculations of its control points.
   *
   * @param exec
   * @param startx
   * @param starty
   * @param endx
   * @param endy
   * @param clockwise
   * @return
   */

  private void appendPointsCircleQuarter(
          ibex4.utils.StringBuilder exec,
          float startx, float starty,
          float endx, float endy,
          float radius,
          boolean clockwise) {
    SvgPoint curve_start = new SvgPoint(startx, starty);
    SvgPoint curve_end = new SvgPoint(endx, endy);

    appendPointsCircleQuarterScaled(exec,
          curve_start,        // curve start
          curve_end,        // curve end
          radius,             // radius
          clockwise,           // flag
          false,                  // scale start or end
          1,1);           // scale x, y
  }

  private void appendPointsCircleQuarterScaled(
          ibex4.utils.StringBuilder exec,
          SvgPoint curve_start,        // curve start
          SvgPoint curve_end,        // curve end
          float radius,             // radius
          boolean clockwise,           // flag
          boolean scale_start,                  // scale start or end
          float scale_x, float scale_y)           // scale x, y
  {
    /*
     * Get the intermediate coordicates
     */

    BezierResultF result = Bezier.calculateControlPoints(clockwise, curve_start, curve_end, radius);

    // Only the X axis is scaled, and only when scale_x differs from 1 by more than 1e-05.
    if ((scale_x > 1.00001F) || (scale_x < 0.99999F)) {
      SvgMatrix transform = new SvgMatrix().scaleNonUniform(scale_x, 1);
      transform.transformPoint(result.control1);
      transform.transformPoint(result.control2);

      // Callers pass true when the end lies on the Y axis. An X scale leaves x = 0 unchanged
      // there, so only the other endpoint needs it.
      if (scale_start == true) {
        transform.transformPoint(curve_start);
      } else {
        transform.transformPoint(curve_end);
      }
    }

    /*
     * Output string
     */

    exec.append(" ").append(round(result.control1.x)).append(" ").append(round(result.control1.y)).append(" ")
          .append(round(result.control2.x)).append(" ").append(round(result.control2.y)).append(" ")
          .append(round(curve_end.x)).append(" ").append(round(curve_end.y)).append(" c");
  }

  /**
   * Append points for an ellipse in the graphics path
   *
   * @param exec
   * @param ellipse
   */

  private void appendPointsEllipse(ibex4.utils.StringBuilder exec, GPEllipse ellipse) {
    if (ellipse == null) {
      return;
    }
    ;
    // A zero or negative width or height draws nothing.
    if (ellipse.width <= 0) {
      return;
    }
    ;
    if (ellipse.height <= 0) {
      return;
    }
    ;

    /*
     * The curves are the same as the equivalent circle, but scaled
     * along the X axis.
     */

    float radius = ellipse.height;

    // The ellipse is a circle of radius height, stretched in X by width/height and centred on the
    // origin. For width 20 and height 10 it spans x from -20 to 20 and y from -10 to 10.
    float scale_factor = (ellipse.width / ellipse.height);

    // The start point has x = 0, so the X scale leaves it where it is.
    exec.append(" ").append(round(0)).append(" ").append(round(-radius)).append(" m");

    appendPointsCircleQuarterScaled(exec,
          new SvgPoint(0, -radius),        // curve start
          new SvgPoint(-radius, 0),        // curve end
          radius,             // radius
          false,           // flag
          false,                  // scale start or end
          scale_factor, 1);           // scale x, y

    appendPointsCircleQuarterScaled(exec,
          new SvgPoint(-radius, 0),        // curve start
          new SvgPoint(0, radius),        // curve end
          radius,             // radius
          true,           // flag
          true,                  // scale start or end
          scale_factor, 1);           // scale x, y

    appendPointsCircleQuarterScaled(exec,
          new SvgPoint(0, radius),        // curve start
          new SvgPoint(radius, 0),        // curve end
          radius,             // radius
          false,           // flag
          false,                  // scale start or end
          scale_factor, 1);           // scale x, y

    appendPointsCircleQuarterScaled(exec,
          new SvgPoint(radius, 0),        // curve start
          new SvgPoint(0, -radius),        // curve end
          radius,             // radius
          true,           // flag
          true,                  // scale start or end
          scale_factor, 1);           // scale x, y
  }

  /**
   * Get the basic curve and arc calculations.
   *
   * @param curve
   * @return
   */

  private ArcParameters GetCalculatedArcValues(GPEllipticArcTo curve) {
    // Converts the endpoint form of an SVG arc into centre form: corrected radii, centre, and
    // start angle and extent in degrees.
    ArcParameters calcVal = new ArcParameters();

    /*
     * Create start, end points, and change between x_axis_rotation angle;
     */

    SvgPoint startPoint = curve.start;
    SvgPoint endPoint = curve.end;
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x = endPoint.x;
    float y = endPoint.y;
    // The half chord is rotated by minus the x-axis rotation, so (x1, y1) is the start point in
    // the ellipse's own axes, relative to the chord midpoint.
    double dx2 = (double) (x0 - x) / 2.0;
    double dy2 = (double) (y0 - y) / 2.0;
    double radAngle = curve.x_axis_rotation * Math.PI / 180.0;
    double cosAngle = Math.cos(radAngle);
    double sinAngle = Math.sin(radAngle);

    double x1 = (double) (cosAngle * dx2 + sinAngle * dy2);
    double y1 = (double) (-sinAngle * dx2 + cosAngle * dy2);

    double rx = Math.abs(curve.rx);
    double ry = Math.abs(curve.ry);

    double Prx = rx * rx;
    double Pry = ry * ry;
    double Px1 = x1 * x1;
    double Py1 = y1 * y1;

		/*
       Check that radii are large enough.
		 If they are not, the spec says to scale them up so they are.
		 This is to compensate for potential rounding errors/differences between SVG implementations.
		*/

    double radiiCheck = Px1 / Prx + Py1 / Pry;

    // Radii too small to reach both endpoints are scaled up by the square root of the check. For a
    // start of (0,0), an end of (10,0) and rx = ry = 2: x1 = -5, so the check is 25/4 = 6.25, the
    // radii become 5, and the centre falls on the chord midpoint (5,0).
    if (radiiCheck > 1.0) {
      rx = Math.sqrt(radiiCheck) * rx;
      ry = Math.sqrt(radiiCheck) * ry;
      Prx = rx * rx;
      Pry = ry * ry;
    }

    // step2 : Compute (cx1, cy1)

    double sign = 1.0;

    // Equal large-arc and sweep flags select the other of the two possible centres.
    if (curve.large_arc_flag == curve.sweep_flag) {
      sign = -1.0;
    }

    double sq = (Prx * Pry - Prx * Py1 - Pry * Px1) / (Prx * Py1 + Pry * Px1);

    // After the radii are scaled up, rounding can leave sq slightly negative, and the square root
    // of that would be NaN, so it is clamped to zero.
    if (sq < 0) {
      sq = 0.0;
    }

    double coef = sign * Math.sqrt(sq);
    double cx1 = coef * ((rx * y1) / ry);
    double cy1 = coef * -((ry * x1) / rx);

		/* Step 3: Compute (cx, cy) from (cx1, cy1) */

    double sx2 = (x0 + x) / 2.0;
    double sy2 = (y0 + y) / 2.0;
    double cx = sx2 + (cosAngle * cx1 - sinAngle * cy1);
    double cy = sy2 + (sinAngle * cx1 + cosAngle * cy1);

		/* Step 4: Compute startAngle & extent */

    double ux = (x1 - cx1);
    double uy = (y1 - cy1);
    double vx = (-x1 - cx1);
    double vy = (-y1 - cy1);
    double n = Math.sqrt((ux * ux) + (uy * uy));
    double p = ux; // (1 * ux) + (0 * uy)
    sign = 1.0;
    if (uy < 0) {
      sign = -1.0;
    }
    double angleStart = sign * Math2.Acos(p / n);

    angleStart = angleStart * 180 / Math.PI;

    n = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
    p = ux * vx + uy * vy;
    sign = 1.0;
    if ((ux * vy - uy * vx) < 0) {
      sign = -1.0;
    }
    double angleExtent = sign * Math2.Acos(p / n);

    angleExtent = angleExtent * 180 / Math.PI;

    // The extent is forced to be negative when sweep is false and positive when it is true.
    if (!curve.sweep_flag && angleExtent > 0) {
      angleExtent -= 360.0f;
    } else if (curve.sweep_flag && angleExtent < 0) {
      angleExtent += 360.0f;
    }

    // Java's % keeps the dividend's sign, so -370 becomes -10 rather than 350.
    angleExtent %= 360;
    angleStart %= 360;

    calcVal.CorrRx = (float) rx;
    calcVal.CorrRy = (float) ry;
    calcVal.Cx = (float) cx;
    calcVal.Cy = (float) cy;
    calcVal.AngleStart = (float) angleStart;
    calcVal.AngleExtent = (float) angleExtent;

    return calcVal;
  }

  /**
   * Maps an angle for an ellipse with the given squared width-to-height ratio. With a ratio of 1
   * the angle is unchanged: for 30, cos x = 1/sqrt(1/3 + 1) = 0.866, which gives 30.
   */
  private double ConvertArcAngle(float sqrd1Tod2, float angle) {
    double angleRad = Math.toRadians(angle);
    double tan = Math2.Tan(angleRad);
    double cosx = 1.0 / Math.sqrt(sqrd1Tod2 * (tan*tan) + 1);

    double xRad = Math2.Acos(cosx);
    double x = Math.toDegrees(xRad);
    // acos only yields 0 to 90 here, so the quadrant index of |angle| mirrors that result into the
    // right quadrant. For 120, q = 1 and 180 - 60 = 120.
    int q = Math.abs((int) angle)/90;

    switch (q & 3) {
      case 1:
        x = 180.0 - x;
        break;
      case 2:
        x = 180.0 + x;
        break;
      case 3:
        x = 360.0 - x;
        break;
    }
    if (angle < 0) {
      x = -x;
    }
    // Whole turns are added back. For 400, q & 3 is 0, x comes out as 40, and 360 is added to give
    // 400.
    x += (double)((int) angle / 360 * 360);
    return x;
  }

  private Arc2D makeArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
    float d1Tod2;
    float sqrd1Tod2;
    float start;
    float extent;

    // Only the positive side is clamped, to one full turn.
    if (sweepAngle >= 360.0f) {
      sweepAngle = 360.0f;
    }

    d1Tod2 = width / height;
    sqrd1Tod2 = d1Tod2 * d1Tod2;

    start = (float) ConvertArcAngle(sqrd1Tod2, startAngle);
    extent = (float) ConvertArcAngle(sqrd1Tod2, startAngle + sweepAngle) - start;

    Arc2D shape = new Arc2D(x, y, width, height, -start, -extent, 0);

    return shape;
  }

  private void appendPointsCubic(ibex4.utils.StringBuilder exec, SvgPoint curve_end, SvgPoint control1, SvgPoint control2) {
    exec.append(" ").append(round(control1.x)).append(" ").append(round(control1.y)).append(" ")
          .append(round(control2.x)).append(" ").append(round(control2.y)).append(" ")
          .append(round(curve_end.x)).append(" ").append(round(curve_end.y)).append(" c");
  }

  /**
   * Convert the SVG "arc to" path element into approximations in the PDF realm.
   *
   * @param exec
   * @param curve
   */

  private void appendPointsEllipticArcTo(ibex4.utils.StringBuilder exec, GPEllipticArcTo curve) {
    /*
     * Output nothing if the curve has zero length
     */

    if (curve == null) {
      return;
    }

    // Coincident endpoints draw nothing.
    if ((curve.start.x == curve.end.x) && (curve.start.y == curve.end.y)) {
      return;
    }

    ArcParameters parameters = GetCalculatedArcValues(curve);

    if (parameters == null) {
      return;
    }

    /*
     * Calculate the arc's transform matrix
     */

    Arc2D arc = makeArc(
          parameters.Cx - parameters.CorrRx,
          parameters.Cy - parameters.CorrRy,
          parameters.CorrRx * 2,
          parameters.CorrRy * 2,
          parameters.AngleStart,
          parameters.AngleExtent);

    if (arc == null) {
      return;
    }

    // The x-axis rotation is applied about the arc centre to every generated point. A zero
    // rotation uses an identity matrix.
    SvgMatrix matrix = null;

    /*
     * Use the x axis rotation angle only, rotating about the arc centre.
     */

    if (curve.x_axis_rotation != 0.0F) {
      SvgTransform rotate = new SvgTransform();
      rotate.setRotate(curve.x_axis_rotation, parameters.Cx, parameters.Cy);
      matrix = rotate.getMatrix();

    } else {
      matrix = new SvgMatrix();
    }

    ArcIterator itr = new ArcIterator(arc);

    while(itr.isDone() == false) {
      SvgPoint curve_end = null;

      float[] coords = new float[6];
      int result = itr.currentSegment(coords);
      // Only cubic and line segments are written, after rotation. No move is emitted, so the arc
      // continues from the current point. Other segment codes are ignored.
      switch (result) {
        // cubic segment
        case 2:
          SvgPoint control1 = new SvgPoint(coords[0], coords[1]);
          SvgPoint control2 = new SvgPoint(coords[2], coords[3]);

          curve_end = new SvgPoint(coords[4], coords[5]);

          matrix.transformPoint(control1);
          matrix.transformPoint(control2);
          matrix.transformPoint(curve_end);

          appendPointsCubic(exec, curve_end, control1, control2);
          break;

        // line segment
        case 5:
          curve_end = new SvgPoint(coords[0], coords[1]);
          matrix.transformPoint(curve_end);
          appendPointsLineTo(exec, curve_end);
          break;

        default:
      }

      itr.next();
    }
  }



  /**
   * Fill in the initial font handle and size, data and properties from the node.
   * @param rc
   * @param node
   * @param data
   */
  
  public static void getFontHandle(RenderingContext rc, Node node, SvgFontData data) {
    // The font properties are resolved through a temporary FOBlock. The size comes back in mps,
    // and 0.001 turns 12000 into 12 points.
    String font_family = node.getFontFamily().getString();
    String font_style = node.getFontStyle().getString();
    String font_weight = node.getFontWeight().getString();
    String font_size = node.getFontSize().getString();
    
    FOBlock inter = new FOBlock(rc);
    inter.setProperty((short) 64, font_family);
    inter.setProperty((short) 66, font_size);
    inter.setProperty((short) 70, font_style);
    inter.setProperty((short) 72, font_weight);
        
    data.font_size_pts = inter.get((short) 66).getMps(inter) * 0.001f;
    data.font_handle = rc.getFontHandle(inter);
  }
  
  /**
   * Same as above, but the first character's code point is also passed to the font lookup.
   */
  public static void getFontHandle(RenderingContext rc, Node node, SvgFontData data, int code_point) {
    String font_family = node.getFontFamily().getString();
    String font_style = node.getFontStyle().getString();
    String font_weight = node.getFontWeight().getString();
    String font_size = node.getFontSize().getString();
    
    FOBlock inter = new FOBlock(rc);
    inter.setProperty((short) 64, font_family);
    inter.setProperty((short) 66, font_size);
    inter.setProperty((short) 70, font_style);
    inter.setProperty((short) 72, font_weight);
        
    data.font_size_pts = inter.get((short) 66).getMps(inter) * 0.001f;
    data.font_handle = rc.getFontHandle(inter, code_point);
  }
  
  /**
   * Render some text. This is approached by creative hacking of FO dynamic formatting.
   * A FO block is created from the font handle.
   * 
   * @param exec
   * @param node
   * @param brush
   * @param pen
   * @param text
   * @param fill
   */

  private void fillOrDrawText(ibex4.utils.StringBuilder exec, Node node, IIbexBrush brush, IbexPen pen, GPText text, boolean fill) {
    /*
     * Write whatever is left out
     */
    
    write(exec);
    // Pending path operators are written and the buffer is cleared before the text is drawn. This
    // keeps them in order ahead of the text, and the caller's final write does not emit them
    // twice.
    exec.setLength(0);
    
    /*
     * Validate: if text is not there, then don't attempt to output.
     */
    
    String buffer = text.getBuffer();
    // Empty text returns after the pending operators have been flushed.
    if (StringHelper.empty(buffer) == true) {
      return;
    }
    
    /*
     * Get the font handle and font size
     */
    
    SvgFontData data = new SvgFontData();
    if (buffer.length() > 0) {
      getFontHandle(_info.rc, node, data, buffer.charAt(0));
    } else {
      getFontHandle(_info.rc, node, data);
    }
    
    Run run = new Run(data.font_size_pts, data.font_handle, 0L);
    
    /*
     * Process the svg text into an array of letters for the specified fonts  
     */
    
    ibex4.utils.StringBuilder tmp = new ibex4.utils.StringBuilder(buffer);
    GenericList letters = run.convertStringToLetters(_info.rc, tmp, data.font_handle);
    
    Iterator letteritr = letters.iterator();
    while(letteritr.hasNext()) {
      Letter letter = (Letter)letteritr.next();
      // Every letter is forced onto the chosen font handle.
      letter.font_handle = data.font_handle;
      run.push_back(letter);
    }
    
    /*
     * Add the font to the resources list so they are defined in the resource part of the PDF stream.
     */
    
    ILogicalFont logicalfont = _info.rc.getFont(data.font_handle);
    
    // The font is registered with the catalog and in resource usage, so the resource dictionary
    // can name it.
    IPhysicalFont physical = _info.rc.getPhysicalFontFromLogicalFont(_info.rc, logicalfont);

    _info.rc.getCatalog().addFont(physical);
    _info.resource_usage.add("Font", (ANamedPDFObject)physical);
    
    /*
     * Write the text within the container
     */
    
    TextStateRGB state = new TextStateRGB();
    
    try {
      // The rendering context is about to write to _stream directly. Without this flush, text
      // still buffered in _writer could land after the text operators and break the operator
      // order.
      _writer.flush();
    } catch(Exception exo) {
      throw new RuntimeException(exo);
    }
    
    // Paired with popStream at the end. Until then the rendering context writes into this SVG's
    // stream.
    _info.rc.pushStream(_stream);
    
    /*
     * Align the text
     */
    
    float align_offset = 0.0f;
    
    // This q is closed by the popTransform after endText.
    translateTransformAndPush(text.getX() + align_offset, text.getY(), "text xy");

    run.establishFont(_info.rc, state);
    
    float horizontal_scale = 100.0f;
    // Scaling is applied only when a forced length exists and the unforced length is nonzero,
    // which avoids dividing by zero.
    if ((text.forced_length != null) && (text.unforced_length != 0)) {
      horizontal_scale = text.forced_length.getFloat() / text.unforced_length;
      state.setHorizontalScaling(_info.rc, horizontal_scale);
    }
    
    /*
     * Output the text
     */
    
    state.beginText(_info.rc);
    run.writeAsPDF(_info.rc, state, true, true, null, true);
    state.endText(_info.rc);
    
    popTransform(node);
    
    /*
     * Underlines. It is simplest to handle them here,
     * after the end of the text above.
     */
    
    String deco = text.getDecoration();
    
    if ("underline".equals(deco) == true) {
      FOColour underline_color = null;
      
      float leading = data.font_size_pts * 1.2f;
      int allocation_offset_start_edge = 0;
      
      // Font metrics are multiplied by the size in points, and the text length by 1000, giving
      // mps. A length of 50 becomes 50000.
      int underline_offset_mps = (int) (logicalfont.getUnderlineOffset() * data.font_size_pts);
      int width_of_text_mps = (int) (text.getLen() * 1000);
      int height_of_underline_mps = (int) (logicalfont.getUnderlineThickness() * data.font_size_pts);
      
      translateTransformAndPush(text.getX() + align_offset, text.getY(), "underline xy");

      // A solid fill brush replaces the pen, so the underline takes the fill colour at width 1.
      if (brush instanceof IbexSolidBrush) {
        IbexSolidBrush solid = (IbexSolidBrush) brush;
        pen = new IbexPen(solid.getColor().value, 1.0f, 1.0f, null, null, null, 0);
      }
      
      if (pen != null) {
        ibex4.utils.StringBuilder temp = new ibex4.utils.StringBuilder();
        setStrokeColorOnly(temp, pen);
        _info.rc.write(temp.toString());
      }
      
      state.handleUnderline(_info.rc, 0, allocation_offset_start_edge, underline_offset_mps, width_of_text_mps, height_of_underline_mps, underline_color);        
      
      popTransform(node);
    }
    
    // Every path after the empty-text check reaches this pop.
    _info.rc.popStream();
  }

  /**
   * Push a clip
   *
   * @param rect
   */

  public int pushClip(SvgRect rect) {
    // A null rectangle opens nothing and returns 0.
    if (rect == null) {
      return 0;
    }
    ;

    ibex4.utils.StringBuilder exec = new ibex4.utils.StringBuilder();
    exec.append(" q ").append(round(rect.getX())).append(" ").append(round(rect.getY())).append(" ")
          .append(round(rect.getWidth())).append(" ").append(round(rect.getHeight())).append("  re W n ");
    write(exec);
    // The top is pushed again, so the pop after the matching Q leaves the stack balanced.
    _tstack.push(_tstack.peek());
    return 1;
  }

  /**
   * Push a clip in the form of a graphics path
   *
   * @param path
   */

  public int pushClip(IbexGraphicsPath path) {
    ibex4.utils.StringBuilder exec = new ibex4.utils.StringBuilder();

    /*
     * Paths
     */

    GenericList subsets = breakPathIntoSubsets(path);
    Iterator subsetitr = subsets.iterator();
    while(subsetitr.hasNext()) {
      Object subset = subsetitr.next();
      if (subset instanceof GPRect) {
        appendPointsRect(exec, (GPRect) subset);
      } else if (subset instanceof GPCircle) {
        appendPointsCircle(exec, (GPCircle) subset);
      } else if (subset instanceof GPEllipse) {
        appendPointsEllipse(exec, (GPEllipse) subset);
      } else if (subset instanceof GPCurveTo) {
        appendPointsCurve(exec, (GPCurveTo) subset);
      } else if (subset instanceof GenericList) {
        appendPointsList(exec, (GenericList) subset);
      } else if (subset instanceof GPClosePath) {
        exec.append(" h");
      } else if (subset instanceof GPText) {
        // Text is skipped, so a clip made only of text writes a q with no clipping path.
        Logger.getLogger().info("using text as a clip-path is not supported");
      }
    }

    /*
     * Write out the clipping path
     */

    write(" q ");
    // The q comes before the path, so a later Q removes the clip. W n clips without painting.
    write(exec);
    write(" W n");

    Transform tr = new Transform(_tstack.peek());
    _tstack.push(tr);

    return 1;
  }


  /**
   * Get the currently allocated rendering context
   *
   * @return
   */

  public RenderingContext getRC() {
    return _info.rc;
  }

  /**
   * XObjects are external referenced objects contained within a PDF file.
   * Here we tell the outer rendering context that it needs to create an image.
   *
   * @param logical_image
   */

  public void ReferenceExternalImage_Vector(RenderingContext pdf_rc, VectorImage logical_image, SvgRect dest_rect, int image_width_mps, int image_height_mps) {
    if ((pdf_rc == null) || (logical_image == null)) {
      return;
    }
    ;

    /*
     * Create the external image xobject if it needs to be created.
     */

    pdf_rc.createImageXObjectIfNeeded(logical_image);

    /*
     * Get the XObject
     */

    XObject x_object = logical_image.getXObject();
    if (x_object == null) {
      return;
    }

    /*
     * Windup execution string
     */

    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();

    /*
     * Scale the image for the bounding size. Drop the midpoint by the image height.
     */

    float use_height = 200.0f;
    float use_x = 0.0f;
    float use_y = 0.0f;

    // Without a destination rectangle the image is placed at the origin with a height of 200.
    if (dest_rect != null) {
      use_height = dest_rect.getHeight();
      use_x = dest_rect.getX();
      use_y = dest_rect.getY();
    }
    
    /*
     * make a point for the scale.
     */
    
    Transform scaling_matrix = new Transform(1,0,0,1,use_x, use_y);
    
    float image_scaled_ratio_width = 1.0f;
    float image_scaled_ratio_height = 1.0f;
    
    /*
     * Fit the image to the destination rectangle.
     */
    
    int image_width = logical_image.getWidthMps();
    int image_height = logical_image.getHeightMps();
    if ((dest_rect != null) && (image_width != 0)) {
      // The destination width in points is multiplied by 1000 to compare with the image width in
      // mps. A 100-point destination over a 50000 mps image gives 2.0. A zero image size keeps the
      // ratio at 1.
      image_scaled_ratio_width = (dest_rect.getWidth() * 1000) / image_width;
    }

    if ((dest_rect != null) && (image_height != 0)) {
      image_scaled_ratio_height = (dest_rect.getHeight() * 1000) / image_height;
    }
    
    scaling_matrix.multiply(image_scaled_ratio_width, 0, 0, image_scaled_ratio_height, 0, 0);
    scaling_matrix.fixupExponents();
     
    /*
     * There is always an obvious translate operation that needs to be performed prior to performing
     * an optional scale.
     * Used arbitrary 1s for this.
     */
    
    buff.append(" q 1 0 0 -1 1 ").append(round(use_height)).append(" cm");
    write(buff.toString());
    buff.setLength(0);
    
    // dy is negated to match the Y flip written just before.
    buff.append(" ")
          .append(round(scaling_matrix.m11)).append(" ")
          .append(round(scaling_matrix.m12)).append(" ")
          .append(round(scaling_matrix.m21)).append(" ")
          .append(round(scaling_matrix.m22)).append(" ")
          .append(round(scaling_matrix.dx)).append(" ")
          .append(round(-scaling_matrix.dy)).append(" cm");
    
    write(buff.toString());
    
    buff.setLength(0);
    // Do paints the image, and Q closes the q opened by the flip.
    buff.append(" ")
          .append(" /").append(x_object.getName().getValue()).append(" Do Q ");
    
    write(buff.toString());

    /*
     * Add the resource used type to the info
     */

    _info.resource_usage.add("XObject", x_object);

    /*
     * Now add the catalog object to the unwritten list so that both it and all of its children get written.
     */

    Catalog catalog = pdf_rc.getCatalog();
    if (catalog == null) {
      return;
    }

    catalog.addUnwrittenObject(new RenderedObject(pdf_rc, x_object));
    addUnwrittenAdditionalObjectsToCatalog(pdf_rc, catalog, x_object);
  }

  /**
   * XObjects are external referenced objects contained within a PDF file.
   * Here we tell the outer rendering context that it needs to create an image.
   *
   * @param logical_image
   */

  public void ReferenceExternalImage_Bitmap(RenderingContext pdf_rc, LogicalImage logical_image, SvgRect dest_rect) {
    if ((pdf_rc == null) || (logical_image == null)) {
      return;
    }
    ;

    /*
     * Create the external image xobject if it needs to be created.
     */

    pdf_rc.createImageXObjectIfNeeded(logical_image);

    /*
     * Get the XObject
     */

    XObject x_object = logical_image.getXObject();
    if (x_object == null) {
      return;
    }

    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();

    /*
     * Scale the image for the bounding size. Drop the midpoint by the image height.
     */

    float use_width = 200.0f;
    float use_height = 200.0f;
    float use_x = 0.0f;
    float use_y = 0.0f;

    if (dest_rect != null) {
      use_width = dest_rect.getWidth();
      use_height = dest_rect.getHeight();
      use_x = dest_rect.getX();
      use_y = dest_rect.getY();
    }

    // Image XObjects paint into the unit square, so the second cm scales by the destination width
    // and height directly. For a 100 by 50 destination it writes "100 0 0 50 x -y cm".
    buff.append(" q 1 0 0 -1 1 ").append(round(use_height)).append(" cm");
    write(buff.toString());
    buff.setLength(0);
    // The Y offset is negated because the first cm flipped the Y axis. The q opened above is
    // closed by the Q after Do.
    buff.append(" ")
          .append(round(use_width)).append(" 0 0 ")
          .append(round(use_height)).append(" ")
          .append(round(use_x)).append(" ")
          .append(round(-use_y)).append(" cm")
          .append(" /").append(x_object.getName().getValue()).append(" Do Q ");

    write(buff.toString());

    /*
     * Add the resource used type to the info
     */

    _info.resource_usage.add("XObject", x_object);

    /*
     * Now add the catalog object to the unwritten list so that both it and all of its children get written.
     */

    Catalog catalog = pdf_rc.getCatalog();
    if (catalog == null) {
      return;
    }

    catalog.addUnwrittenObjectAndFlush(new RenderedObject(pdf_rc, x_object));
    addUnwrittenAdditionalObjectsToCatalog(pdf_rc, catalog, x_object);
  }

  /**
   * When adding additional objects such as DeviceIndependant soft masks (SMask), we need to
   * add these (flagged as) unwritten to the catalog object so that they can be written out to the stream
   *
   * @param pdf_rc
   * @param catalog
   * @param x_object
   */

  private void addUnwrittenAdditionalObjectsToCatalog(RenderingContext pdf_rc, Catalog catalog, XObject x_object) {
    if (catalog == null) {
      return;
    }
    ;

    /*
     * Add unwritten objects to the catalog
     */

    GenericList additionals = x_object.getAdditionalObjects();
    // A null list adds nothing. Each additional object is queued separately, so it is written out
    // alongside the image.
    if (additionals != null) {
      Iterator additionalitr = additionals.iterator();
      while(additionalitr.hasNext()) {
        PDFObject additional = (PDFObject)additionalitr.next();
        catalog.addUnwrittenObject(new RenderedObject(pdf_rc, additional));
      }
    }
  }

  /*
    Table 8 — Alignment types
  Value Meaning
  xMinYMin Align min-x of the element’s viewBox with the smallest X value of the viewport.
  Align min-y of the element’s viewBox with the smallest Y value of the viewport.
  xMidYMin Align the midpoint X value of the element’s viewBox with the midpoint X value of the
  viewport. Align min-y of the element’s viewBox with the smallest Y value of the viewport.
  xMaxYMin Align min-x+width of the element’s viewBox with the maximum X value of the
  viewport. Align min-y of the element’s viewBox with the smallest Y value of the viewport.
  xMinYMid Align min-x of the element’s viewBox with the smallest X value of the viewport.
  Align the midpoint Y value of the element’s viewBox with the midpoint Y value of the
  viewport.
  xMidYMid (This is the default value) Align the midpoint X value of the element’s viewBox with the
  midpoint X value of the viewport. Align the midpoint Y value of the element’s viewBox
  with the midpoint Y value of the viewport. xMaxYMid
  Align min-x+width of the element’s viewBox with the maximum X value of the
  viewport. Align the midpoint Y value of the element’s viewBox with the midpoint Y value
  of the viewport.
  xMinYMax
  Align min-x of the element’s viewBox with the smallest X value of the viewport. Align
  min-y+height of the element’s viewBox with the maximum Y value of the viewport.
  xMidYMax
  Align the midpoint X value of the element’s viewBox with the midpoint X value of the
  viewport. Align min-y+height of the element’s viewBox with the maximum Y value of
  the viewport.
  xMaxYMax Align min-x+width of the element’s viewBox with the maximum X value of the
  viewport. Align min-y+height of the element’s viewBox with the maximum Y value of
  the viewport.
  */

  private float xMin(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    return 0;
  }

  private float xMid(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    // Centres the scaled viewBox. A width of 200 with a viewBox width of 50 at scale 2 gives (200
    // - 100) / 2 = 50.
    return (containing_rect.getWidth() - (viewBox.width * scaling.x)) / 2;
  }

  private float xMax(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    return containing_rect.getWidth() - (viewBox.width * scaling.y);
  }

  private float yMin(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    return 0;
  }

  private float yMid(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    // A height of 100 with a viewBox height of 40 at scale 2 gives (100 - 80) / 2 = 10.
    return (containing_rect.getHeight() - (viewBox.height * scaling.y)) / 2;
  }

  private float yMax(SvgViewbox viewBox, SvgRect containing_rect, SvgPoint scaling) {
    return containing_rect.getHeight() - (viewBox.height * scaling.y);
  }

  private void fitToViewBox(
          String align,
          String meet,
          SvgViewbox viewBox,
          SvgRect containing_rect,
          SvgPoint out_translate,
          SvgPoint out_scale) {
    out_translate.x = 0;
    out_translate.y = 0;
    out_scale.x = 1;
    out_scale.y = 1;

    // An empty viewBox leaves an identity scale and a zero translation.
    if (viewBox.getIsEmpty() == true) {
      return;
    }

    // Per-axis scales before alignment. A 200x100 viewport over a 100x100 viewBox gives 2 and 1.
    // "none" keeps them unequal; otherwise "meet" takes 1 and anything else takes 2.
    out_scale.x = containing_rect.getWidth() / viewBox.width;
    out_scale.y = containing_rect.getHeight() / viewBox.height;

    if ("none".equals(align) == false) {
      /*
       * If "meet" then we fit the whole viewbox into the viewport, scaling the viewbox as much as
       * we can to squeeze each edge to the upper limits. Therefore, the smaller scale is taken.
       * "slice" is the opposite.
       */

      if ("meet".equals(meet) == true) {
        // Any value other than "meet", including null, takes the larger scale.
        out_scale.x = Math.min(out_scale.x, out_scale.y);
      } else {
        out_scale.x = Math.max(out_scale.x, out_scale.y);
      }

      /*
       * Use a uniform scale
       */

      out_scale.y = out_scale.x;

      // An unrecognised align value keeps the uniform scale but leaves the translation at 0.
      if ("xMinYMin".equals(align) == true) {
        out_translate.x = xMin(viewBox, containing_rect, out_scale);
        out_translate.y = yMin(viewBox, containing_rect, out_scale);
      } else if ("xMidYMin".equals(align) == true) {
        out_translate.x = xMid(viewBox, containing_rect, out_scale);
        out_translate.y = yMin(viewBox, containing_rect, out_scale);
      } else if ("xMaxYMin".equals(align) == true) {
        out_translate.x = xMax(viewBox, containing_rect, out_scale);
        out_translate.y = yMin(viewBox, containing_rect, out_scale);
      } else if ("xMinYMid".equals(align) == true) {
        out_translate.x = xMin(viewBox, containing_rect, out_scale);
        out_translate.y = yMid(viewBox, containing_rect, out_scale);
      } else if ("xMidYMid".equals(align) == true) {
        out_translate.x = xMid(viewBox, containing_rect, out_scale);
        out_translate.y = yMid(viewBox, containing_rect, out_scale);
      } else if ("xMaxYMid".equals(align) == true) {
        out_translate.x = xMax(viewBox, containing_rect, out_scale);
        out_translate.y = yMid(viewBox, containing_rect, out_scale);
      } else if ("xMinYMax".equals(align) == true) {
        out_translate.x = xMin(viewBox, containing_rect, out_scale);
        out_translate.y = yMax(viewBox, containing_rect, out_scale);
      } else if ("xMidYMax".equals(align) == true) {
        out_translate.x = xMid(viewBox, containing_rect, out_scale);
        out_translate.y = yMax(viewBox, containing_rect, out_scale);
      } else if ("xMaxYMax".equals(align) == true) {
        out_translate.x = xMax(viewBox, containing_rect, out_scale);
        out_translate.y = yMax(viewBox, containing_rect, out_scale);
      }
    }
  }

  /**
   * Fit the viewbox into the containing rectangle according to the preserveAspectRatio property.
   *
   * @param element
   * @param containing_rect
   * @param viewbox
   * @param out_translation
   * @param out_scaling
   */

  public int fitToViewbox(Node element, SvgRect containing_rect, SvgViewbox viewbox, SvgPoint out_translation, SvgPoint out_scaling, boolean render_results) {

    /*
     * Get the PAR for the translation and scale
     */

    PreserveAspectRatioProperty spar = element.getPreserveAspectRatioProperty();

    String align = spar.getAlign();
    String meet = spar.getMeet();
    fitToViewBox(align, meet, viewbox, containing_rect, out_translation, out_scaling);

    /*
     * The transform stack needs scaling before transforming
     */

    int pop_count = 0;
    // The translate is written before the scale, so in the PDF CTM content is scaled first and
    // then offset by the translation in container units. With a nonzero scale this opens two q
    // levels and returns 2; a zero scale factor adds none, so it returns 1.
    if (render_results == true) {
      pop_count += translateTransformAndPush(out_translation.x, out_translation.y, "fitToViewbox");
      pop_count += scaleTransform(out_scaling.x, out_scaling.y);
    }

    return pop_count;
  }

  /**
   * Append to the stream and also pass out an array of stroking parameters such as joins, caps, dashes and stroke width
   *
   * @param exec
   * @param pen
   */

  public void setStrokeColor(ibex4.utils.StringBuilder exec, IbexPen pen) {
    /*
     * Get the stroke width and don't bother if not significant.
     */

    float stroke_width = pen.getStrokeWidth();
    // Below 1e-05 nothing is set: colour, width, dash, cap and join all stay inherited.
    if (stroke_width < 1e-05) {
      return;
    }

    float[] vector = PDFColorFactory.getColorVector(_info.rc, pen.getColor());

    float R = 0;
    float G = 0;
    float B = 0;

    float A = pen.getStrokeOpacity();

    if (vector != null) {
      if (vector.length > 0) {
        R = vector[0];
      }

      if (vector.length > 1) {
        G = vector[1];
      }

      if (vector.length > 2) {
        B = vector[2];
      }

      // A fourth colour component overrides the pen's stroke opacity.
      if (vector.length > 3) {
        A = vector[3];
      }
    }

    appendOpacity(exec, A, true);

    exec.append(" ").append(round(R)).append(" ").append(round(G)).append(" ").append(round(B)).append(" RG ")
          .append(round(stroke_width)).append(" w");

    float[] dash_array = pen.getDashArray();
    // Dash values are written one by one; PDF cycles an odd-length array as SVG repeats it. Fewer
    // than two values write no d operator, so the inherited dash stays.
    if ((dash_array != null) && (dash_array.length >= 2)) {
      exec.append(" [");
      for (int i = 0; i < dash_array.length; i++) {
        exec.append(" ").append(round(dash_array[i]));
      }

      exec.append("] 0 d ");
    }

    String linecap = pen.getLineCap();
    if (linecap != null) {
      // Round maps to 1 and square to 2; any other value maps to butt (0). A null cap writes no J.
      if ("round".equals(linecap) == true) {
        exec.append(" 1 J");
      } else if ("square".equals(linecap) == true) {
        exec.append(" 2 J");
      } else {
        exec.append(" 0 J");
      }
    }

    String linejoin = pen.getLineJoin();

    // Round maps to 1 and bevel to 2; any other value maps to miter (0). A null join writes no j.
    if (linejoin != null) {
      if ("round".equals(linejoin) == true) {
        exec.append(" 1 j");

      } else if ("bevel".equals(linejoin) == true) {
        exec.append(" 2 j");

      } else {
        exec.append(" 0 j");
      }
    }

    float miter_limit = pen.getMiterLimit();
    // The miter limit is always written.
    exec.append(" ").append(round(miter_limit)).append(" M");
  }

  /**
   * Set the stroking color (only). Do not set line joins, caps, etc. For text only.
   *
   * @param exec
   * @param pen
   */

  public void setStrokeColorOnly(ibex4.utils.StringBuilder exec, IbexPen pen) {
    // There is no width check and no cap, join or dash; this is used for text underlines.
    float[] vector = PDFColorFactory.getColorVector(_info.rc, pen.getColor());

    float R = 0;
    float G = 0;
    float B = 0;

    float A = pen.getStrokeOpacity();

    if (vector != null) {
      if (vector.length > 0) {
        R = vector[0];
      }

      if (vector.length > 1) {
        G = vector[1];
      }

      if (vector.length > 2) {
        B = vector[2];
      }

      if (vector.length > 3) {
        A = vector[3];
      }
    }

    appendOpacity(exec, A, true);

    exec.append(" ").append(round(R)).append(" ").append(round(G)).append(" ").append(round(B)).append(" RG ");
  }

  /**
   * Set the brush matrix for gradient usage
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Radial(ibex4.utils.StringBuilder exec, IbexRadialGradientBrush brush, SvgRect rect) {
    if ("userSpaceOnUse".equals(brush.getGradientUnits())) {
      setFillColorOnce_Radial_userSpaceOnUse(exec, brush, rect);
    } else {
      setFillColorOnce_Radial_objectBoundingBox(exec, brush, rect);
    }
  }

  /**
   * Apply gradient-transform if non-null
   * @param brush Supplies the gradient-transform.
   * @param coords Supplies a set of points to scale
   */
  
  private void applyGradientTransform(IbexLinearGradientBrush brush, AxialCoordinates coords) {
    // The gradient transform moves the gradient's defining points, after any bounding-box mapping,
    // rather than the pattern matrix.
    if (brush.gradientTransform != null) {
      SvgMatrix mat = brush.gradientTransform.getMatrix();
      
      SvgPoint p1 = new SvgPoint(coords.x1, coords.y1);
      mat.transformPoint(p1);
      coords.x1 = p1.x;
      coords.y1 = p1.y;
      
      SvgPoint p2 = new SvgPoint(coords.x2, coords.y2);
      mat.transformPoint(p2);
      coords.x2 = p2.x;
      coords.y2 = p2.y;
    }
  }
  
  /**
   * Apply gradient-transform if non-null
   * @param brush Supplies the gradient-transform.
   * @param coords Supplies a set of points to scale
   */
  
  private void applyGradientTransform(IbexRadialGradientBrush brush, RadialCoordinates coords) {
    if (brush.gradientTransform != null) {
      SvgMatrix mat = brush.gradientTransform.getMatrix();
      
      SvgPoint p1 = new SvgPoint(coords.fx, coords.fy);
      mat.transformPoint(p1);
      coords.fx = p1.x;
      coords.fy = p1.y;
      
      SvgPoint p2 = new SvgPoint(coords.cx, coords.cy);
      mat.transformPoint(p2);
      coords.cx = p2.x;
      coords.cy = p2.y;
    }
  }
  
  /**
   * Set the brush matrix for radial gradient usage for userSpaceOnUse
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Radial_userSpaceOnUse(
        ibex4.utils.StringBuilder exec,
        IbexRadialGradientBrush brush, SvgRect rect) {
    /*
     * Get the catalog
     */

    Catalog catalog = _info.rc.getCatalog();
    if (catalog == null) {
      return;
    }

    /*
     * Get the colour blend
     */

    SvgColorBlend blend = brush.getColorBlend();
    if ((blend == null) || (GenericList.empty(blend.colors) == true)) {
      return;
    }

    RadialCoordinates coords = new RadialCoordinates();
    // User-space coordinates are used as given, with no bounding-box mapping.
    coords.fx = brush.fx;
    coords.fy = brush.fy;

    coords.cx = brush.cx;
    coords.cy = brush.cy;
    coords.cr = brush.r;

    /*
     * Separate colour samples into equal numbers
     */

    GenericList bounds = new GenericList();
    GenericList colors = new GenericList();

    // Only the interior stop positions become bounds; the first and last are dropped. Stops at 0,
    // 0.4 and 1 give three colours and the bounds [0.4].
    int count = 0;
    for (count = 0; count < blend.colors.size(); count++) {
      FOColour color1 = (FOColour) blend.colors.getAt(count);

      colors.push_back(color1);

      if ((count > 0) && (count < (blend.positions.size() - 1))) {
        bounds.push_back(blend.positions.getAt(count));
      }
    }
    
    applyGradientTransform(brush, coords);

    /*
     * Create or reference a graphical state for the alpha channel.
     */
    
    int opacity_extgstate_number = 0;
    // An opacity of exactly 1 passes 0, which means no opacity state.
    if (brush.opacity != 1.0f) {
      opacity_extgstate_number = this.createOpacityExtGState(brush.opacity);
    }

    /*
     * Get a complex radial gradient and lookup for opacity
     */

    ComplexPattern pattern = catalog.createNewRadialGradient(_info.resource_usage, colors, bounds, coords, blend.positions, opacity_extgstate_number);
    // PDF patterns live in the page's default space, not the current CTM, so the pattern is given
    // the tracked world transform. This is why every q must push and every Q must pop _tstack
    // exactly once.
    pattern.setCumulativeTransformFromSVGBase(_tstack.peek());

    /*
     * Add the pattern to the page resources
     */

    addPattern(pattern);
    // A "%" comment runs to the end of the line, so the newline ending each of these strings is
    // required to keep the following operators live.
    exec.append(" /Pattern cs % select non-stroking color space\n");
    exec.append(new StringBuffer().append(" /").append(pattern.getNamedPDFObjectName()).append(" scn % select non-stroking color space\n").toString());
  }

  /**
   * Set the brush matrix for radial gradient usage of objectBoundingBox
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Radial_objectBoundingBox(
        ibex4.utils.StringBuilder exec,
        IbexRadialGradientBrush brush, SvgRect rect) {
    /*
     * Get the colour blend
     */

    SvgColorBlend blend = brush.getColorBlend();
    if ((blend == null) || (GenericList.empty(blend.colors) == true)) {
      return;
    }

    RadialCoordinates coords = new RadialCoordinates();

    /*
     * Separate colour samples into equal numbers
     */

    GenericList bounds = new GenericList();
    GenericList colors = new GenericList();

    int count = 0;
    for (count = 0; count < blend.colors.size(); count++) {
      FOColour color1 = (FOColour) blend.colors.getAt(count);

      colors.push_back(color1);

      if ((count > 0) && (count < (blend.positions.size() - 1))) {
        bounds.push_back(blend.positions.getAt(count));
      }
    }
    
    /*
     * Create from the rectangular coordinates.
     * Transform the transform matrix to objectBoundingBox.
     */
    
    coords.fx = rect.getX() + rect.getWidth() * brush.fx;
    coords.fy = rect.getY() + rect.getHeight() * brush.fy;
    coords.cx = rect.getX() + rect.getWidth() * brush.cx;
    coords.cy = rect.getY() + rect.getHeight() * brush.cy;
    coords.cr = rect.getWidth() * brush.r;
    
    /*
     * Get the catalog
     */

    Catalog catalog = _info.rc.getCatalog();
    if (catalog == null) {
      return;
    }

    /*
     * Create or reference a graphical state for the alpha channel.
     */
    
    applyGradientTransform(brush, coords);
    
    int opacity_extgstate_number = 0;
    if (brush.opacity != 1.0f) {
      opacity_extgstate_number = this.createOpacityExtGState(brush.opacity);
    }

    /*
     * Get a complex radial gradient and lookup for opacity
     */

    ComplexPattern pattern = catalog.createNewRadialGradient(_info.resource_usage, colors, bounds, coords, blend.positions, opacity_extgstate_number);
    pattern.setCumulativeTransformFromSVGBase(_tstack.peek());
    addPattern(pattern);

    exec.append(" /Pattern cs % select non-stroking color space\n");
    exec.append(new StringBuffer().append(" /").append(pattern.getNamedPDFObjectName()).append(" scn % select non-stroking color space\n").toString());
  }

  /**
   * Set the brush matrix for gradient usage
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Linear(ibex4.utils.StringBuilder exec, IbexLinearGradientBrush brush, SvgRect rect) {
    if ("userSpaceOnUse".equals(brush.getGradientUnits())) {
      setFillColorOnce_Linear_userSpaceOnUse(exec, brush, rect);
    } else {
      setFillColorOnce_Linear_objectBoundingBox(exec, brush, rect);
    }
  }

  /**
   * Set the brush matrix for gradient usage on userSpaceOnUse
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Linear_userSpaceOnUse(
        ibex4.utils.StringBuilder exec,
        IbexLinearGradientBrush brush, SvgRect rect) {
    /*
     * Get the colour blend
     */

    SvgColorBlend blend = brush.getColorBlend();
    if ((blend == null) || (GenericList.empty(blend.colors) == true)) {
      return;
    }

    AxialCoordinates coords = new AxialCoordinates(brush);

    /*
     * Separate colour samples into equal numbers
     */

    GenericList bounds = new GenericList();
    GenericList colors = new GenericList();

    int count = 0;
    for (count = 0; count < blend.colors.size(); count++) {
      FOColour color1 = (FOColour) blend.colors.getAt(count);

      colors.push_back(color1);

      if ((count > 0) && (count < (blend.positions.size() - 1))) {
        bounds.push_back(blend.positions.getAt(count));
      }
    }

    /*
     * Copy rectangular data unscaled.
     */

    Catalog catalog = _info.rc.getCatalog();

    if (catalog == null) {
      return;
    }

    coords.x1 = brush.x1;
    coords.x2 = brush.x2;
    coords.y1 = brush.y1;
    coords.y2 = brush.y2;
    
    /*
     * Create or reference a graphical state for the alpha channel.
     */
    
    applyGradientTransform(brush, coords);
    
    int opacity_extgstate_number = 0;
    if (brush.opacity != 1.0f) {
      opacity_extgstate_number = this.createOpacityExtGState(brush.opacity);
    }

    /*
     * Get a complex axial gradient and lookup for opacity
     */

    ComplexPattern pattern = catalog.createNewLinearGradient(_info.resource_usage, colors, bounds, coords, blend.positions, opacity_extgstate_number);
    pattern.setCumulativeTransformFromSVGBase(_tstack.peek());

    /*
     * Add the pattern to the page resources
     */

    addPattern(pattern);
    exec.append(" /Pattern cs % select non-stroking color space\n");
    exec.append(new StringBuffer().append(" /").append(pattern.getNamedPDFObjectName()).append(" scn % select non-stroking color space\n").toString());
  }

  /**
   * Set the brush matrix for gradient usage on objectBoundingBox
   *
   * @param exec
   * @param brush
   */

  private void setFillColorOnce_Linear_objectBoundingBox(
        ibex4.utils.StringBuilder exec,
        IbexLinearGradientBrush brush,
        SvgRect rect) {
    /*
     * Get the colour blend
     */

    SvgColorBlend blend = brush.getColorBlend();
    if ((blend == null) || (GenericList.empty(blend.colors) == true)) {
      return;
    }

    AxialCoordinates coords = new AxialCoordinates(brush);

    /*
     * Separate colour samples into equal numbers
     */

    GenericList bounds = new GenericList();
    GenericList colors = new GenericList();

    int count = 0;
    for (count = 0; count < blend.colors.size(); count++) {
      FOColour color1 = (FOColour) blend.colors.getAt(count);

      colors.push_back(color1);

      if ((count > 0) && (count < (blend.positions.size() - 1))) {
        bounds.push_back(blend.positions.getAt(count));
      }
    }

    /*
     * Copy rectangular data scaled, then transform the transform matrix into object bounding box.
     */

    Catalog catalog = _info.rc.getCatalog();

    if (catalog == null) {
      return;
    }
    
    // With rect x = 10 and width = 100, x1 = 0 and x2 = 1 map to 10 and 110.
    coords.x1 = rect.getX() + rect.getWidth() * brush.x1;
    coords.x2 = rect.getX() + rect.getWidth() * brush.x2;
    coords.y1 = rect.getY() + rect.getHeight() * brush.y1;
    coords.y2 = rect.getY() + rect.getHeight() * brush.y2;

    /*
     * Create or reference a graphical state for the alpha channel.
     */

    applyGradientTransform(brush, coords);
    
    int opacity_gstate_number = 0;
    if (brush.opacity != 1.0f) {
      opacity_gstate_number = this.createOpacityExtGState(brush.opacity);
    }

    /*
     * Get a complex axial gradient and lookup for opacity
     */

    ComplexPattern pattern = catalog.createNewLinearGradient(_info.resource_usage, colors, bounds, coords, blend.positions, opacity_gstate_number);
    Transform current_world_transform = new Transform(_tstack.peek());
    pattern.setCumulativeTransformFromSVGBase(current_world_transform);
    addPattern(pattern);

    exec.append(" /Pattern cs % select non-stroking color space\n");
    exec.append(new StringBuffer().append(" /").append(pattern.getNamedPDFObjectName()).append(" scn % select non-stroking color space\n").toString());
  }

}
