/*
 * Declares the leader-length property on the HandCodedLeaderLengthProperty base, adding only its
 * name and a fixed id.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedLeaderLengthProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:leader-length property
 */

public class LeaderLengthProperty extends HandCodedLeaderLengthProperty
{



    /**
     * It declares no initialise or getDefault, so the initial value is whatever the base class
     * sets up.
     */
    public static String getPropertyName()
    {
	return "leader-length";
    }

    public short getId()
    {
        return 146;
    }



    public String
    getName()
    {
	return LeaderLengthProperty.getPropertyName();
    }

    public
    LeaderLengthProperty(RenderingContext rc)
    {
        super(rc);
    }

}
