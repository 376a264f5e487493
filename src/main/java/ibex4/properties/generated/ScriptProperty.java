/*
 * Defines the property "script" with id 75, built directly on Property rather than StringProperty.
 * It declares no initialise or default, only its name and id.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class ScriptProperty extends Property {
    public static String getPropertyName() {
        return "script";
    }

    @Override
    public short getId() {
        return 75;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public ScriptProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
