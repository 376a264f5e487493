/*
 * Defines the string property "starts-row" with id 204. Its initial and default value is the text
 * "false", not a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class StartsRowProperty extends StringProperty {
    public static String getPropertyName() {
        return "starts-row";
    }

    @Override
    public short getId() {
        return 204;
    }
    
    /**
     * Seeds "false" exactly as getDefault reports it; both literals must change together.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "false");
    }

    public static String getDefault(RenderingContext rc) {
        return "false";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public StartsRowProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
