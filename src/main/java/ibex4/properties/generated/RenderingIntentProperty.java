/*
 * Names the string property "rendering-intent" with id 128 and declares no default. getName
 * delegates to the static getPropertyName, so lookups through an instance and through the class
 * give the same name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RenderingIntentProperty extends StringProperty {
    public static String getPropertyName() {
        return "rendering-intent";
    }

    @Override
    public short getId() {
        return 128;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public RenderingIntentProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
