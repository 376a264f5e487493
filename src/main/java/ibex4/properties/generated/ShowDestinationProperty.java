/*
 * Extends Property directly to name "show-destination" with id 157. getName returns
 * getPropertyName, and no initial or default value is declared.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class ShowDestinationProperty extends Property {
    public static String getPropertyName() {
        return "show-destination";
    }

    @Override
    public short getId() {
        return 157;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public ShowDestinationProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
