/*
 * Defines the string property "region-name-reference" with id 299. getName returns the result of
 * the static getPropertyName, and no initial or default value is declared, so the name and id are
 * all it adds.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RegionNameReferenceProperty extends StringProperty {
    public static String getPropertyName() {
        return "region-name-reference";
    }

    @Override
    public short getId() {
        return 299;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public RegionNameReferenceProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
