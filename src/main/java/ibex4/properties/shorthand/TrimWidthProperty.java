/*
 * Supplies the "ibex:trim-width" shorthand to FourPartPropertyExpander. The same four ids appear
 * in both groups of four constructor arguments, together with the TRIM_WIDTH precision level.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;

public class TrimWidthProperty
    extends FourPartPropertyExpander
{

    public TrimWidthProperty()
    {
        super((short)305,
              (short)308,
              (short)307,
              (short)306,
              (short)305,
              (short)308,
              (short)307,
              (short)306,
              PrecisionLevels.TRIM_WIDTH);
    }
    
    
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "ibex:trim-width";
    }
}
