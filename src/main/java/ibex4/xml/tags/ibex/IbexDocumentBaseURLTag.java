/*
 * Reads the value attribute of an ibex:document-base-url element and stores it as the document's
 * PDF base URL.
 */
package ibex4.xml.tags.ibex;

import ibex4.collections.GenericMap;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;
import ibex4.xml.tags.Tag;

public class IbexDocumentBaseURLTag extends Tag
{
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs)
    {
        if (context.document!=null)
        {
            String url=attrs.getString("value");
            // An absent or empty value, or no attached document, leaves any earlier base URL
            // unchanged.
            if (url!=null && url.length()>0)
                context.document.setPDFBaseURL(url);
        }
    }

    /**
     * Nothing to undo, because start pushes no node.
     */
    public void end(RenderingContext rc, XMLContext context)
    {
    }
}
