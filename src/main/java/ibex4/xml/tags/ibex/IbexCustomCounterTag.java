/*
 * Starts an ibex:custom-counter element: it builds an inline that inserts a counter's current
 * value, gives it the element's attributes, adds it to the current text and pushes it as the open
 * node.
 */
package ibex4.xml.tags.ibex;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertCurrentValue;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.Tag;

public class IbexCustomCounterTag extends Tag
{
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs)
    {
        InlineLevelNode inline =new FOCustomPageNumberCitation_InsertCurrentValue(rc);
        inline.setProperties_ZOrder_Parent(attrs,context,true);

        // 275 is the counter-name property
        if (!inline.getHasProperty((short) 275))
            Logger.getLogger().warning("ibex:custom-counter element is missing the counter-name attribute");

        // A missing counter name only logs a warning, so the inline is still appended and pushed.
        appendInlineToCurrentTextDestination(context,inline);
        context.push(inline);
    }
}
