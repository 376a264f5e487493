/*
 * Declares the leader-pattern property as a StringProperty, with a fixed id and space as both its
 * initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:leader-pattern property
 */

public class LeaderPatternProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "leader-pattern";
    }

    public short getId()
    {
        return 144;
    }



    /**
     * Seeds the keyword space as text, the same literal getDefault returns, so the two must be
     * changed together.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"space");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "space";
    }

    public String
    getName()
    {
	return LeaderPatternProperty.getPropertyName();
    }

    public
    LeaderPatternProperty(RenderingContext rc)
    {
        super(rc);
    }

}
