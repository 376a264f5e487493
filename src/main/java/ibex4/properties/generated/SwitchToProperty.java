/*
 * Extends Property directly to name "switch-to" with id 159. It declares no initialise or default,
 * so only its name and id are defined.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class SwitchToProperty extends Property {
    public static String getPropertyName() {
        return "switch-to";
    }

    @Override
    public short getId() {
        return 159;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public SwitchToProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
