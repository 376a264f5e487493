/*
 * Declares the "page-break-after" shorthand; PageBreakExpanderProperty does the expansion from ids
 * 132 and 135 and the PAGE_BREAK_AFTER precision level given here.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

public class PageBreakAfterProperty
    extends PageBreakExpanderProperty
{

    public PageBreakAfterProperty()
    {
        super((short)132,
                (short)135,
                PrecisionLevels.PAGE_BREAK_AFTER);
    }
    
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "page-break-after";
    }
    
}
