/*
 * Declares the ibex:overprint-mode property on the IntegerInherit base, with a fixed id and a
 * specified value of false set when it is initialised.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:overprint-mode property
 */

public class Ibex_overprintModeProperty extends IntegerInherit
{



    public static String getPropertyName()
    {
	return "ibex:overprint-mode";
    }

    public short getId()
    {
        return 312;
    }



    /**
     * The literal here matches getDefault, so a new instance and a caller asking for the default
     * see the same value.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"false");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "false";
    }

    public String
    getName()
    {
	return Ibex_overprintModeProperty.getPropertyName();
    }

    public
    Ibex_overprintModeProperty(RenderingContext rc)
    {
        super(rc);
    }

}
