/*
 * Defines the string property "retrieve-position-within-table" with id 167. It starts at and
 * defaults to "first-starting-within-table", and getName returns the static property name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RetrievePositionWithinTableProperty extends StringProperty {
    public static String getPropertyName() {
        return "retrieve-position-within-table";
    }

    @Override
    public short getId() {
        return 167;
    }
    
    /**
     * Seeds the same literal that getDefault returns. It ends in "table", where the one in
     * RetrievePositionProperty ends in "page", so keep each file's pair consistent.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "first-starting-within-table");
    }

    public static String getDefault(RenderingContext rc) {
        return "first-starting-within-table";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RetrievePositionWithinTableProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
