/*
 * Defines the string property "table-layout" with id 206, which starts as and defaults to "auto".
 * getName forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TableLayoutProperty extends StringProperty {
    public static String getPropertyName() {
        return "table-layout";
    }

    @Override
    public short getId() {
        return 206;
    }
    
    /**
     * Seeds "auto", the literal getDefault also returns; edit both together.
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

    public TableLayoutProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
