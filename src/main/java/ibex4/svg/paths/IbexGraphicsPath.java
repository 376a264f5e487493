package ibex4.svg.paths;

import ibex4.collections.GenericList;
import ibex4.interfaces.ILogicalFont;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgFontData;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.TSpanNode;

import java.util.Iterator;

/**
 * A path built from parts for SVG rendering, which also keeps track of the
 * current X and Y values.
 */
public class IbexGraphicsPath
{
  private GenericList/*<GPPart>*/ _parts = new GenericList/*<GPPart>*/ ();
  private float _x, _y;
  private SvgPoint _control_pt2;
  protected float _pre_translate_x, _pre_translate_y;
  private boolean _pre_translate;

  String fill_rule;

  public void setFillRule(String rule)
  {
    fill_rule = rule;
  }

  public String getFillRule()
  {
    return fill_rule;
  }

  public  void setPreTranslate(float x, float y)
  {
    // Once set, the pre-translate flag is never cleared by this class.
    _pre_translate = true;
    _pre_translate_x = x;
    _pre_translate_y = y;
  }

  public boolean getPreTranslate()
  {
    return _pre_translate;
  }

  public int size()
  {
    return GenericList.size(_parts);
  }

  public float getPreTranslateX()
  {
    return _pre_translate_x;
  }

  public float getPreTranslateY()
  {
    return _pre_translate_y;
  }


  public void addRect(float x, float y, float width, float height)
  {
    _parts.push_back(new GPRect(x, y, width, height));
    // After a rectangle, the current point is its x, y corner.
    _x = x;
    _y = y;
  }

  public GenericList/*<GPPart>*/ getParts()
  {
    return _parts;
  }

  /**
   * Adds the text to the path as one part, or as one part per character when the
   * font does not support every character.
   */
  public void addText(RenderingContext rc, Node node, float x, float y, String/*P*/ buffer, boolean need_len, String decoration)
  {
    // Empty or null text adds nothing. Text never moves the current point.
    if (buffer == null || buffer.length() == 0)
    {
      return;
    }

    SvgFontData data = new SvgFontData();
    SvgRenderer.getFontHandle(rc, node, data, buffer.charAt(0));
    ILogicalFont font = rc.getFont(data.font_handle);
    if (font == null)
    {
      return;
    }

    boolean all_chars_same_font = true;
    for (int i = 0; i < buffer.length(); i++)
    {
      if (!font.getSupportsCodePoint(buffer.charAt(i)))
      {
        all_chars_same_font = false;
        break;
      }
    }

    if (all_chars_same_font)
    {
      // The whole string becomes one part. Its length is the measured width scaled by 0.001.
      GPText gptext = new GPText(x, y, buffer, decoration);
      int width = measureTextMps(rc, node, buffer);
      gptext.setLen(width * 0.001f);
      if (node instanceof TSpanNode)
      {
        TSpanNode ts = (TSpanNode) node;
        // A forced length replaces the measured one, and the measured value is kept in
        // unforced_length.
        if (ts.forced_length != null)
        {
          gptext.forced_length = ts.forced_length;
          gptext.unforced_length = gptext.getLen();
          gptext.setLen(gptext.forced_length.getFloat());
        }
      }
      _parts.push_back(gptext);
    }
    else
    {
      // mixed fonts - so make a GPText for each one.

      for (int i = 0; i < buffer.length(); i++)
      {
        char[] chars = new char[1];
        chars[0] = buffer.charAt(i);
        String s = new String(chars);

        GPText gptext = new GPText(x, y, s, decoration);
        int width = measureTextMps(rc, node, s);
        x += width * 0.001f;
        gptext.setLen(width * 0.001f);
        _parts.push_back(gptext);
      }
    }
  }

  public static int measureTextMps(RenderingContext rc, Node node, String buffer)
  {
    SvgFontData data = new SvgFontData();

    // A single character selects its font by that character. Longer strings use the node's font
    // without a character hint.
    if (buffer.length() == 1)
      SvgRenderer.getFontHandle(rc, node, data, buffer.charAt(0));
    else
      SvgRenderer.getFontHandle(rc, node, data);

    ILogicalFont font = rc.getFont(data.font_handle);
    // A missing font measures as zero width rather than failing.
    if (font == null)
      return 0;

    int w = 0;
    String text = buffer.toString();
    for (int i = 0; i < text.length(); i++)
    {
      char ch = text.charAt(i);
      w += font.getWidthOf(ch, 0, data.font_size_pts);
    }
    return w;
  }

  public IbexGraphicsPath moveTo(float x, float y)
  {
    return moveTo(x, y, false);
  }

  public IbexGraphicsPath moveTo(float x, float y, boolean relative)
  {
    if (relative)
    {
      x += _x;
      y += _y;
    }

    _parts.push_back(new GPMoveTo(x,y));
    _x = x;
    _y = y;
    return this;
  }

  public void closePath(char next_cmd, float/*_IN*/[] next_coords, int next_coord_count)
  {
    _parts.push_back(GPClosePath.INSTANCE);

    // march back to find the last moveto if any
    GPMoveTo ptr = null;
    // The scan starts at the close part just pushed and walks back, so it finds the move that
    // began this subpath.
    for (int i = size() - 1; i >= 0; i--)
    {
      if (_parts.get(i) instanceof GPMoveTo)
      {
        ptr = (GPMoveTo) _parts.get(i);
        break;
      }
    }

    // A following relative move is resolved from the start of the closed subpath. With two or more
    // coordinates, that start is pushed as an explicit move. If there was no earlier move, it
    // falls back to (0,0).
    if (next_cmd == 'm')
    {
      if (next_coord_count >= 2)
      {
        // set _x and _y to the start of the closed subpath
        _x = 0.0f;
        _y = 0.0f;
        if (ptr != null)
        {
          _x = ptr.x;
          _y = ptr.y;
        }
        _parts.push_back(new GPMoveTo(_x, _y));
      }
    }
    else
    {
      // For any other next command, the current point returns to the subpath start when one exists
      // and is otherwise left unchanged.
      if (ptr != null)
      {
        _x = ptr.x;
        _y = ptr.y;
      }
    }
  }

  public void closePath()
  {
    _parts.push_back(GPClosePath.INSTANCE);
  }

  public IbexGraphicsPath curveToCubic(SvgPoint end, SvgPoint control1, SvgPoint control2)
  {
    return curveToCubic(end, control1, control2, false);
  }

  public IbexGraphicsPath curveToCubic(SvgPoint end, SvgPoint control1, SvgPoint control2, boolean relative)
  {
    // Relative points are resolved by adding the current point to the caller's SvgPoint objects in
    // place.
    if (relative)
    {
      end.x += _x;
      end.y += _y;
      control1.x += _x;
      control2.x += _x;

      control1.y += _y;
      control2.y += _y;
    }

    SvgPoint start = new SvgPoint (_x, _y);

    _parts.push_back(new GPCurveTo(start, end, control1, control2));
    _x = end.x;
    _y = end.y;
    // The second control point is kept for a following smooth curve to reflect.
    _control_pt2 = control2;
    return this;
  }

  public IbexGraphicsPath lineTo(float x, float y)
  {
    return lineTo(x, y, false);
  }

  public IbexGraphicsPath lineTo(float x, float y, boolean relative)
  {
    if (relative)
    {
      x += _x;
      y += _y;
    }

    _parts.push_back(new GPLineTo(x,y));
    _x = x;
    _y = y;
    return this;
  }

  /**
   * lineTo where horizontal hence Y is unchanged.
   */
  public void lineToHorizontal(float x, boolean relative)
  {
    float y = _y;
    if (relative)
    {
      x += _x;
    }

    _parts.push_back(new GPLineTo(x,y));
    _x = x;
    _y = y;
  }

  public void lineToVertical(float y, boolean relative)
  {
    float x = _x;
    if (relative)
    {
      y += _y;
    }

    _parts.push_back(new GPLineTo(x,y));
    _x = x;
    _y = y;
  }

  public void circle(float cx, float cy, float r)
  {
    _parts.push_back(new GPCircle(cx, cy, r));
    _x = cx;
    _y = cy;
  }

  /**
   * Add an ellipse to this path.  A pre-translate is used by the viewbox width and height to align the ellipse
   * within its bounds.
   * @param cx - The centerpoint X value.
   * @param cy  The centerpoint Y value.
   * @param width Half of the ellipse width.
   * @param height   Half of the ellipse height.
   * @param pre_translate_x   The x translate amount from the viewbox.
   * @param pre_translate_y  The y translate amount from the viewbox
   *
  **/
  public void ellipse(float cx, float cy, float width, float height, float pre_translate_x, float pre_translate_y)
  {
    // A zero radius on one axis is drawn as a line from the centre along the other axis. Zero on
    // both axes adds nothing.
    if ( (width == 0) && (height == 0) )
      return;

    if (width == 0)
    {
      moveTo(cx, cy);
      lineTo(cx, cy + height);
    }
    else if (height == 0)
    {
      moveTo(cx, cy);
      lineTo(cx + width, cy);
    }
    else
      _parts.push_back(new GPEllipse(cx, cy, width, height, pre_translate_x, pre_translate_y));

    // The current point becomes the centre, even for the line cases.
    _x = cx;
    _y = cy;
  }

  public void getContainingRect(SvgPoint top_left, SvgPoint bottom_right)
  {
    SvgRect result = new SvgRect(0, 0, 0, 0);
    // The first part initialises the bounds and later parts extend them. An empty path leaves
    // top_left and bottom_right untouched.
    if (!GenericList.empty(_parts))
    {
      boolean first = true;
      Iterator/*<GPPart>*/ partitr = _parts.iterator();
      while (partitr.hasNext())
      {
        GPPart part = (GPPart) partitr.next();
        part.getContainingRect(top_left,bottom_right,first);
        first = false;
      }
    }
  }

  /**
   * Draw a cubic bezier curve from the current point to the specified point, with the first
   * control point being the reflection of the previous second control point.
   */
  public IbexGraphicsPath curveToCubicSmooth(float x, float y, float x2, float y2)
  {
    return curveToCubicSmooth(x, y, x2, y2, false);
  }

  public IbexGraphicsPath curveToCubicSmooth(float x, float y, float x2, float y2, boolean relative)
  {
    if (relative)
    {
      x += _x;
      y += _y;
      x2 += _x;
      y2 += _y;
    }

    if (_control_pt2 == null || !(_parts.last() instanceof GPCurveTo))
    {
      _control_pt2 = new SvgPoint(_x, _y);
    }

    // The first control point is the previous second control point reflected through the current
    // point. For example, current (10,10) and previous (8,6) give (12,14). When the previous part
    // is not a curve, the reflection is the current point itself.
    float delta_x = _x - _control_pt2.x, delta_y = _y - _control_pt2.y;
    _control_pt2.x = _x + delta_x;
    _control_pt2.y = _y + delta_y;
    _parts.push_back(new GPCurveTo(_x, _y, x, y, _control_pt2.x, _control_pt2.y, x2, y2));
    _x = x;
    _y = y;
    _control_pt2 = new SvgPoint(x2, y2);
    return this;
  }

  /**
   * Draw a quadratic bezier curve from the current point to the specified point.
   */
  public IbexGraphicsPath curveToQuadratic(SvgPoint end, SvgPoint control1)
  {
    return curveToQuadratic(end, control1, false);
  }

  public IbexGraphicsPath curveToQuadratic(SvgPoint end, SvgPoint quadratic_control1, boolean relative)
  {
    if (relative)
    {
      end.x += _x;
      end.y += _y;
      quadratic_control1.x += _x;
      quadratic_control1.y += _y;
    }

    // Convert the quadratic control point into two cubic ones:
    SvgPoint start = new SvgPoint(_x, _y);

    SvgPoint cubic_control1 = new SvgPoint();
    // A quadratic control point Q becomes the cubic controls start + 2/3(Q - start) and end +
    // 2/3(Q - end); the second is written here as cp1 + 1/3(end - start). For example, start
    // (0,0), Q (3,3) and end (6,0) give (2,2) and (4,2).
    cubic_control1.x = start.x + 2 / 3.0f * (quadratic_control1.x - start.x);
    cubic_control1.y = start.y + 2 / 3.0f * (quadratic_control1.y - start.y);

    SvgPoint cubic_control2 = new SvgPoint();
    cubic_control2.x = cubic_control1.x + 1 / 3.0f * (end.x - start.x);
    cubic_control2.y = cubic_control1.y + 1 / 3.0f * (end.y - start.y);

    // Relative offsets were already resolved above, so the absolute form is called. This also
    // leaves _control_pt2 holding the cubic second control point.
    curveToCubic(end, cubic_control1, cubic_control2);
    return this;
  }

  /**
   * Draw a quadratic bezier curve from the current point to the specified point, with the
   * control point being the reflection of the previous second control point.
   */
  public IbexGraphicsPath curveToQuadraticSmooth(float x, float y)
  {
    return curveToQuadraticSmooth(x, y, false);
  }

  public IbexGraphicsPath curveToQuadraticSmooth(float x, float y, boolean relative)
  {
    if (relative)
    {
      x += _x;
      y += _y;
    }

    if (_control_pt2 == null || !(_parts.last() instanceof GPCurveTo))
    {
      _control_pt2 = new SvgPoint(_x, _y);
    }

    // The previous control point is reflected through the current point, as in curveToCubicSmooth.
    // When the previous part is not a curve, the delta is zero.
    float delta_x = _x - _control_pt2.x, delta_y = _y - _control_pt2.y;
    _control_pt2.x = _x + delta_x;
    _control_pt2.y = _y + delta_y;
    _parts.push_back(new GPCurveTo(_x, _y, x, y, _control_pt2.x, _control_pt2.y, x, y));
    _x = x;
    _y = y;
    _control_pt2 = new SvgPoint(x, y);
    return this;
  }

  /**
   * Draws an elliptical arc from the current point to the specified point. The size and orientation
   * of the ellipse are defined by two radii (rx, ry) and an x_axis_rotation, which indicates how the
   * ellipse as a whole is rotated relative to the current coordinate system.
   *
   * large_arc_flag and sweep_flag select which of the possible arcs is drawn.
   */
  public IbexGraphicsPath ellipticArc(float x, float y,
                               float rx, float ry,
                               float x_axis_rotation,
                               boolean large_arc_flag,
                               boolean sweep_flag)
  {
    return ellipticArc(x, y, rx, ry, x_axis_rotation, large_arc_flag, sweep_flag, false);
  }

  public IbexGraphicsPath ellipticArc(float x, float y,
                               float rx, float ry,
                               float x_axis_rotation,
                               boolean large_arc_flag,
                               boolean sweep_flag,
                               boolean relative)
  {
    if (relative)
    {
      x += _x;
      y += _y;
    }

    // Identical endpoints are checked before zero radii, so a zero-length arc never adds a line.
    if ( (_x == x) && (_y == y) )
    {
      // Identical endpoints: the arc segment is omitted, so do nothing.
    }
    else if ((rx == 0) && (ry == 0))
    {
      // Both radii zero: treat the arc as a straight line joining the endpoints.
      lineTo(x, y);
    }
    else
    {
      // Only the radius magnitudes are used, so negative radii behave like positive ones.
      rx = Math.abs(rx);
      ry = Math.abs(ry);
      // Java float % keeps the sign of the dividend, so -370 gives -10 and 725 gives 5.
      x_axis_rotation = x_axis_rotation % 360;
      _parts.push_back(new GPEllipticArcTo(new SvgPoint(_x, _y), rx, ry, x_axis_rotation, large_arc_flag, sweep_flag, new SvgPoint(x, y)));
      _x = x;
      _y = y;
    }
    return this;
  }

  public boolean empty()
  {
    return GenericList.empty(_parts);
  }

  public void append(IbexGraphicsPath sub_path)
  {
    if (!sub_path.empty())
    {
      _parts.add_range(sub_path.getParts());
    }
  }

  /**
   * Return the marker placement point for the start (0) or end (2) of the path.  If the path
   * ends with a close path, the first part is used for the end.  An empty path, any other
   * position, or a part that is not an IGetFinalPoint gives null.
   */
  public SvgPoint getMarkerPlacementPoint(int position)
  {
    if (empty())
      return null;

    if (position == 0)
    {
      GPPart last = (GPPart) _parts.first();
      if (! (last instanceof IGetFinalPoint))
        return null;
        IGetFinalPoint final_pt = (IGetFinalPoint) last;
      return final_pt.getFinalPoint();
    } else if (position == 2)
    {
      GPPart last = (GPPart) _parts.last();
      // A path ending in a close returns to its start, so the end marker uses the first part's
      // point.
      if (last instanceof GPClosePath) {
        last = (GPPart) _parts.first(); //just go back transverse to the path
      }

      if (! (last instanceof IGetFinalPoint))
        return null;
      IGetFinalPoint final_pt = (IGetFinalPoint) last;
      return final_pt.getFinalPoint();
    }
    else
    {
      return null;
    }
  }
}
