package ibex4.svg.nodewriters;

import ibex4.collections.GenericMap;
import ibex4.logging.Logger;
import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.GNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.nodes.SymbolNode;
import ibex4.svg.nodes.UseNode;
import ibex4.utils.helpers.StringHelper;

import java.util.Iterator;

/**
 *
 * Writes a <use> node.  Significantly, such a node could point to a
 * node of type <svg>, <symbol> or something else (<g>,
 * <rect>...).  The strategy is to give the node use_node and various
 * modifications (including none at all) to the right node writer.
 *
 * We use these rules for creating the <g> node whose children are the
 * special ones that we give the regular node writer to be handled:
 *
 * <use x=inst_x y=inst_y width=inst_width height=inst_height ... >
 *
 * REFERENCE NODE TYPE
 * 
 * REFERENCED             Make an <svg> node with the <svg>'s
 * <svg>                  attributes and children, sized to
 *                        width=inst_width height=inst_height, where
 *                        given.  Then put that <svg> node into the
 *                        <g>, so it's ready for the regular
 *                        node-writing process.
 *
 * <symbol>               Make an <svg> node with the <symbol>'s
 *                        attributes, a width of inst_width and a
 *                        height of inst_height (100% when missing).
 *                        Make that <symbol> node's children (1-N of
 *                        them) children of the <svg> node.  Make the
 *                        <svg> be a child of the <g>.
 *
 * other node             Just put the referenced node in the <g>.
 *
 */

public class UseNodeWriter
    extends NodeWriter
{
    /**
     * Draws nothing unless the node has info with a tree and an xlink:href that resolves in that
     * tree. Failures after the tree checks are logged at info level; the earlier ones are silent.
     */
    public void write(SvgRenderer rend, Node node, int z_index, boolean first_pass)
    {
        if (node.getInfo() == null)
        {
            /**
             * We absolutely must have some kinda tree.
             */
        }
        else
        {
            if (node.getInfo().tree == null)
            {
                /**
                 * We absolutely must have a tree.
                 */
            }
            else
            {
                String id = node.getString("xlink:href");

                // A null or empty href is only logged, and nothing is drawn.
                if (id == null  ||  id.length() == 0)
                {
                    Logger.getLogger().info("<use> element has missing or null xlink:href");
                }
                else
                {
                    // Only a leading "#" is stripped, so "#icon" is looked up as id "icon".
                    id = StringHelper.removeLeading(id, "#");

                    // Money time.  If we can find the reference, then
                    // draw it.

                    Node referenced = node.getInfo().tree.findUsedNode(id);

                    // An unknown id is logged and skipped; no exception is thrown.
                    if (referenced == null)
                    {
                        Logger.getLogger().info("cannot find referenced node for <use> element, xlink:href=\"" + id + "\"");
                    }
                    else
                    {
                        // Got it!

                        if (referenced instanceof SvgNode)
                        {
                            // The casts below require node to be a UseNode. Any other Node type
                            // with an href reaching here throws ClassCastException.
                            writeUsingSvg(rend, (UseNode)node, (SvgNode)referenced, z_index, first_pass);
                        }
                        else
                        {
                            if (referenced instanceof SymbolNode)
                            {
                                writeUsingSymbol(rend, (UseNode)node, (SymbolNode)referenced, z_index, first_pass);
                            }
                            else
                            {
                                // Any referenced type other than <svg> or <symbol> is wrapped
                                // directly in a <g>.
                                writeSimple(rend, (UseNode)node, referenced, z_index, first_pass);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a string like 'translate(42,100)'
     */

    private String makeTranslateString(float x, float y)
    {
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();

        buff.append("translate(");
        buff.append(SvgRenderer.round(x));
        buff.append(",");
        buff.append(SvgRenderer.round(y));
        buff.append(")");

        return buff.toString();
    }

    /**
     * Wraps the referenced node in a new <g> that carries the <use> node's other attributes plus a
     * translate to its x, y. That <g> is then handed to its own writer.
     */
    private void writeSimple(SvgRenderer rend, UseNode use_node, Node referenced, int z_index, boolean first_pass)
    {
        // Copy the use node's attributes but without:

        // 1. x
        // 2. y
        // 3. width
        // 4. height
        // 5. xlink:href

        GenericMap copy = null;

        // With no attributes, copy stays null and the <g> is built with null attributes.
        if (use_node.getAttributes() != null)
        {
            copy = new GenericMap(use_node.getAttributes());

            // Geometry and href are removed so the <g> does not apply them again. x and y come
            // back as the translate below.
            copy.remove("x");
            copy.remove("y");
            copy.remove("width");
            copy.remove("height");
            copy.remove("xlink:href");
        }

        GNode gnode = new GNode();

        gnode.setAttributesAndInfo(use_node.getInfo(), copy);
        // Only this variant sets the <g>'s parent to the <use> node's parent.
        gnode.setParent(use_node.getParentNode());

        // Put the x-y translate on the gnode.

        float   x = use_node.getX(),
                y = use_node.getY();

        // Make the new transform, combining the old transform on the
        // gnode with the new x-y translate.

        String  additional_transform = makeTranslateString(x, y),
                full_transform = "";

        // A copied transform comes first and the translate is appended. For example, "rotate(45)"
        // with x=10, y=5 gives "rotate(45) translate(10,5)". Under SVG rules the translate then
        // acts on the content before the rotation does.
        if (gnode.getHasTransform())
        {
            // append this additional transform
            full_transform = gnode.getString("transform", "") + " " + additional_transform;
        }
        else
        {
            full_transform = additional_transform;
        }

        gnode.setAttribute("transform", full_transform);

        // The gnode gets the referenced node as a child.

        gnode.addChild(referenced);

        // If the factory has no writer for <g>, nothing is drawn and nothing is logged.
        NodeWriter subwriter = NodeWriterFactory.getWriter(gnode);
        if (subwriter != null)
        {
            subwriter.write(rend, gnode, z_index, first_pass);
        }
    }

    /**
     * Builds a new <svg> from the symbol's attributes and children and places it in a translated
     * <g>.
     */
    private void writeUsingSymbol(SvgRenderer rend, UseNode use_node, SymbolNode referenced, int z_index, boolean first_pass)
    {
        // Copy the use node's attributes but without:

        // 1. x
        // 2. y
        // 3. width
        // 4. height
        // 5. xlink:href

        GenericMap copy = null;

        if (use_node.getAttributes() != null)
        {
            copy = new GenericMap(use_node.getAttributes());

            copy.remove("x");
            copy.remove("y");
            copy.remove("width");
            copy.remove("height");
            copy.remove("xlink:href");
        }

        GNode gnode = new GNode();

        gnode.setAttributesAndInfo(use_node.getInfo(), copy);

        // Put the x-y translate on the gnode.

        float   x = use_node.getX(),
                y = use_node.getY();

        // Make the new transform, combining the old transform on the
        // gnode with the new x-y translate.

        String  additional_transform = makeTranslateString(x, y),
                full_transform = "";

        if ( gnode.getHasTransform())
        {
            // append this additional transform
            full_transform = gnode.getString("transform", "") + " " + additional_transform;
        }
        else
        {
            full_transform = additional_transform;
        }

        gnode.setAttribute("transform", full_transform);

        SvgNode new_svgnode = new SvgNode();

        // Put the referenced symbol's attributes in the new svg
        // object, with the use node's info.

        new_svgnode.setAttributesAndInfo(use_node.getInfo(), referenced.getAttributes());

        // Give the new svg node its width and height.

        String  width = use_node.getString("width", ""),
                height = use_node.getString("height", "");

        // A missing or empty width or height on the <use> becomes "100%".
        if (width == null  ||  width.length() == 0) width = "100%";
        if (height == null  ||  height.length() == 0) height = "100%";

        new_svgnode.setAttribute("width", width);
        new_svgnode.setAttribute("height", height);

        // Add all of the referenced's children to the new svg object

        Iterator nodeitr = referenced.getChildren().iterator();

        // The symbol's children are added in their existing order, which keeps their drawing
        // order.
        while (nodeitr.hasNext())
        {
            Node node = (Node)nodeitr.next();
            new_svgnode.addChild(node);
        }

        // Add the new <svg> node to our gnode

        gnode.addChild(new_svgnode);

        NodeWriter subwriter = NodeWriterFactory.getWriter(gnode);

        if (subwriter != null)
        {
            subwriter.write(rend, gnode, z_index, first_pass);
        }
    }

    /**
     * As in the symbol case, a new <svg> with the referenced svg's attributes and children goes
     * into the <g>.
     */
    private void writeUsingSvg(SvgRenderer rend, UseNode use_node, SvgNode referenced_svg, int z_index, boolean first_pass)
    {
        // Copy the use node's attributes but without:

        // 1. x
        // 2. y
        // 3. width
        // 4. height
        // 5. xlink:href

        GenericMap copy = null;

        if (use_node.getAttributes() != null)
        {
            copy = new GenericMap(use_node.getAttributes());

            copy.remove("x");
            copy.remove("y");
            copy.remove("width");
            copy.remove("height");
            copy.remove("xlink:href");
        }

        GNode gnode = new GNode();

        gnode.setAttributesAndInfo(use_node.getInfo(), copy);

        // Put the x-y translate on the gnode.

        float   x = use_node.getX(),
                y = use_node.getY();

        // Make the new transform, combining the old transform on the
        // gnode with the new x-y translate.

        String  additional_transform = makeTranslateString(x, y),
                full_transform = "";

        if (gnode.getHasTransform())
        {
            // append this additional transform
            full_transform = gnode.getString("transform", "") + " " + additional_transform;
        }
        else
        {
            full_transform = additional_transform;
        }

        gnode.setAttribute("transform", full_transform);

        // The gnode gets a new SVG node with the referenced svg's attributes and children, so
        // that the referenced node itself is left as it is.

        SvgNode new_svgnode = new SvgNode();

        new_svgnode.setAttributesAndInfo(use_node.getInfo(), referenced_svg.getAttributes());

        Iterator nodeitr = referenced_svg.getChildren().iterator();

        while (nodeitr.hasNext())
        {
            Node node = (Node)nodeitr.next();
            new_svgnode.addChild(node);
        }

        gnode.addChild(new_svgnode);

        // If we have need to set the size of the new svg node,
        // do it now.

        if (use_node.getHas("width"))
        {
            // Without a width on the <use>, the <svg> keeps its own value. Height below works the
            // same way.
            String width = use_node.getString("width","");
            new_svgnode.setAttribute("width", width);
        }

        if (use_node.getHas("height"))
        {
            String height = use_node.getString("height","");
            new_svgnode.setAttribute("height", height);
        }

        NodeWriter subwriter = NodeWriterFactory.getWriter(gnode);

        if (subwriter != null)
        {
            subwriter.write(rend, gnode, z_index, first_pass);
        }
    }
}
