/*
 * Places an FOPageNumber inline between the folio prefix and the folio suffix: the prefix goes in
 * before the inline is created, and the suffix after super.end.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOPageNumber;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class PageNumberTag extends TagWithFolioPrefixSupport {
    public PageNumberTag() {
    }

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {

        FolioPrefixHelper.insertFolioPrefix(rc, context);

        InlineLevelNode inline = new FOPageNumber(rc);
        inline.setProperties_ZOrder_Parent(attrs, context, true);
        appendInlineToCurrentTextDestination(context, inline);
        context.push(inline);
    }

    public void end(RenderingContext rc, XMLContext context) {
        // pops the object off the stack
        super.end(rc, context);

        // Runs after super.end, so the suffix is added with the page-number inline already popped
        // off the stack.
        FolioPrefixHelper.insertFolioSuffix(rc, context);
    }

}
