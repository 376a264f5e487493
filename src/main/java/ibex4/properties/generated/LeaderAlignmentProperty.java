/*
 * Declares the leader-alignment property as a StringProperty, with a fixed id and none as both its
 * initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:leader-alignment property
 */

public class LeaderAlignmentProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "leader-alignment";
    }

    public short getId()
    {
        return 143;
    }



    /**
     * The keyword none is stored as text and must match getDefault so initial and reported
     * defaults agree.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"none");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "none";
    }

    public String
    getName()
    {
	return LeaderAlignmentProperty.getPropertyName();
    }

    public
    LeaderAlignmentProperty(RenderingContext rc)
    {
        super(rc);
    }

}
