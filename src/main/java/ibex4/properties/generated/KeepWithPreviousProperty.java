/*
 * Declares the keep-with-previous property on the compound KeepInherit base, with a fixed id and
 * auto as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.KeepInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:keep-with-previous property
 */

public class KeepWithPreviousProperty extends KeepInherit
{



    public static String getPropertyName()
    {
	return "keep-with-previous";
    }

    public short getId()
    {
        return 136;
    }



    /**
     * The auto literal here mirrors getDefault, so a new instance starts with exactly the value
     * reported as the default.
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
	return KeepWithPreviousProperty.getPropertyName();
    }

    public
    KeepWithPreviousProperty(RenderingContext rc)
    {
        super(rc);
    }

}
