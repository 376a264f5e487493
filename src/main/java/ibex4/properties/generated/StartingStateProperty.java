/*
 * Defines the property "starting-state" with id 158, built directly on Property rather than
 * StringProperty. It starts at and defaults to "show".
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class StartingStateProperty extends Property {
    public static String getPropertyName() {
        return "starting-state";
    }

    @Override
    public short getId() {
        return 158;
    }
    
    /**
     * Passes "show" to setSpecified; getDefault returns the same literal, so keep the two in step.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "show");
    }

    public static String getDefault(RenderingContext rc) {
        return "show";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public StartingStateProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
