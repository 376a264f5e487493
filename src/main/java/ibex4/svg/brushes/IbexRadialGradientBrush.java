/*
 * Builds a radial gradient brush from a radialGradient node. After taking stops from any
 * xlink:href reference, it reads the centre, radius and focus and, in objectBoundingBox units,
 * scales them to box fractions. It then collects each stop's color and offset into a color blend
 * in document order.
 */
package ibex4.svg.brushes;

import ibex4.color.ColorFactory;
import ibex4.svg.SvgColorBlend;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.RadialGradientNode;
import ibex4.svg.nodes.StopNode;

import java.util.Iterator;

public class IbexRadialGradientBrush extends IbexGradientBrush
{
    /**
     * Focus point; when fx or fy is absent it falls back to the centre, as SVG specifies.
     */
    public float fx;
    public float fy;
    public float cx;
    public float cy;
    public float r;
    private SvgColorBlend _color_blend = new SvgColorBlend();

    public IbexRadialGradientBrush(RadialGradientNode gradient)
    {
        addAttributesAndChildrenFromXREF_LINK(gradient);

        _gradient_units = gradient.getString("gradientUnits", "objectBoundingBox");

        cx = gradient.getCX();
        cy = gradient.getCY();
        r = gradient.getR().getFloat();
        // Absent values take the SVG box defaults of 50%, that is 0.5 of the box; a cx of "25%"
        // read as 25 becomes 0.25.
        if ("objectBoundingBox".equals(_gradient_units))
        {
            cx = boxFraction(gradient, "cx", cx, 0.5f);
            cy = boxFraction(gradient, "cy", cy, 0.5f);
            r = boxFraction(gradient, "r", r, 0.5f);
        }

        if (gradient.getHas("fx"))
        {
            fx = gradient.getFx();
        }
        else
        {
            // In box units the centre is already scaled by this point, so the fallback focus is in
            // the same units as cx.
            fx = cx;
        }

        if (gradient.getHas("fy"))
        {
            fy = gradient.getFy();
        }
        else
        {
            fy = cy;
        }

        // For an absent fx, boxFraction returns cx, the value fx already holds; a given fx of
        // "30%" read as 30 becomes 0.3. This must follow the centre scaling so the absent case
        // gets the scaled centre.
        if ("objectBoundingBox".equals(_gradient_units))
        {
            fx = boxFraction(gradient, "fx", fx, cx);
            fy = boxFraction(gradient, "fy", fy, cy);
        }

        float dx = fx - cx;
        float dy = fy - cy;
        float dist = (float)Math.sqrt(dx * dx + dy * dy);
        if (dist > r)
        {
        }

        Iterator childitr = gradient.getChildren().iterator();
        while (childitr.hasNext())
        {
            Node child = (Node) childitr.next();

            if (child instanceof StopNode)
            {
                String stop_color = child.getStopColor();
                float offset = child.getOffset().getFloat();
                child.getStopOpacity();
                // Colors and positions are appended together, so index i in one list matches index
                // i in the other.
                _color_blend.colors.push_back(ColorFactory.make(stop_color));
                // getOffset gives 0..1 for a plain and a percentage offset alike, so 0.5 and 50% are 0.5.
                _color_blend.positions.push_back(offset);
            }
        }
    }

    public SvgColorBlend getColorBlend()
    {
        return _color_blend;
    }
}
