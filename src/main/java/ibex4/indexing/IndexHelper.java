/*
 * Builds the inline text of an index page citation list: the page numbers cited for each index key
 * reference, with separators, prefixes and suffixes. generate first runs preprocessing, which
 * gathers the cited pages of every reference from the index entries held by rc. It then applies
 * the merge steps chosen by two properties of the citation list, sorts the merged pages, and
 * passes them to generate_InlineContent. That method appends inlines to the current text
 * destination of context and relies on its element stack and wrapper stack during the call.
 */
package ibex4.indexing;

import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.IbexSortedList;
import ibex4.destinations.pdf.Catalog;
import ibex4.formattingobjects.FOIndexKeyReference;
import ibex4.formattingobjects.FOIndexPageCitationList;
import ibex4.formattingobjects.FOIndexPageCitationListSeparator;
import ibex4.formattingobjects.FOIndexPageCitationRangeSeparator;
import ibex4.formattingobjects.FOIndexPageNumberPrefix;
import ibex4.formattingobjects.FOIndexPageNumberSuffix;
import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.IReadOnlyList;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.CitedPageComparer;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.FolioPrefixHelper;
import ibex4.xml.tags.Tag;

import java.util.Iterator;

public class IndexHelper {

    /**
     * Converts a physical page number to the logical number the catalog gives it, then formats
     * that with the number format of the page sequence identified by containing_page_sequence_ono;
     * for example, if physical page 12 is logical page 3 of its sequence, 3 is what gets
     * formatted.
     */
    private String getNumberFormattedWithContainingPageSequence(
            final RenderingContext rc,
            final long containing_page_sequence_ono,
            final int page_number) {
        final Catalog catalog = rc.getCatalog();
        final int logical_pn = catalog.getLogicalPageNumberFromPhysical(page_number);
        final String number_format = rc.getNumberFormatForPageSequence(containing_page_sequence_ono);
        final String formatted = IntHelper.formatNumberMaybeRoman(rc, number_format,  logical_pn);
        return formatted;
    }

    /**
     * The word is parented to whatever is on top of the wrapper stack, so call it while the
     * intended wrapper is pushed.
     */
    private void addWord(final RenderingContext rc,
            final XMLContext context,
            final String text) {
        final PCDATA word = new PCDATA(rc);
        word.setParent(context.peekWrapperStack());
        word.append(text, rc.getBidiTypeResolver());
        Tag.appendInlineToCurrentTextDestination(context, word);
    }

    private IndexPageCitationList preprocessing(
            final RenderingContext rc,
            final XMLContext context,
            final FOIndexPageCitationList fo_index_page_citation_list,
            final IReadOnlyList entries) {
        // Inline output is only possible inside an element that accepts inline children; otherwise
        // null is returned and generate emits nothing.
        final ObjectWithAttributes top = context.peek();
        if (!top.getCanContainInlineLevelChildren()) {
            Logger.getLogger().info("found a index-page-citation-list at " +
                    fo_index_page_citation_list.getXMLLocation() +
                    " inside an element which cannot contain inline elements");
            return null;
        }
        final IndexPageCitationList index_page_citation_list =
            new IndexPageCitationList();
        final Iterator referenceitr = entries.iterator();
        while (referenceitr.hasNext()) {
            final FOIndexKeyReference reference =
                (FOIndexKeyReference)referenceitr.next();
            // References without a ref-index-key are warned about and skipped; an empty key, or a
            // key with no index entries, is skipped silently.
            if (!reference.getHasProperty((short) 227)) {
                Logger.getLogger().warning("index-key-reference at " +
                        reference.getXMLLocation() + " has no ref-index-key attribute");
                continue;
            }
            final String ref_index_key =
                reference.get((short) 227).getSpecifiedWithUnits();
            if (StringHelper.empty(ref_index_key)) {
                continue;
            }
            final GenericList index_entries =
                rc.getIndexEntriesForIndexKey(ref_index_key);
            if (GenericList.empty(index_entries)) {
                continue;
            }
            // Cited pages are keyed by physical page number, so when several entries or ranges of
            // one reference land on the same page, the first one recorded keeps its index class
            // and page-sequence data.
            final IbexSortedList pages = new IbexSortedList();
            final Iterator ioitr = index_entries.iterator();
            while (ioitr.hasNext()) {
                final AbstractIndexingObject io =
                    (AbstractIndexingObject)ioitr.next();
                if (io instanceof IndexEntry) {
                    final IndexEntry entry = (IndexEntry)io;
                    if (!pages.containsKey(entry.page_number_physical)) {
                        final CitedPage pr = new CitedPage();
                        pr.creating_index_key_reference = reference;
                        pr.page_number_physical = entry.page_number_physical;
                        pr.index_class = entry.index_class;
                        pr.containing_page_sequence_ono = entry.containing_page_sequence_ono;
                        pr.containing_page_sequence_header_offset =
                            entry.containing_page_sequence_header_offset;
                        pages.add(pr.page_number_physical, pr);
                    }
                }
                if (io instanceof IndexEntryRangeBegin) {
                    final IndexEntryRangeBegin begin = (IndexEntryRangeBegin)io;
                    // An unclosed range is skipped with a warning; the continue moves on to the
                    // next indexing object and keeps the pages gathered so far.
                    if (!begin.closed) {
                        Logger.getLogger().warning("index-entry-range-begin at " +
                                begin.xml_location +
                                " did not find the corresponding ending entry");
                        continue;
                    }
                    // The range is inclusive: start 4 and end 6 add pages 4, 5 and 6 where not
                    // already present, and a start beyond the end adds nothing.
                    for (int i = begin.page_number_physical_start;
                        i <= begin.page_number_physical_end; ++i) {
                        if (!pages.containsKey(i)) {
                            final CitedPage pr = new CitedPage();
                            pr.creating_index_key_reference = reference;
                            pr.page_number_physical = i;
                            pr.index_class = begin.index_class;
                            pr.containing_page_sequence_ono = begin.containing_page_sequence_ono;
                            pr.containing_page_sequence_header_offset =
                                begin.containing_page_sequence_header_offset;
                            pages.add(pr.page_number_physical, pr);
                        }
                    }
                }
            }
            // Only references that cite at least one page are added, so the returned list can be
            // empty but is not null on this path.
            if (!IbexSortedList.empty(pages)) {
                final IndexKeyReference ikr = new IndexKeyReference();
                ikr.index_key_reference_number = reference.getObjectNumber();
                ikr.key = ref_index_key;
                ikr.page_references = pages;
                index_page_citation_list.addPageReference(ikr);
            }
        }
        return index_page_citation_list;
    }

    public void generate(
            final RenderingContext rc,
            final XMLContext context,
            final FOIndexPageCitationList fo_index_page_citation_list,
            final IReadOnlyList entries) {
        // An empty reference list produces no content at all, before the inline-children check in
        // preprocessing is reached.
        if (GenericList.empty(entries)) {
            return;
        }
        final IndexPageCitationList index_page_citation_list = preprocessing(
                rc,
                context,
                fo_index_page_citation_list,
                entries);
        if (index_page_citation_list == null) {
            return;
        }
        // The reference numbers from the citation list element are set on the gathered list before
        // either merge step runs.
        index_page_citation_list.setIndexKeyReferenceNumbers(
                fo_index_page_citation_list);
        final String merge_pages_across_references =
            fo_index_page_citation_list.get((short) 229).getSpecifiedWithUnits();
        final String merge_sequential_page_numbers =
            fo_index_page_citation_list.get((short) 230).getSpecifiedWithUnits();
        // Only the value leave-separate picks the leave-separate step; any other value, including
        // none, takes the merge step. In both branches sequential page numbers are merged only
        // when the second property is merge.
        if ("leave-separate".equals(merge_pages_across_references)) {
            index_page_citation_list.mergePagesAcrossIndexKeyReferences_LeaveSep(
                    fo_index_page_citation_list);
            if ("merge".equals(merge_sequential_page_numbers)) {
                index_page_citation_list.StepB_MergeSequentialPageNumbers(
                        fo_index_page_citation_list);
            }
        } else {
            index_page_citation_list.mergePagesAcrossIndexKeyReferences_Merge(
                    fo_index_page_citation_list);
            if ("merge".equals(merge_sequential_page_numbers)) {
                index_page_citation_list.StepB_MergeSequentialPageNumbers(fo_index_page_citation_list);
            }
        }
        // Output order is that of CitedPageComparer applied to the merged list, not the order in
        // which the references were read.
        index_page_citation_list.getMergedPageReferences().Sort(new CitedPageComparer());
        this.generate_InlineContent(
                rc,
                context,
                fo_index_page_citation_list,
                index_page_citation_list);
    }

    public void generate_InlineContent(
            final RenderingContext rc,
            final XMLContext context,
            final FOIndexPageCitationList fo_index_page_citation_list,
            final IndexPageCitationList index_page_citation_list) {
        // A separator is written before every cited page except the first.
        boolean first = true;
        // Default separator used when the list has no separator child: a comma kept on the same
        // line as the preceding number, then a space. Both maps set character, so the ' '
        // fallbacks below are not reached with these maps.
        final GenericMap default_separator_first_char_attrs = new GenericMap();
        default_separator_first_char_attrs.setString(
                "character", StringHelper.make(','));
        default_separator_first_char_attrs.setString(
                "keep-with-previous.within-line", "always");
        final GenericMap default_separator_second_char_attrs = new GenericMap();
        default_separator_second_char_attrs.setString(
                "character", StringHelper.make(' '));
        final ObjectWithAttributes parent = context.peek();
        final IntermediateFormat iform = rc.getIntermediateFormat();
        // list_separator and range_separator are null when the list element has none, which
        // selects the built-in comma-space and hyphen below.
        final FOIndexPageCitationListSeparator list_separator = fo_index_page_citation_list.getListSeparator();
        final FOIndexPageCitationRangeSeparator range_separator = fo_index_page_citation_list.getRangeSeparator();
        final BidiTypeResolver resolver = rc.getBidiTypeResolver();

        final Iterator cited_pageitr = index_page_citation_list.getMergedPageReferences().iterator();
        while (cited_pageitr.hasNext()) {
            final CitedPage cited_page = (CitedPage)cited_pageitr.next();
            if (first) {
                first = false;
            } else {
                // Without a separator child, two characters are built from the default maps and
                // appended one after the other.
                if (list_separator == null) {
                    final FOCharacter char1 = new FOCharacter(rc);
                    char1.setProperties_ZOrder_Parent(default_separator_first_char_attrs, context, true);
                    char1.setParent(parent);
                    char separator = ' ';
                    if (default_separator_first_char_attrs.containsKey("character")) {
                        final String temp = default_separator_first_char_attrs.getString("character");
                        if (!StringHelper.empty(temp)) {
                            separator = StringHelper.first_char(temp); 
                        }
                    }
                    char1.appendCharacter(separator, resolver);
                    Tag.appendInlineToCurrentTextDestination(context, char1);
                    final FOCharacter char2 = new FOCharacter(rc);
                    char2.setProperties_ZOrder_Parent(default_separator_second_char_attrs, context, true);
                    char2.setParent(parent);
                    char separator2 = ' ';
                    if (default_separator_second_char_attrs.containsKey("character")) {
                        final String temp = default_separator_second_char_attrs.getString("character");
                        if (!StringHelper.empty(temp)) {
                            separator2 = StringHelper.first_char(temp); 
                        }
                    }
                    char2.appendCharacter(separator2, resolver);
                    Tag.appendInlineToCurrentTextDestination(context, char2);
                    first = false;
                } else {
                    // A separator given in the document is replayed from its XML at the stored
                    // byte offset into the same context.
                    FolioPrefixHelper.readXMLFromIndexPageCitationListSeparator(
                            rc, list_separator.getByteOffset(), context);
                }
            }
            
            // Each cited page gets its own inline carrying the attributes of the index key
            // reference that produced it; it is pushed as the wrapper so the words added below are
            // parented to it, and it must be popped at the end of the iteration.
            final FOInline index_key_attributes_inline = new FOInline(rc);
            index_key_attributes_inline.setProperties_ZOrder_Parent(null, context, true);
            // With no creating reference the inline has only default properties, and no reference
            // prefix or suffix is written.
            if (cited_page.creating_index_key_reference != null) {
                index_key_attributes_inline.appendAttributesFrom(cited_page.creating_index_key_reference);
            }
            context.pushWrapper(index_key_attributes_inline);
            // Output order per page is: reference prefix, folio prefix of the page sequence, the
            // number or range, folio suffix, then reference suffix.
            if (cited_page.creating_index_key_reference != null) {
                if (!cited_page.creating_index_key_reference.empty()) {
                    final FOIndexPageNumberPrefix prefix =
                        cited_page.creating_index_key_reference.getPrefix();
                    if (prefix != null) {
                        FolioPrefixHelper.readXMLFromIndexPageNumberPrefix(
                                rc, prefix.getByteOffset(), context);
                    }
                }
            }

            // The page sequence header is found by the offset recorded on the cited page; its
            // folio prefix is written only if it has one.
            final IntermediateFormatHeader page_seq_header = iform.getPageSeqHeaderWithOffset(
                    cited_page.containing_page_sequence_header_offset);
            if (page_seq_header != null) {
                final IntermediateFormatHeader prefix_header = IntermediateFormat.getChildFolioPrefixHeader(
                        page_seq_header);
                if (prefix_header != null) {
                    FolioPrefixHelper.readXMLFromFolioPrefix(rc, prefix_header.byte_offset, context);
                }
            }
            // A range is written as start, separator, end: pages 4 to 6 give 4-6 with the default
            // hyphen, each number formatted in its page sequence's format.
            if (cited_page.is_range) {
                String formatted = this.getNumberFormattedWithContainingPageSequence(
                        rc,
                        cited_page.containing_page_sequence_ono,
                        cited_page.page_number_physical);
                this.addWord(rc, context, formatted);
                if (range_separator == null) {
                    this.addWord(rc, context, "-");
                } else {
                    FolioPrefixHelper.readXMLFromIndexPageCitationRangeSeparator(
                            rc, range_separator.getByteOffset(), context);
                }
                formatted = this.getNumberFormattedWithContainingPageSequence(
                        rc,
                        cited_page.containing_page_sequence_ono,
                        cited_page.end_of_range);
                this.addWord(rc, context, formatted);
            } else {
                final String formatted = this.getNumberFormattedWithContainingPageSequence(
                    rc,
                    cited_page.containing_page_sequence_ono,
                    cited_page.page_number_physical);
                this.addWord(rc, context, formatted);
            }
            final IntermediateFormatHeader suffix_header = IntermediateFormat.getChildFolioSuffixHeader(
                    page_seq_header);
            if (suffix_header != null) {
                FolioPrefixHelper.readXMLFromFolioSuffix(rc, suffix_header.byte_offset, context);
            }
            if (cited_page.creating_index_key_reference != null) {
                if (!cited_page.creating_index_key_reference.empty()) {
                    final FOIndexPageNumberSuffix suffix =
                        cited_page.creating_index_key_reference.getSuffix();
                    if (suffix != null) {
                        FolioPrefixHelper.readXMLFromIndexPageNumberSuffix(rc, suffix.getByteOffset(), context);
                    }
                }
            }
            // Popping here balances the push above, so the next cited page and any later content
            // do not inherit this page's inline.
            context.popWrapper();
        }
    }
}
