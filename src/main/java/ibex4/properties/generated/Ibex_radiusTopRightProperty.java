/*
 * Declares the ibex:radius-top-right property as a Length, with a fixed id and 0pt as both its
 * initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:radius-top-right property
 */

public class Ibex_radiusTopRightProperty extends Length
{



    public static String getPropertyName()
    {
	return "ibex:radius-top-right";
    }

    public short getId()
    {
        return 314;
    }



    /**
     * Seeds the specified value with 0pt, the literal getDefault also returns, so the two need to
     * stay in step.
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
	return Ibex_radiusTopRightProperty.getPropertyName();
    }

    public
    Ibex_radiusTopRightProperty(RenderingContext rc)
    {
        super(rc);
    }

}
