/*
 * Defines the Space compound property "space-end" with id 89. Its constructor passes 3 to Space,
 * like space-start, while space-before and space-after pass 1.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.Space;
import ibex4.renderer.RenderingContext;

public class SpaceEndProperty extends Space {
    public static String getPropertyName() {
        return "space-end";
    }

    @Override
    public short getId() {
        return 89;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceEndProperty(RenderingContext rc) {
        super(rc, 3);		
    }
    

}
