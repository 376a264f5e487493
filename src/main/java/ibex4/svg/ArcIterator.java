package ibex4.svg;

/**
 * Walks an open elliptical arc as path segments: first a move to the arc's start, then one cubic
 * Bezier curve for each quarter turn or less of the extent. Angles follow Arc2D: degrees, with y
 * pointing up, so that SvgRenderer's negated angles give points cx + rx cos(t), cy + ry sin(t) in
 * SVG's y-down space.
 */
public class ArcIterator
{
    /**
     * currentSegment codes: coords holds one point for a move, and two control points and the end
     * point for a cubic.
     */
    public static final int SEG_MOVETO = 0;
    public static final int SEG_CUBICTO = 2;

    private double _cx;
    private double _cy;
    private double _rx;
    private double _ry;
    private double _start;
    private double _step;
    private double _k;
    private int _segments;
    private int _index;

    public ArcIterator(Arc2D arc)
    {
        _rx = arc.width / 2.0;
        _ry = arc.height / 2.0;
        _cx = arc.x + _rx;
        _cy = arc.y + _ry;
        _start = -Math.toRadians(arc.angle_start_degrees);
        double extent = -Math.toRadians(arc.angle_extent_degrees);
        // at most one full turn
        if (extent > 2 * Math.PI)
            extent = 2 * Math.PI;
        else if (extent < -2 * Math.PI)
            extent = -2 * Math.PI;
        _segments = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-9);
        if (_segments > 0)
        {
            _step = extent / _segments;
            // control point distance, as a fraction of the radius, for a curve of this sweep
            _k = 4.0 / 3.0 * Math.tan(_step / 4.0);
        }
        _index = 0;
        if (_rx <= 0 || _ry <= 0)
            _index = _segments + 1;
    }

    public boolean isDone()
    {
        return _index > _segments;
    }

    public void next()
    {
        _index++;
    }

    /**
     * Fills coords for the current segment and returns its code.
     */
    public int currentSegment(float[] coords)
    {
        if (_index == 0)
        {
            coords[0] = (float) (_cx + _rx * Math.cos(_start));
            coords[1] = (float) (_cy + _ry * Math.sin(_start));
            return SEG_MOVETO;
        }
        double t0 = _start + _step * (_index - 1);
        double t1 = t0 + _step;
        double cos0 = Math.cos(t0);
        double sin0 = Math.sin(t0);
        double cos1 = Math.cos(t1);
        double sin1 = Math.sin(t1);
        coords[0] = (float) (_cx + _rx * (cos0 - _k * sin0));
        coords[1] = (float) (_cy + _ry * (sin0 + _k * cos0));
        coords[2] = (float) (_cx + _rx * (cos1 + _k * sin1));
        coords[3] = (float) (_cy + _ry * (sin1 - _k * cos1));
        coords[4] = (float) (_cx + _rx * cos1);
        coords[5] = (float) (_cy + _ry * sin1);
        return SEG_CUBICTO;
    }
}
