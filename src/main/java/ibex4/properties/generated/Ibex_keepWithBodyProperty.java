/*
 * Declares the ibex:keep-with-body property on the generic Property base, giving it a name, a
 * fixed short id and an initial specified value of auto.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:keep-with-body property
 */

public class Ibex_keepWithBodyProperty extends Property
{



    public static String getPropertyName()
    {
	return "ibex:keep-with-body";
    }

    public short getId()
    {
        return 317;
    }



    /**
     * Seeds the specified value with the same literal getDefault returns, so the two must be
     * changed together.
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
	return Ibex_keepWithBodyProperty.getPropertyName();
    }

    public
    Ibex_keepWithBodyProperty(RenderingContext rc)
    {
        super(rc);
    }

}
