/*
 * Handles fo:page-number-citation by fetching the page sequence header for its ref-id from the
 * intermediate format. The folio prefix is read into the current text stream before the citation
 * inline is appended, and the folio suffix is read after it. The inline is pushed onto the context
 * stack only at the end, so the prefix and suffix are not inside it.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOPageNumberCitation;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class PageNumberCitationTag extends TagWithFolioPrefixSupport {

    public PageNumberCitationTag() {
    }

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
        InlineLevelNode inline = new FOPageNumberCitation(rc);
        inline.setProperties_ZOrder_Parent(attrs, context, true);

        // Without a ref-id this only warns and continues, so the lookup below runs with whatever
        // the unset property yields.
        if (!inline.getHasProperty((short) 220)) {
            Logger.getLogger().warning("a page-number-citation does not have a ref-id attribute");
        }
        String ref_id = inline.get((short) 220).getSpecifiedWithUnits();

        // Read the prefix here as necessary. It is not added
        // as an inline to the inline,
        // but appended to the stream
        // thus being the content of the block
        IntermediateFormat iform = rc.getIntermediateFormat();
        IntermediateFormatHeader page_seq_header = iform.getPageSequenceHeaderForRefId(ref_id);
        if (page_seq_header != null) {
            IntermediateFormatHeader prefix_header = IntermediateFormat.getChildFolioPrefixHeader(page_seq_header);
            if (prefix_header != null) {
                this.readXMLFromFolioPrefix(rc, prefix_header.byte_offset, context);
            }
        }

        appendInlineToCurrentTextDestination(context, inline);

        // The suffix is read only after the inline has been appended, which places it after the
        // page number in the text.
        if (page_seq_header != null) {
            IntermediateFormatHeader suffix_header = IntermediateFormat.getChildFolioSuffixHeader(page_seq_header);
            if (suffix_header != null) {
                this.readXMLFromFolioSuffix(rc, suffix_header.byte_offset, context);
            }
        }
        context.push(inline);
    }
}
