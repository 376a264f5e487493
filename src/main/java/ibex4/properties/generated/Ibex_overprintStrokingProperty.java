/*
 * Declares the ibex:overprint-stroking property directly on Property, with a fixed id and false as
 * both its initial and its default value.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the ibex:overprint-stroking property
 */

public class Ibex_overprintStrokingProperty extends Property
{



    public static String getPropertyName()
    {
	return "ibex:overprint-stroking";
    }

    public short getId()
    {
        return 310;
    }



    /**
     * Uses the same literal as getDefault; if one changes without the other, initialised instances
     * and reported defaults would disagree.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"false");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "false";
    }

    public String
    getName()
    {
	return Ibex_overprintStrokingProperty.getPropertyName();
    }

    public
    Ibex_overprintStrokingProperty(RenderingContext rc)
    {
        super(rc);
    }

}
