/*
 * Declares the ibex:overprint-nonstroking property directly on Property, with a fixed id and false
 * as both its initial and its default value.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:overprint-nonstroking property
 */

public class Ibex_overprintNonstrokingProperty extends Property
{



    public static String getPropertyName()
    {
	return "ibex:overprint-nonstroking";
    }

    public short getId()
    {
        return 311;
    }



    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"false");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "false";
    }

    /**
     * getName delegates to the static getPropertyName, so name lookups through an instance and
     * through the class always give the same string.
     */
    public String
    getName()
    {
	return Ibex_overprintNonstrokingProperty.getPropertyName();
    }

    public
    Ibex_overprintNonstrokingProperty(RenderingContext rc)
    {
        super(rc);
    }

}
