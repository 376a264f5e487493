/*
 * Declares the index-key property as a StringProperty, with a fixed id and the literal #indexkey
 * as both its initial and its default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:index-key property
 */

public class IndexKeyProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "index-key";
    }

    public short getId()
    {
        return 226;
    }



    /**
     * Sets #indexkey verbatim as the specified text, matching getDefault so new instances start at
     * the reported default.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"#indexkey");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "#indexkey";
    }

    public String
    getName()
    {
	return IndexKeyProperty.getPropertyName();
    }

    public
    IndexKeyProperty(RenderingContext rc)
    {
        super(rc);
    }

}
