/*
 * Defines the string property "table-omit-footer-at-break" with id 207. Its initial and default
 * value is the text "false", held as a string rather than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TableOmitFooterAtBreakProperty extends StringProperty {
    public static String getPropertyName() {
        return "table-omit-footer-at-break";
    }

    @Override
    public short getId() {
        return 207;
    }
    
    /**
     * Passes "false" to setSpecified, the same value getDefault returns, so a fresh property
     * matches its reported default.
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

    public TableOmitFooterAtBreakProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
