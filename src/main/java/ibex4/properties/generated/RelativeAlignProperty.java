/*
 * Binds the name "relative-align" to id 97 on a StringProperty. It declares no default or
 * initialise, so only getName and getId differ from the base class.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RelativeAlignProperty extends StringProperty {
    public static String getPropertyName() {
        return "relative-align";
    }

    @Override
    public short getId() {
        return 97;
    }
    
    @Override
    public String getName() {
        return getPropertyName();
    }

    public RelativeAlignProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
