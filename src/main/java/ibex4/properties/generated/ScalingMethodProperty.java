/*
 * Defines the string property "scaling-method" with id 103, which starts as and defaults to
 * "auto". getName returns the static property name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ScalingMethodProperty extends StringProperty {
    public static String getPropertyName() {
        return "scaling-method";
    }

    @Override
    public short getId() {
        return 103;
    }
    
    /**
     * Uses the literal that getDefault returns; changing one without the other makes the seeded
     * value differ from the reported default.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "auto");
    }

    public static String getDefault(RenderingContext rc) {
        return "auto";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public ScalingMethodProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
