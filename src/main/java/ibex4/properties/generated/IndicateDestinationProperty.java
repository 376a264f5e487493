/*
 * Declares the indicate-destination property as a StringProperty, giving only its name and a fixed
 * id.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:indicate-destination property
 */

public class IndicateDestinationProperty extends StringProperty
{



    /**
     * No initialise or getDefault is declared here, so any initial value comes from
     * StringProperty.
     */
    public static String getPropertyName()
    {
	return "indicate-destination";
    }

    public short getId()
    {
        return 156;
    }



    public String
    getName()
    {
	return IndicateDestinationProperty.getPropertyName();
    }

    public
    IndicateDestinationProperty(RenderingContext rc)
    {
        super(rc);
    }

}
