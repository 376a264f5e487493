/*
 * Starts an ibex:version element: it creates an inline for the version text, applies the element's
 * attributes, appends it to the current text and pushes it as the open node.
 */
package ibex4.xml.tags.ibex;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.IbexVersion;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.Tag;

public class IbexVersionTag extends Tag
{
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs)
    {
        InlineLevelNode inline =new IbexVersion(rc);
        inline.setProperties_ZOrder_Parent(attrs,context,true);

        appendInlineToCurrentTextDestination(context,inline);
        // Pushing makes this inline the current node for context.peek() while the element is open.
        context.push(inline);
    }

}
