/*
 * Declares the index-class property as a StringProperty, with a fixed id and the same literal used
 * for its initial value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:index-class property
 */

public class IndexClassProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "index-class";
    }

    public short getId()
    {
        return 225;
    }



    /**
     * Seeds the specified value from the same literal that getDefault returns, so both methods
     * must be edited together.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "";
    }

    public String
    getName()
    {
	return IndexClassProperty.getPropertyName();
    }

    public
    IndexClassProperty(RenderingContext rc)
    {
        super(rc);
    }

}
