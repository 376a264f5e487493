package ibex4.xml.tags;

import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 * Base of the tags that write a page number, which the folio-prefix and folio-suffix of a page
 * sequence surround.
 */
public abstract class TagWithFolioPrefixSupport extends Tag
{
    protected void readXMLFromFolioPrefix(RenderingContext rc, long offset, XMLContext context)
    {
        FolioPrefixHelper.readXMLFromFolioPrefix(rc, offset, context);
    }

    protected void readXMLFromFolioSuffix(RenderingContext rc, long offset, XMLContext context)
    {
        FolioPrefixHelper.readXMLFromFolioSuffix(rc, offset, context);
    }
}
