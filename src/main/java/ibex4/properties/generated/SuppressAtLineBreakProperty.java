/*
 * Defines the string property "suppress-at-line-break" with id 118, whose initial and default
 * value is "auto". getName returns the static property name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SuppressAtLineBreakProperty extends StringProperty {
    public static String getPropertyName() {
        return "suppress-at-line-break";
    }

    @Override
    public short getId() {
        return 118;
    }
    
    /**
     * Passes "auto" with the rendering context; getDefault returns the same text and ignores its
     * context argument.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "auto");
    }

    public static String getDefault(RenderingContext rc) {
        return "auto";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SuppressAtLineBreakProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
