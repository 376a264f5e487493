/*
 * Defines the string property "retrieve-position" (id 165), whose starting and default value is
 * "first-starting-within-page". getName returns the static property name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RetrievePositionProperty extends StringProperty {
    public static String getPropertyName() {
        return "retrieve-position";
    }

    @Override
    public short getId() {
        return 165;
    }
    
    /**
     * Mirrors getDefault. The table variant in RetrievePositionWithinTableProperty uses a literal
     * that differs only in its final word, "table" instead of "page".
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "first-starting-within-page");
    }

    public static String getDefault(RenderingContext rc) {
        return "first-starting-within-page";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RetrievePositionProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
