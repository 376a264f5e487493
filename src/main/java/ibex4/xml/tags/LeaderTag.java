/*
 * Builds an FOLeader inline for an fo:leader element, adds it to the current text destination and
 * pushes it, so it stays the top object on the context stack until its end tag.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.logging.Logger;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class LeaderTag extends Tag {

    public LeaderTag() {
    }

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
        FOLeader leader = new FOLeader(rc);
        leader.setProperties_ZOrder_Parent(attrs, context, true);
        Property prop = leader.get((short) 144);

        // check that use-content is not specified
        String pattern = prop.getString(leader);
        // Only the exact string 'use-content' is replaced, and the new specified value is set
        // before the leader is attached, so it is attached already carrying 'dots'.
        if ("use-content".equals(pattern)) {
            Logger.getLogger().warning(
                    "fo:leader at " + leader.getXMLLocation()
                            + " pattern='use-content' is not supported, using 'dots'");
            prop.setSpecified(rc, "dots");
        }

        appendInlineToCurrentTextDestination(context, leader);

        context.push(leader);
    }

}
