package ibex4.xml.tags;

import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.intermediateformat.SubsetIterator;
import ibex4.reading.ps.FlowReader;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 * Replays content stored once in the intermediate format, such as the folio-prefix and
 * folio-suffix of a page sequence or the separators of an index, into the current text
 * destination wherever it is needed. The element's own start is skipped, so only its content is
 * added. Nothing is added when the context has no flow reader.
 */
public class FolioPrefixHelper
{
    /**
     * Inserts the folio-prefix of the current page sequence, if it has one.
     */
    public static void insertFolioPrefix(RenderingContext rc, XMLContext context)
    {
        IntermediateFormatHeader header = IntermediateFormat.getChildFolioPrefixHeader(rc.getCurrentPageSequenceHeader());
        if (header != null)
        {
            readXMLFromFolioPrefix(rc, header.byte_offset, context);
        }
    }

    /**
     * Inserts the folio-suffix of the current page sequence, if it has one.
     */
    public static void insertFolioSuffix(RenderingContext rc, XMLContext context)
    {
        IntermediateFormatHeader header = IntermediateFormat.getChildFolioSuffixHeader(rc.getCurrentPageSequenceHeader());
        if (header != null)
        {
            readXMLFromFolioSuffix(rc, header.byte_offset, context);
        }
    }

    public static void readXMLFromFolioPrefix(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "folio-prefix");
    }

    public static void readXMLFromFolioSuffix(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "folio-suffix");
    }

    public static void readXMLFromIndexPageNumberPrefix(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "index-page-number-prefix");
    }

    public static void readXMLFromIndexPageNumberSuffix(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "index-page-number-suffix");
    }

    public static void readXMLFromIndexPageCitationListSeparator(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "index-page-citation-list-separator");
    }

    public static void readXMLFromIndexPageCitationRangeSeparator(RenderingContext rc, long offset, XMLContext context)
    {
        readXML(rc, offset, context, "index-page-citation-range-separator");
    }

    private static void readXML(RenderingContext rc, long offset, XMLContext context, String element_name)
    {
        FlowReader reader = context.flow_reader;
        if (offset <= 0 || reader == null)
        {
            return;
        }
        IntermediateFormat iform = rc.getIntermediateFormat();
        SubsetIterator itr = new SubsetIterator(iform, offset, iform.getTempFileFullPath(), 1, element_name);
        reader.advance(rc, context, itr, true);
        itr.close();
    }
}
