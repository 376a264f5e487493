/*
 * Declares the length-conditional-conditionality property as a StringProperty, with a fixed id and
 * discard as both its initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:length-conditional-conditionality property
 */

public class LengthConditionalConditionalityProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "length-conditional-conditionality";
    }

    public short getId()
    {
        return 259;
    }



    /**
     * Seeds the keyword discard as text; getDefault returns the same literal, so editing only one
     * would make a new instance differ from its reported default.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"discard");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "discard";
    }

    public String
    getName()
    {
	return LengthConditionalConditionalityProperty.getPropertyName();
    }

    public
    LengthConditionalConditionalityProperty(RenderingContext rc)
    {
        super(rc);
    }

}
