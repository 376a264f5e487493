/*
 * Declares the intrusion-displace property as a StringProperty, with a fixed id and auto as both
 * its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:intrusion-displace property
 */

public class IntrusionDisplaceProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "intrusion-displace";
    }

    public short getId()
    {
        return 131;
    }



    /**
     * Seeds auto as plain text; getDefault returns the same literal, so editing one alone would
     * make them disagree.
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
	return IntrusionDisplaceProperty.getPropertyName();
    }

    public
    IntrusionDisplaceProperty(RenderingContext rc)
    {
        super(rc);
    }

}
