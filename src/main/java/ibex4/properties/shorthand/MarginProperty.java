/*
 * Registers the "margin" shorthand by passing four property ids, four zero ids and the MARGIN
 * precision level to FourPartPropertyExpander, which performs the expansion itself.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

public class MarginProperty
    extends FourPartPropertyExpander

{
    
    public MarginProperty()
    {
        super((short)81,
              (short)84,
              (short)82,
              (short)83,
              (short)0,
              (short)0,
              (short)0,
              (short)0,
              PrecisionLevels.MARGIN);
    }
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "margin";
    }
}
