/*
 * Declares the keywords property as a StringProperty that also implements NotParseable, with a
 * fixed id and one literal shared by its initial value and default.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

/*
 * Class definition for the fo:keywords property
 */

public class KeywordsProperty extends StringProperty implements NotParseable
{



    public static String getPropertyName()
    {
	return "keywords";
    }

    public short getId()
    {
        return 265;
    }



    /**
     * Seeds the specified value from the same literal getDefault returns, so both methods have to
     * be changed together.
     */
    public void initialise(RenderingContext rc)
    {
        setSpecified(rc,"");
    }



    public static String getDefault(RenderingContext rc)
    {
	return "";
    }

    public String
    getName()
    {
	return KeywordsProperty.getPropertyName();
    }

    public
    KeywordsProperty(RenderingContext rc)
    {
        super(rc);
    }

}
