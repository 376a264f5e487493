/*
 * Declares the kern property as a StringProperty, with a fixed id and the text false as both its
 * initial and its default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:kern property
 */

public class KernProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "kern";
    }

    public short getId()
    {
        return 274;
    }



    /**
     * Because the base holds strings, false is stored as text rather than as a boolean, matching
     * getDefault.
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
	return KernProperty.getPropertyName();
    }

    public
    KernProperty(RenderingContext rc)
    {
        super(rc);
    }

}
