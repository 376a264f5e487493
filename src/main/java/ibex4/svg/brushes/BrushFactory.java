/*
 * Turns an SVG node's paint attribute, such as fill or stroke, into a brush: null for no paint, a
 * solid brush for a color, or a gradient brush for a url(...) reference. make works out the
 * inherited value and the effective opacity, then branches on the value. url references go through
 * makeGradientBrush, which first checks the document info's gradient cache by name. On a miss it
 * finds the gradient node in the SVG tree, builds a linear or radial brush and stores it in that
 * cache.
 */
package ibex4.svg.brushes;

import ibex4.logging.Logger;
import ibex4.svg.Svg;
import ibex4.svg.SvgInfo;
import ibex4.svg.SvgTree;
import ibex4.svg.nodes.LinearGradientNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.RadialGradientNode;
import ibex4.svg.properties.GradientTransformProperty;
import ibex4.utils.helpers.StringHelper;

public abstract class BrushFactory
{
    /**
     * attr_name picks the default used when nothing is inherited (black for fill, none for stroke,
     * empty otherwise), and attr_opacity_name picks which opacity attribute is combined with the
     * node's opacity; any other name leaves opacity at 1.
     */
    public static IIbexBrush make(Node node, String attr_name, String attr_opacity_name)
    {
        String default_value = "";
        if ("fill".equals(attr_name)) default_value = "black"; else
        if ("stroke".equals(attr_name)) default_value = "none";

        String specified = node.getStringInherited(attr_name, default_value);
        float opacity = 1.0f;

        if (Svg.FillOpacity.equals(attr_opacity_name))
        {
            // When both are set they multiply, so a paint opacity of 0.5 with an opacity of 0.8
            // gives 0.4; with the paint opacity absent, the node's opacity value is used alone.
            if (node.getHas(Svg.FillOpacity) && node.getHas(Svg.Opacity))
                opacity = node.getFillOpacity().getFloat() * node.getOpacity().getFloat();
            else if (node.getHas(Svg.FillOpacity))
                opacity = node.getFillOpacity().getFloat();
            else
                opacity = node.getOpacity().getFloat();
        }
        if (Svg.StrokeOpacity.equals(attr_opacity_name))
        {
            if (node.getHas(Svg.StrokeOpacity) && node.getHas(Svg.Opacity))
                opacity = node.getStrokeOpacity().getFloat() * node.getOpacity().getFloat();
            else if (node.getHas(Svg.StrokeOpacity))
                opacity = node.getStrokeOpacity().getFloat();
            else
                opacity = node.getOpacity().getFloat();
        }

        // An empty or none value means no paint, so the caller gets null rather than a brush.
        if (specified == null || "none".equals(specified) || specified.length() == 0)
        {
            return null;
        }

        // currentColor is not resolved against any color property here; it is painted black.
        if (specified == null || "currentColor".equals(specified) || specified.length() == 0)
        {
            // Here and below, fill_opacity is the node's fill opacity even for stroke brushes,
            // while opacity carries the combined value computed above.
            return new IbexSolidBrush(node, "black", opacity, node.getFillOpacity().getFloat());
        }

        if (specified.startsWith("url("))
        {
            return makeGradientBrush(node, specified, opacity);
        }

        // Any other value is treated as a color string and parsed by ColorFactory in the string
        // constructor.
        return new IbexSolidBrush(node, specified, opacity, node.getFillOpacity().getFloat());
    }

    /**
     * Strips at most one of each wrapper in turn, so "url(#grad1)", "#grad1" and "grad1" all
     * become "grad1".
     */
    private static String getGradientName(String specified)
    {
        specified = specified.trim();
        if (specified.startsWith("url(")) specified = StringHelper.removeLeading(specified, "url(");
        if (specified.startsWith("#")) specified = StringHelper.removeLeading(specified, "#");
        if (specified.endsWith(")")) specified = StringHelper.removeLast(specified, ")");
        return specified;
    }

    private static IIbexBrush makeGradientBrush(Node node, String specified, float opacity)
    {
        // Without document info there is neither a cache nor a tree to resolve the name against,
        // so no brush is made.
        SvgInfo info = node.getInfo();
        if (info == null) return null;

        specified = getGradientName(specified);
        IbexGradientBrush gradient_brush;
        // The cache is keyed by name only, so a later reference to the same gradient gets the
        // brush built first, with the opacity it was given then.
        if (info.gradients.containsKey(specified))
        {
            gradient_brush = (IbexGradientBrush)info.gradients.getObject(specified);
            return gradient_brush;
        }

        SvgTree tree = info.tree;
        if (tree == null) return null;
        // The tree is searched by the bare id; a gradient that is not found is logged and yields
        // no paint.
        Node gradient = tree.findGradient(specified);
        if (gradient == null)
        {
            Logger.getLogger().info("failed to find gradient or pattern " + '"' + specified + '"');
            return null;
        }

        if (gradient instanceof LinearGradientNode)
        {
            IbexLinearGradientBrush brush = new IbexLinearGradientBrush((LinearGradientNode)gradient);
            brush.x1 = gradient.getX1();
            brush.x2 = gradient.getX2();
            brush.y1 = gradient.getY1();
            brush.y2 = gradient.getY2();
            // In box units an absent coordinate takes the SVG default (x1, y1 and y2 of 0, x2 of
            // 1, a left-to-right line), and a percentage is scaled down, so an x2 of "50%" read as
            // 50 becomes 0.5.
            if ("objectBoundingBox".equals(brush.getGradientUnits()))
            {
                brush.x1 = IbexGradientBrush.boxFraction(gradient, "x1", brush.x1, 0.0f);
                brush.x2 = IbexGradientBrush.boxFraction(gradient, "x2", brush.x2, 1.0f);
                brush.y1 = IbexGradientBrush.boxFraction(gradient, "y1", brush.y1, 0.0f);
                brush.y2 = IbexGradientBrush.boxFraction(gradient, "y2", brush.y2, 0.0f);
            }

            GradientTransformProperty gtp = gradient.getGradientTransformProperty();
            brush.gradientTransform = gtp.getTransform();

            brush.opacity = opacity;

            // Cached only after every field is set, so a later cache hit returns a complete linear
            // brush.
            info.gradients.setObject(specified, brush);
            return brush;
        }

        if (gradient instanceof RadialGradientNode)
        {
            // The radial constructor reads the centre, radius, focus and stops itself; only the
            // transform and opacity are set here.
            IbexRadialGradientBrush brush = new IbexRadialGradientBrush((RadialGradientNode)gradient);

            GradientTransformProperty gtp = gradient.getGradientTransformProperty();
            brush.gradientTransform = gtp.getTransform();

            info.gradients.setObject(specified, brush);

            brush.opacity = opacity;
            return brush;
        }

        // A node of any other gradient type under that name gives no brush.
        return null;
    }
}
