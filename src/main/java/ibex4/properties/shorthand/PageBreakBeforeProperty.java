/*
 * Declares the "page-break-before" shorthand; PageBreakExpanderProperty does the expansion from
 * ids 133 and 135 and the PAGE_BREAK_BEFORE precision level given here.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

public class PageBreakBeforeProperty
    extends PageBreakExpanderProperty
{

    public PageBreakBeforeProperty()
    {
        
        super((short)133,
                (short)135,
                PrecisionLevels.PAGE_BREAK_BEFORE);
    }
    
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "page-break-before";
    }
    
}
