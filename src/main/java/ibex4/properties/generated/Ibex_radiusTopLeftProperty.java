/*
 * Declares the ibex:radius-top-left property as a Length, with a fixed id and 0pt as both its
 * initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:radius-top-left property
 */

public class Ibex_radiusTopLeftProperty extends Length
{



    public static String getPropertyName()
    {
	return "ibex:radius-top-left";
    }

    public short getId()
    {
        return 313;
    }



    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"0pt");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "0pt";
    }

    /**
     * Reads the name from the static getPropertyName, so the class and its instances report one
     * name kept in a single place.
     */
    public String
    getName()
    {
	return Ibex_radiusTopLeftProperty.getPropertyName();
    }

    public
    Ibex_radiusTopLeftProperty(RenderingContext rc)
    {
        super(rc);
    }

}
