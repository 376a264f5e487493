/*
 * Defines the string property "retrieve-boundary" with id 166. It starts at and defaults to
 * "page-sequence", and the same literal appears in both initialise and getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RetrieveBoundaryProperty extends StringProperty {
    public static String getPropertyName() {
        return "retrieve-boundary";
    }

    @Override
    public short getId() {
        return 166;
    }
    
    /**
     * Passes the rendering context on to setSpecified. getDefault returns the same value without
     * reading its context argument.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "page-sequence");
    }

    public static String getDefault(RenderingContext rc) {
        return "page-sequence";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RetrieveBoundaryProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
