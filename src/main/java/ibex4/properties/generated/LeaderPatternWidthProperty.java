/*
 * Declares the leader-pattern-width property on the plain Property base, with a fixed id and
 * use-font-metrics as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:leader-pattern-width property
 */

public class LeaderPatternWidthProperty extends Property
{



    public static String getPropertyName()
    {
	return "leader-pattern-width";
    }

    public short getId()
    {
        return 145;
    }



    /**
     * The keyword is stored verbatim and matches getDefault, so new instances and the reported
     * default agree.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"use-font-metrics");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "use-font-metrics";
    }

    public String
    getName()
    {
	return LeaderPatternWidthProperty.getPropertyName();
    }

    public
    LeaderPatternWidthProperty(RenderingContext rc)
    {
        super(rc);
    }

}
