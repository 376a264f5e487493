/*
 * Declares the ibex:radius-bottom-right property as a Length, with a fixed id and a zero length of
 * 0pt as its initial and default value.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:radius-bottom-right property
 */

public class Ibex_radiusBottomRightProperty extends Length
{



    public static String getPropertyName()
    {
	return "ibex:radius-bottom-right";
    }

    public short getId()
    {
        return 316;
    }



    /**
     * Stores 0pt as text, matching getDefault, so a new instance starts out with exactly the value
     * reported as the default.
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
	return Ibex_radiusBottomRightProperty.getPropertyName();
    }

    public
    Ibex_radiusBottomRightProperty(RenderingContext rc)
    {
        super(rc);
    }

}
