/*
 * Defines the Space compound property "space-after" with id 86. Its constructor passes 1 to Space,
 * the same argument that SpaceBeforeProperty passes, while space-start and space-end pass 3.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.Space;
import ibex4.renderer.RenderingContext;

public class SpaceAfterProperty extends Space {
    public static String getPropertyName() {
        return "space-after";
    }

    @Override
    public short getId() {
        return 86;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpaceAfterProperty(RenderingContext rc) {
        super(rc, 1);		
    }
    

}
