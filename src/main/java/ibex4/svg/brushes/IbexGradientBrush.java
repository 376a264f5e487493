/*
 * Base for linear and radial gradient brushes: holds the gradient units, line end points,
 * transform and opacity, which BrushFactory fills in after construction. It also gives subclass
 * constructors two helpers. boxFraction scales percentage coordinates in objectBoundingBox units.
 * The xlink:href helper pulls stops from a referenced gradient before the subclass reads its
 * children.
 */
package ibex4.svg.brushes;

import ibex4.collections.GenericMap;
import ibex4.svg.SvgInfo;
import ibex4.svg.SvgTransform;
import ibex4.svg.nodes.Node;

import java.util.Iterator;

public abstract class IbexGradientBrush implements IIbexBrush
{
    /**
     * Set by subclass constructors from gradientUnits, defaulting to objectBoundingBox; code
     * compares it to that string to decide on box scaling.
     */
    protected String _gradient_units;
    public float x1 = 0.0f;
    public float x2 = 0.0f;
    public float y1 = 0.0f;
    public float y2 = 0.0f;
    public SvgTransform gradientTransform;
    public float opacity = 1.0f;

    public String getGradientUnits()
    {
        return _gradient_units;
    }

    /**
     * A coordinate in objectBoundingBox units: SVG gives an absent one its default, and a
     * percentage stands for that fraction of the box.
     */
    protected static float boxFraction(Node gradient, String name, float value, float absent)
    {
        if (!gradient.getHas(name)) return absent;
        return gradient.getString(name, "").trim().endsWith("%") ? value / 100.0f : value;
    }

    protected void addAttributesAndChildrenFromXREF_LINK(Node gradient)
    {
        if (gradient == null) return;

        // Copies the children of a gradient referenced through xlink:href
        GenericMap map = gradient.getAttributes();
        if (map == null) return;

        String name = (String)map.get("xlink:href");
        // Only local references are followed: "#base" gives the id "base" by dropping the first
        // character.
        if (name == null || name.length() <= 0 || !name.startsWith("#")) return;

        String id = name.substring(1, name.length() - 1 + 1);
        SvgInfo info = gradient.getInfo();

        Node subgradient = info.tree.findGradient(id);
        if (subgradient == null) return;

        // The referenced gradient's children are appended to this node after any stops it already
        // has, so the subclass constructor that runs next reads them as its own; the referenced
        // gradient's own href is not followed.
        Iterator childitr = subgradient.getChildren().iterator();
        while (childitr.hasNext())
        {
            Node child = (Node) childitr.next();
            gradient.addChild(child);
        }
    }
}
