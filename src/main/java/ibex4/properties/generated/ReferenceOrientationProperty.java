/*
 * Defines the string property "reference-orientation" with id 141, whose initial and default value
 * is "0". The value is held as text rather than a number, because the class extends
 * StringProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ReferenceOrientationProperty extends StringProperty {
    public static String getPropertyName() {
        return "reference-orientation";
    }

    @Override
    public short getId() {
        return 141;
    }
    
    /**
     * Hands setSpecified the same "0" that getDefault reports; editing only one of the two
     * literals would split the initial value from the default.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "0");
    }

    public static String getDefault(RenderingContext rc) {
        return "0";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public ReferenceOrientationProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
