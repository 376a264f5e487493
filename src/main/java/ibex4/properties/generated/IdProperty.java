/*
 * Declares the id property as a StringProperty, with a fixed short id and the literal #id as both
 * its initial and its default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:id property
 */

public class IdProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "id";
    }

    public short getId()
    {
        return 217;
    }



    /**
     * The literal is set verbatim as the specified text and must match what getDefault returns.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"#id");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "#id";
    }

    public String
    getName()
    {
	return IdProperty.getPropertyName();
    }

    public
    IdProperty(RenderingContext rc)
    {
        super(rc);
    }

}
