/*
 * Defines "retrieve-boundary-within-table" (id 168) as a string property whose initial and default
 * value is "table". It is the table counterpart of RetrieveBoundaryProperty, which uses
 * "page-sequence" instead.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RetrieveBoundaryWithinTableProperty extends StringProperty {
    public static String getPropertyName() {
        return "retrieve-boundary-within-table";
    }

    @Override
    public short getId() {
        return 168;
    }
    
    /**
     * Only this method uses the rendering context; getDefault ignores its argument. Keep "table"
     * identical in both methods.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "table");
    }

    public static String getDefault(RenderingContext rc) {
        return "table";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RetrieveBoundaryWithinTableProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
