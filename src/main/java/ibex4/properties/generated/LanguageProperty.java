/*
 * Declares the language property on the plain Property base, giving only its name and a fixed id.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:language property
 */

public class LanguageProperty extends Property
{



    /**
     * No initialise or getDefault is declared, so any initial value comes from Property.
     */
    public static String getPropertyName()
    {
	return "language";
    }

    public short getId()
    {
        return 74;
    }



    public String
    getName()
    {
	return LanguageProperty.getPropertyName();
    }

    public
    LanguageProperty(RenderingContext rc)
    {
        super(rc);
    }

}
