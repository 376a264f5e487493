/*
 * Starts an ibex:custom-counter-max element: it builds an inline that inserts a counter's maximum
 * value, gives it the element's attributes, warns when no counter name is set, then adds it to the
 * current text and pushes it.
 */
package ibex4.xml.tags.ibex;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOCustomPageNumberCitation_InsertMaxValue;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.Tag;

public class IbexCustomCounterMaxTag extends Tag
{
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs)
    {
        FOCustomPageNumberCitation_InsertMaxValue inline =new FOCustomPageNumberCitation_InsertMaxValue(rc);
        inline.setProperties_ZOrder_Parent(attrs,context,true);

        // 275 is the counter-name property
        if (!inline.getHasProperty((short) 275))
            Logger.getLogger().warning("ibex:custom-counter-max element is missing the counter-name attribute");

        appendInlineToCurrentTextDestination(context,inline);
        // Pushed after being appended, so later context.peek() calls see this inline as the
        // current node.
        context.push(inline);
    }
}
