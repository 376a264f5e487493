/*
 * Declares the inline-progression-direction property as a Length, with a fixed id and 0pt as both
 * its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.Length;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:inline-progression-direction property
 */

public class InlineProgressionDirectionProperty extends Length
{



    public static String getPropertyName()
    {
	return "inline-progression-direction";
    }

    public short getId()
    {
        return 260;
    }



    /**
     * Stores the zero length as the text 0pt, the same string getDefault gives, so the two must
     * stay identical.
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
	return InlineProgressionDirectionProperty.getPropertyName();
    }

    public
    InlineProgressionDirectionProperty(RenderingContext rc)
    {
        super(rc);
    }

}
