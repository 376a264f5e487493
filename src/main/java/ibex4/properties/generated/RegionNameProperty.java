/*
 * Defines the string property "region-name" with id 190. It declares no initialise or getDefault
 * of its own, so only its name and id set it apart from StringProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RegionNameProperty extends StringProperty {
    public static String getPropertyName() {
        return "region-name";
    }

    @Override
    public short getId() {
        return 190;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public RegionNameProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
