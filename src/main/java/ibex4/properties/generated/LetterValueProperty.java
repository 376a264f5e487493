/*
 * Declares the letter-value property as a StringProperty, with a fixed id and auto as both its
 * initial specified value and its default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:letter-value property
 */

public class LetterValueProperty extends StringProperty
{



    public static String getPropertyName()
    {
	return "letter-value";
    }

    public short getId()
    {
        return 172;
    }



    /**
     * Seeds auto as text, the same literal getDefault returns, so the two methods must stay in
     * step.
     */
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
	return LetterValueProperty.getPropertyName();
    }

    public
    LetterValueProperty(RenderingContext rc)
    {
        super(rc);
    }

}
