/*
 * Defines the Space compound property "space-start" with id 90. Its constructor passes 3 to Space,
 * the same as space-end, while space-before and space-after pass 1.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.Space;
import ibex4.renderer.RenderingContext;

public class SpaceStartProperty extends Space {
    public static String getPropertyName() {
        return "space-start";
    }

    @Override
    public short getId() {
        return 90;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceStartProperty(RenderingContext rc) {
        super(rc, 3);		
    }
    

}
