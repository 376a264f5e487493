/*
 * Defines the string property "space-retain" with id 257, whose initial and default value is
 * "discard". getName returns the static property name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SpaceRetainProperty extends StringProperty {
    public static String getPropertyName() {
        return "space-retain";
    }

    @Override
    public short getId() {
        return 257;
    }
    
    /**
     * Passes "discard" along with the context; getDefault returns the same literal without using
     * its context argument.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "discard");
    }

    public static String getDefault(RenderingContext rc) {
        return "discard";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceRetainProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
