/*
 * Carries the paint settings resolved for one SVG node's fill or stroke. The colour string is
 * turned into an FOColour once, by ColorFactory, when the pen is built. Width, opacity, dash
 * pattern, cap, join and miter limit are kept as given and returned by the getters.
 */
package ibex4.svg.pens;

import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.svg.brushes.IIbexBrush;

public class IbexPen {
    private FOColour _color;
    private float _width;
    private float _opacity;
    private float[] _dash_array;
    private String _linecap;
    private String _linejoin;
    private float _miter_limit;

    public IbexPen(String color, float width, float opacity,float[] dash_array,String linecap,String linejoin,float miter_limit) {
        _color = ColorFactory.make(color);
        _width = width;
        _opacity = opacity;
        // The array is stored and returned without copying, so changes made through getDashArray
        // reach this pen, and it is null when PenFactory found no dash pattern.
        _dash_array = dash_array;
        _linecap = linecap;
        _linejoin = linejoin;
        _miter_limit = miter_limit;
    }

    public String getLineCap() {
        return _linecap;
    }

    public String getLineJoin() {
        return _linejoin;
    }

    public float[] getDashArray() {
        return _dash_array;
    }

    public float getStrokeOpacity() {
        return _opacity;
    }

    public float getStrokeWidth() {
        return _width;
    }

    public float getMiterLimit() {
        return _miter_limit;
    }

    public IIbexBrush getBrush() {
        return null;
    }

    public FOColour getColor() {
        return _color;
    }
}
