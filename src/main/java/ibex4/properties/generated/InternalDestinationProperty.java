/*
 * Declares the internal-destination property as a StringProperty that also implements
 * NotParseable, giving only its name and a fixed id.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:internal-destination property
 */

public class InternalDestinationProperty extends StringProperty implements NotParseable
{



    public static String getPropertyName()
    {
	return "internal-destination";
    }

    public short getId()
    {
        return 155;
    }



    /**
     * Neither initialise nor getDefault is declared, so how this property starts out is left to
     * StringProperty.
     */
    public String
    getName()
    {
	return InternalDestinationProperty.getPropertyName();
    }

    public
    InternalDestinationProperty(RenderingContext rc)
    {
        super(rc);
    }

}
