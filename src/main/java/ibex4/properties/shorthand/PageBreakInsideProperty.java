/*
 * Handles "page-break-inside" in its own createRealProperties, which writes property 135 for the
 * two accepted keywords and only logs a warning for anything else.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class PageBreakInsideProperty
    extends PageBreakExpanderProperty
{
    public PageBreakInsideProperty()
    {
        // Both ids passed up are zero, and the keyword handling below names property 135 directly.
        super((short)0,(short)0, PrecisionLevels.PAGE_BREAK_INSIDE);
    }
    
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "page-break-inside";
    }
    
    /**
     * Matching is exact and case-sensitive, so padded or capitalised keywords reach the warning.
     * "avoid" is stored on 135 as "always". A null value is logged as the text 'null', and nothing
     * is set.
     */
    public void createRealProperties(final RenderingContext rc,
                                        final ObjectWithAttributes into_element,
                                        final String propval)
    {
        if ("auto".equals(propval))
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                        (short)135, 
                        "auto",
                        PrecisionLevels.PAGE_BREAK_INSIDE);
            
        }
        else if ("avoid".equals(propval))
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                        (short)135, 
                        "always",
                        PrecisionLevels.PAGE_BREAK_INSIDE);
        }
        else
        {
            Logger.getLogger().warning(
                    new StringBuffer().append(" attribute set to '")
                        .append(propval)
                        .append("' which is not valid ").toString());
        }
    }
}
