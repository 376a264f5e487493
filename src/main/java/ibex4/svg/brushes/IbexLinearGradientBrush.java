package ibex4.svg.brushes;

import ibex4.color.ColorFactory;
import ibex4.svg.SvgColorBlend;
import ibex4.svg.nodes.LinearGradientNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.StopNode;

import java.util.Iterator;

/**
 * Linear gradient brush. Stop colors and positions are kept in a color blend, with positions on a
 * 0 to 1 scale.
 */
public class IbexLinearGradientBrush extends IbexGradientBrush
{
    private SvgColorBlend _color_blend = new SvgColorBlend();

    public IbexLinearGradientBrush(LinearGradientNode gradient)
    {
        // This must run before the stop loop so that stops inherited through xlink:href are
        // included.
        addAttributesAndChildrenFromXREF_LINK(gradient);

        _gradient_units = gradient.getString("gradientUnits", "objectBoundingBox");

        Iterator childitr = gradient.getChildren().iterator();
        while (childitr.hasNext())
        {
            Node child = (Node) childitr.next();

            if (child instanceof StopNode)
            {
                String stop_color = child.getStopColor();
                float offset = child.getOffset().getFloat();
                // getOffset gives 0..1 for a plain and a percentage offset alike, so 0.25 and 25% are 0.25.
                // Colors and positions are appended in pairs, so index i in one list matches index
                // i in the other.
                _color_blend.colors.push_back(ColorFactory.make(stop_color));
                _color_blend.positions.push_back(offset);
            }
        }
    }

    public SvgColorBlend getColorBlend()
    {
        return _color_blend;
    }
}
