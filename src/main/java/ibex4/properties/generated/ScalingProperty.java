/*
 * Defines the string property "scaling" with id 102, initialised to and defaulting to "uniform".
 * getName forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ScalingProperty extends StringProperty {
    public static String getPropertyName() {
        return "scaling";
    }

    @Override
    public short getId() {
        return 102;
    }
    
    /**
     * Seeds "uniform", the same text getDefault returns. Both are fixed literals and do not depend
     * on the rendering context's contents.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "uniform");
    }

    public static String getDefault(RenderingContext rc) {
        return "uniform";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public ScalingProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
