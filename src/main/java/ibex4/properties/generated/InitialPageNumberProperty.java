/*
 * Declares the initial-page-number property on the plain Property base, with a fixed id and auto
 * as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:initial-page-number property
 */

public class InitialPageNumberProperty extends Property
{



    public static String getPropertyName()
    {
	return "initial-page-number";
    }

    public short getId()
    {
        return 180;
    }



    /**
     * Uses the keyword auto, the same literal getDefault returns, so an unset page number and the
     * reported default agree.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"auto");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "auto";
    }

    public String
    getName()
    {
	return InitialPageNumberProperty.getPropertyName();
    }

    public
    InitialPageNumberProperty(RenderingContext rc)
    {
        super(rc);
    }

}
