/*
 * Defines the string property "retrieve-class-name" with id 164. It has no default value:
 * initialise and getDefault both use null.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RetrieveClassNameProperty extends StringProperty {
    public static String getPropertyName() {
        return "retrieve-class-name";
    }

    @Override
    public short getId() {
        return 164;
    }
    
    /**
     * setSpecified receives null here and getDefault also returns null, so any code that reads
     * this default must cope with a null result.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, null);
    }

    public static String getDefault(RenderingContext rc) {
        return null;
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RetrieveClassNameProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
