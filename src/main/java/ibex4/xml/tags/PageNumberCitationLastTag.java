/*
 * Builds the inline for an fo:page-number-citation-last element. It looks up, in the intermediate
 * format, the page sequence header for the ref-id, and when that header has folio prefix or suffix
 * children, reads their XML into the text stream around the inline. The result is prefix,
 * citation, suffix in that order, and the inline is then pushed onto the context stack.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOPageNumberCitationLast;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class PageNumberCitationLastTag extends TagWithFolioPrefixSupport {

    public PageNumberCitationLastTag() {
    }

    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
        InlineLevelNode inline = new FOPageNumberCitationLast(rc);
        inline.setProperties_ZOrder_Parent(attrs, context, true);

        // The warning does not stop processing, and the same property is still read next, so
        // whatever value it resolves to is used for the lookup.
        if (!inline.getHasProperty((short) 220)) {
            Logger.getLogger().warning("a page-number-citation-last does not have a ref-id attribute");
        }

        String ref_id = inline.get((short) 220).getSpecifiedWithUnits();

        // Read the prefix here as necessary. It is not added
        // as an inline to the inline,
        // but appended to the stream, thus will be part of the content of the block
        IntermediateFormat iform = rc.getIntermediateFormat();
        // When no header comes back, neither the prefix nor the suffix is read, and only the
        // inline is appended.
        IntermediateFormatHeader page_seq_header = iform.getPageSequenceHeaderForRefId(ref_id);
        if (page_seq_header != null) {
            IntermediateFormatHeader prefix_header = IntermediateFormat
                    .getChildFolioPrefixHeader(page_seq_header);
            if (prefix_header != null) {
                this.readXMLFromFolioPrefix(rc, prefix_header.byte_offset, context);
            }
        }

        appendInlineToCurrentTextDestination(context, inline);

        if (page_seq_header != null) {
            IntermediateFormatHeader suffix_header = IntermediateFormat
                    .getChildFolioSuffixHeader(page_seq_header);
            if (suffix_header != null) {
                readXMLFromFolioSuffix(rc, suffix_header.byte_offset, context);
            }
        }

        context.push(inline);
    }

}
