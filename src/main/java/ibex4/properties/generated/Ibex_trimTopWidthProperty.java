/*
 * Declares the ibex:trim-top-width property on the LengthPercentageInherit base, also implementing
 * NotParseable, with a fixed id and 0pt as its initial and default value.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:trim-top-width property
 */

public class Ibex_trimTopWidthProperty extends LengthPercentageInherit implements NotParseable
{



    public static String getPropertyName()
    {
	return "ibex:trim-top-width";
    }

    public short getId()
    {
        return 305;
    }



    /**
     * Called with a rendering context to set the specified value to 0pt, the same text getDefault
     * returns; changing one without the other splits the initial value from the default.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"0pt");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "0pt";
    }

    public String
    getName()
    {
	return Ibex_trimTopWidthProperty.getPropertyName();
    }

    public
    Ibex_trimTopWidthProperty(RenderingContext rc)
    {
        super(rc);
    }

}
