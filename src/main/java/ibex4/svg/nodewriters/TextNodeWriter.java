package ibex4.svg.nodewriters;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.svg.SvgFontData;
import ibex4.svg.SvgInfo;
import ibex4.svg.SvgPoint;
import ibex4.svg.SvgRect;
import ibex4.svg.SvgRenderer;
import ibex4.svg.SvgTree;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.TRefNode;
import ibex4.svg.nodes.TSpanNode;
import ibex4.svg.nodes.TextNode;
import ibex4.svg.paths.IbexGraphicsPath;
import ibex4.svg.properties.NumericProperty;
import ibex4.utils.helpers.StringHelper;

import java.util.Iterator;

public class TextNodeWriter extends NodeWriter {


    /**
     * Replaces each tref child with its replacement list and keeps the other children in their
     * order. A tref whose list is empty is dropped.
     */
    private void expandTrefElements (TextNode node) {

        GenericList children = node.getChildren();
        if (GenericList.empty (children))
            return;

        GenericList expanded_children = new GenericList();

        Iterator childitr = children.iterator();
        while (childitr.hasNext()) {
            Node child = (Node) childitr.next();

            if (child instanceof TRefNode) {
                GenericList replacements = expandTrefElement ((TRefNode)child);
                if (!GenericList.empty (replacements))
                    expanded_children.add_range (replacements);
                continue;
            }
            expanded_children.push_back (child);
        }

        // now replace the old child list with the new one

        children.clear();
        // The child list is cleared and refilled only after iteration over it has finished.
        children.add_range (expanded_children);
    }


    private GenericList expandTrefElement (TRefNode node) {

        GenericList replacements = new GenericList ();

        String id = node.getString ("xlink:href");
        if (id == null)
            return replacements;
        // A leading '#' is stripped. A null or empty id returns an empty list without logging a
        // warning.
        id = StringHelper.removeLeading (id, "#");
        if (id.length() == 0)
            return replacements;

        boolean found = false;

        SvgInfo info = node.getInfo();
        if (info != null) {
            SvgTree tree = info.tree;
            if (tree != null) {
                TextNode found_text_node = tree.findTextNode (id);
                if (found_text_node != null) {
                    GenericList text_children = found_text_node.getChildren ();
                    // A found text element with no children returns here, so no warning is logged.
                    if (GenericList.empty (text_children))
                        return replacements;

                    // iterate over all children of the found text element;
                    // for every TSpanNode, copy its text into a new TSpanNode

                    Iterator textchilditr = text_children.iterator();
                    while (textchilditr.hasNext()) {
                        Node textchild = (Node) textchilditr.next();

                        if (textchild instanceof TSpanNode) {
                            TSpanNode child_tsnode = (TSpanNode) textchild;
                            TSpanNode replacement = new TSpanNode ();
                            replacement.append (child_tsnode.getBuffer());
                            replacement.setParent (node);
                            replacements.push_back (replacement);
                        }
                    }

                    found = true;
                }
            }
        }

        if (!found) {
            Logger.getLogger().warning ("failed to find text node for xlink:href=\"" + id + "\"");
        }

        return replacements;
    }


    /**
     * One running insertion point is shared by all tspans. It starts at the text's x,y and each
     * tspan advances it by that tspan's own width.
     */
    private void positionChildren (TextNode node) {

        // to position each of the children tspan:
        //   - if the current one has an x,y, value, switch to that
        //   - advance the insertion point by any relative dx, dy
        //   - allow for rise
        //   - calcualte and set the length
        //   - allow for multiple elements that are secified by textNode.textLength

        RenderingContext rc = node.getInfo().rc;

        GenericList children = node.getChildren();
        if (GenericList.empty(children))
            return;

        SvgPoint text_insert_point = new SvgPoint (node.getX(), node.getY());

        Iterator childitr = children.iterator();
        while (childitr.hasNext()) {

            Node child = (Node) childitr.next();

            if (child instanceof TSpanNode) {
                positionChild (rc, node, (TSpanNode)child, text_insert_point);
                continue;
            }
        }
    }


    /**
     * Absolute x/y replace the running point first, then dx/dy are added; x=10 with dx=5 gives 15.
     */
    public void positionChild (RenderingContext rc, TextNode text_node, TSpanNode tspan, SvgPoint text_insert_point) {

            //   - if the current one has an x,y, value, switch to that
            //   - advance the insertion point by any relative dx, dy
            //   - allow for rise
            //   - calculate and set [_calculated_length_mps]

            if (tspan.getHasX())
                text_insert_point.x = tspan.getX();

            if (tspan.getHasY())
                text_insert_point.y = tspan.getY();

            if (tspan.getHasDX())
                text_insert_point.x += tspan.getDX();

            if (tspan.getHasDY())
                text_insert_point.y += tspan.getDY();

            // see if the node has a 'baseline-shift' property

            float baseline_shift_textnode = getBaselineShift (rc, text_node);
            float baseline_shift_tspan_node = getBaselineShift (rc, tspan);

            // when setting the insertion point for the text chunk, subtract the inherited node's desired baseline shift

            text_insert_point.y -= baseline_shift_textnode;
            text_insert_point.y -= baseline_shift_tspan_node;

            tspan.setCalculatedInsertionPoint (text_insert_point.x, text_insert_point.y);

            // textLength is forced only when the text has exactly one child, so it is never shared
            // out across several tspans.
            if (text_node != null && text_node.getChildren().size()==1 && text_node.getHas ("textLength")) {

                // otherwise we would span multiple 'tspan' objects with multiple "textLength"s to contend with

                NumericProperty tl = text_node.getTextLength ();
                if (tl != null)
                    tspan.forced_length = tl;
            }

            // undo the baseline shift, so the string is drawn on the right baseline
            
            text_insert_point.y += baseline_shift_textnode;
            text_insert_point.y += baseline_shift_tspan_node;

            float width_mps = IbexGraphicsPath.measureTextMps (rc, tspan, tspan.getBuffer());
            tspan.setCalculatedLengthMps (width_mps);

            // Millipoints to points; 36000 mps advances x by 36.
            float width_pt = width_mps * 0.001f;

            text_insert_point.x += width_pt;        // update the insertion point
    }

    
    /*
        returns the shift (in points) given by the node's 'baseline-shift' property,
        relative to the font size of the containing text node where needed
    */

    private float getBaselineShift (RenderingContext rc, Node node) {

        // Null or "baseline" returns 0 before any font lookup. For a tspan, the font size comes
        // from the nearest enclosing text element, and with none the shift is 0.
        String value = node.getString ("baseline-shift", "baseline");

        if (value==null || "baseline".equals (value))
            return 0f;

        value = value.trim();

        SvgFontData font_data = new SvgFontData();

        if (node instanceof TextNode) {
            SvgRenderer.getFontHandle (rc, node, font_data);

        } else if (node instanceof TSpanNode) {

            TextNode containing_text_node = null;
            for (Node ptr=node.getParentNode(); ptr != null; ptr=ptr.getParentNode())
                if (ptr instanceof TextNode)
                    { containing_text_node = (TextNode) ptr; break; }

            if (containing_text_node==null)
                return 0f;

            SvgRenderer.getFontHandle (rc, containing_text_node, font_data);

        } else {
            return 0f;
        }

        float  font_size = font_data.font_size_pts;
        float  shift = 0f;

        // A percentage is taken of the font size: "50%" at 12 pt gives 6. For sub and super at 12
        // pt the shift is -7.2 and +7.2. Any other value is parsed as a plain number.
        if (value.endsWith ("%")) {

            value = StringHelper.removeLast (value, 1);
            shift = SvgRect.parseToFloat (value);
            shift = (shift / 100f) * font_size;

        } else if ("sub".equals (value)) {

            // todo: calc sub-script shift
            shift = -0.6f * font_size;

        } else if ("super".equals (value)) {

            // todo: calc super-script shift
            shift = 0.6f * font_size;

        } else if ("baseline".equals (value)) {

            shift = 0f;

        } else {

            shift = SvgRect.parseToFloat (value);
        }

        return shift;
    }


    /**
     * Pushes the transform and clip, prepares the text (tref expansion, normalise, positions),
     * then groups tspans into chunks and shifts them for text-anchor. Children are written only
     * when the node's z-index matches, and all pushes are popped on every call.
     */
    public void write (SvgRenderer rend, Node node, int z_index, boolean first_pass) {

        if (node.getSupportsTransform())
            _pop_count += rend.pushTransform (node);

        TextNode tnode = (TextNode)node;

        _pop_count += super.clip (rend, node);

        // This order is required: expansion comes first so its tspans get positions, and
        // positioning comes before chunking because anchoring reads the calculated lengths.
        expandTrefElements (tnode);
        tnode.normalise();
        positionChildren (tnode);

        GenericList children = node.getChildren ();
        if (!GenericList.empty (children)) {

            // go thru the kids and put the TSpanNode children into TextChunk objects;
            // a new chunk starts at the first tspan and at every tspan with an x or y attribute

            GenericList chunks = new GenericList();

            TextChunk current_chunk = null; 

            Iterator childitr = children.iterator();
            while (childitr.hasNext()) {

                Object child = childitr.next();

                // Children that are not tspans join no chunk and get no anchor shift.
                if (child instanceof TSpanNode) {

                    TSpanNode tspan = (TSpanNode) child;

                    if (current_chunk == null) {
                        current_chunk = new TextChunk();
                        current_chunk.texts.push_back (child);
                        chunks.push_back (current_chunk);
                        continue;
                    }

                    // can the new tspan be added to the current chunk?

                    // a new text chunk is established each time
                    //   - a 'tspan' element has an x or y attribute value which may affect the
                    //     absolute position of the text in the current text chunk

                    if (tspan.getHasX() || tspan.getHasY()) {

                        // move to next chunk
                        current_chunk = new TextChunk();
                        current_chunk.texts.push_back (child);
                        chunks.push_back (current_chunk);

                    } else {

                        // add to current chunk
                        current_chunk.texts.push_back (child);
                    }
                }
            }

            // for each text chunk, allow for the text-anchor, and position each child of type
            // TSpanNode within the chunk

            Iterator chunkitr = chunks.iterator();
            while (chunkitr.hasNext()) {

                TextChunk chunk = (TextChunk) chunkitr.next();

                if (GenericList.empty (chunk.texts))
                    continue;

                String anchor = node.getStringInherited ("text-anchor", "start");

                // the anchor on the first 'tspan' overrides that of the 'text' attribute

                TSpanNode first_tspan = (TSpanNode) chunk.texts.get (0);
                String tspan_anchor = first_tspan.getString ("text-anchor", "unspecified");

                // The text's inherited anchor is replaced only when the first tspan's value is not
                // the "unspecified" string.
                if (tspan_anchor != "unspecified")
                    anchor = tspan_anchor;

                // compute the total advance width of the text chunk

                float cumulative = 0f;

                Iterator tspanitr = chunk.texts.iterator();
                while (tspanitr.hasNext()) {
                    TSpanNode tspan = (TSpanNode) tspanitr.next();
                    // Chunk width in points: tspans of 30000 and 20000 mps give 50. "middle" then
                    // shifts every tspan by -25 and "end" by -50.
                    cumulative += tspan.getCalculatedLengthMps() * 0.001f;
                }

                // A chunk with zero total width is left unshifted.
                if (cumulative > 0f) {

                    if ("middle".equals (anchor) || "end".equals (anchor)) {

                        // apply to the text chunk a transform which aligns the desired portion 
                        // of the text relative to the initial current text position

                        float offset = 0f;

                        if ("middle".equals (anchor))
                            offset = - cumulative / 2f;
                        if ("end".equals (anchor))
                            offset = - cumulative;

                        if (offset != 0f) {

                            Iterator offset_itr = chunk.texts.iterator();
                            while (offset_itr.hasNext()) {
                                TSpanNode tspan = (TSpanNode) offset_itr.next();
                                if ("middle".equals (anchor))
                                    { tspan.getInsertionPoint().x += offset; }
                                else
                                    { tspan.getInsertionPoint().x += offset; }
                            }
                        }
                    }
                }
            }
        }

        if (node.getZIndex() == z_index)
            write_children (rend, node, z_index, first_pass);

        // _pop_count is a field, and this loop brings it back to 0 before the next write.
        while (_pop_count > 0)
            { rend.popTransform (node); --_pop_count; }
    }
}
