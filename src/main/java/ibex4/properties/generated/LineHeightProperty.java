/*
 * Declares the line-height property on the HandCodedLineHeightProperty base, with a fixed id and
 * normal as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedLineHeightProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:line-height property
 */

public class LineHeightProperty extends HandCodedLineHeightProperty
{



    public static String getPropertyName()
    {
	return "line-height";
    }

    public short getId()
    {
        return 106;
    }



    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"normal");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "normal";
    }

    public String
    getName()
    {
	return LineHeightProperty.getPropertyName();
    }

    /**
     * Passes 2 to the base constructor as a second argument alongside the rendering context,
     * unlike the one-argument constructors of most classes here.
     */
    public
    LineHeightProperty(RenderingContext rc)
    {
        super(rc,2);
    }

}
