/*
 * Defines the Space compound property "space-before" with id 85. Its constructor hands 1 to Space,
 * matching space-after, whereas space-start and space-end hand over 3.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.Space;
import ibex4.renderer.RenderingContext;

public class SpaceBeforeProperty extends Space {
    public static String getPropertyName() {
        return "space-before";
    }

    @Override
    public short getId() {
        return 85;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceBeforeProperty(RenderingContext rc) {
        super(rc, 1);		
    }
    

}
