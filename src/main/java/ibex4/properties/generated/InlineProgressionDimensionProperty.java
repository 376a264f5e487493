/*
 * Declares the inline-progression-dimension property on the compound
 * LengthPercentageRangeAutoInherit base, with a fixed id and auto as its initial and default
 * value.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.LengthPercentageRangeAutoInherit;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:inline-progression-dimension property
 */

public class InlineProgressionDimensionProperty extends LengthPercentageRangeAutoInherit
{



    public static String getPropertyName()
    {
	return "inline-progression-dimension";
    }

    public short getId()
    {
        return 101;
    }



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
	return InlineProgressionDimensionProperty.getPropertyName();
    }

    /**
     * Unlike most classes here, it hands the base constructor a second argument, 0, along with the
     * rendering context.
     */
    public
    InlineProgressionDimensionProperty(RenderingContext rc)
    {
        super(rc,0);
    }

}
