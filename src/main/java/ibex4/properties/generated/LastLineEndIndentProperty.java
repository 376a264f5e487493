/*
 * Declares the last-line-end-indent property on the LengthPercentageInherit base, with a fixed id
 * and 0pt as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:last-line-end-indent property
 */

public class LastLineEndIndentProperty extends LengthPercentageInherit
{



    public static String getPropertyName()
    {
	return "last-line-end-indent";
    }

    public short getId()
    {
        return 105;
    }



    /**
     * Sets the indent to the text 0pt, the same literal getDefault returns, so a new instance
     * starts at the reported default.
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
	return LastLineEndIndentProperty.getPropertyName();
    }

    public
    LastLineEndIndentProperty(RenderingContext rc)
    {
        super(rc);
    }

}
