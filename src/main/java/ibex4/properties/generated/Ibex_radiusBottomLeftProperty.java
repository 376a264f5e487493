/*
 * Declares the ibex:radius-bottom-left property as a Length, with a fixed id and a zero length of
 * 0pt as its initial and default value.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:radius-bottom-left property
 */

public class Ibex_radiusBottomLeftProperty extends Length
{



    public static String getPropertyName()
    {
	return "ibex:radius-bottom-left";
    }

    public short getId()
    {
        return 315;
    }



    /**
     * Stores the length as the text 0pt, the same string getDefault returns, so the Length base
     * receives it in its unparsed form.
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
	return Ibex_radiusBottomLeftProperty.getPropertyName();
    }

    public
    Ibex_radiusBottomLeftProperty(RenderingContext rc)
    {
        super(rc);
    }

}
