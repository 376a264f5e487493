package ibex4.svg.brushes;

import ibex4.color.ColorFactory;
import ibex4.svg.SvgColorBlend;
import ibex4.svg.nodes.LinearGradientNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.StopNode;
import ibex4.svg.properties.NumericProperty;

import java.util.Iterator;

/**
 * Linear gradient brush. Stop colors and positions are kept in a color blend, with positions on a
 * 0 to 100 scale.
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
                NumericProperty px = child.getOffset();
                // A percentage offset is used as getFloat returns it. A plain number such as 0.25
                // is multiplied to 25.
                if (!px.getSpecified().endsWith("%"))
                {
                    offset *= 100.0f;
                }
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
