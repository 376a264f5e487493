/*
 * Holds one solid paint: a color, the node it was made for and two opacities, all fixed at
 * construction and read back through getters. One constructor takes a ready FOColour, the other
 * parses a color string through ColorFactory. BrushFactory uses the string form, passing the
 * combined opacity and the node's fill opacity.
 */
package ibex4.svg.brushes;

import ibex4.color.ColorFactory;
import ibex4.color.FOColour;
import ibex4.svg.nodes.Node;

public class IbexSolidBrush implements IIbexBrush
{
    protected FOColour _color;
    protected Node _node;
    protected float _opacity;
    protected float _fill_opacity;

    public IbexSolidBrush(Node node, FOColour color, float opacity, float fill_opacity)
    {
        _color = color;
        _node = node;
        _opacity = opacity;
        _fill_opacity = fill_opacity;
    }

    public IbexSolidBrush(Node node, String color, float opacity, float fill_opacity)
    {
        _color = ColorFactory.make(color);
        _node = node;
        _fill_opacity = fill_opacity;
        _opacity = opacity;
    }

    public float getOpacity()
    {
        return _opacity;
    }

    public float getFillOpacity()
    {
        return _fill_opacity;
    }

    public FOColour getColor()
    {
        return _color;
    }
}
