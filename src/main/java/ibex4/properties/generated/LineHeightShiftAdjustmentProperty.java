/*
 * Declares the line-height-shift-adjustment property on the plain Property base, giving only its
 * name and a fixed id.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:line-height-shift-adjustment property
 */

public class LineHeightShiftAdjustmentProperty extends Property
{



    public static String getPropertyName()
    {
	return "line-height-shift-adjustment";
    }

    public short getId()
    {
        return 107;
    }



    /**
     * No initialise or getDefault is declared here, so any initial value comes from Property.
     */
    public String
    getName()
    {
	return LineHeightShiftAdjustmentProperty.getPropertyName();
    }

    public
    LineHeightShiftAdjustmentProperty(RenderingContext rc)
    {
        super(rc);
    }

}
