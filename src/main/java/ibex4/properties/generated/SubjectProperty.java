/*
 * Defines the string property "subject" with id 263, which is also marked NotParseable. initialise
 * and getDefault both use an empty string literal.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SubjectProperty extends StringProperty implements NotParseable {
    public static String getPropertyName() {
        return "subject";
    }

    @Override
    public short getId() {
        return 263;
    }
    
    /**
     * setSpecified gets the same empty literal that getDefault returns, so any change to the
     * default must be made in both methods.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "");
    }

    public static String getDefault(RenderingContext rc) {
        return "";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SubjectProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
