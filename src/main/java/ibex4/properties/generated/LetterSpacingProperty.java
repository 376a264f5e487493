/*
 * Declares the letter-spacing property on the NormalLengthSpaceInherit base, with a fixed id and
 * normal as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NormalLengthSpaceInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:letter-spacing property
 */

public class LetterSpacingProperty extends NormalLengthSpaceInherit
{



    public static String getPropertyName()
    {
	return "letter-spacing";
    }

    public short getId()
    {
        return 117;
    }



    /**
     * The keyword normal is stored as text, matching getDefault so a new instance starts at the
     * reported default.
     */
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
	return LetterSpacingProperty.getPropertyName();
    }

    public
    LetterSpacingProperty(RenderingContext rc)
    {
        super(rc);
    }

}
