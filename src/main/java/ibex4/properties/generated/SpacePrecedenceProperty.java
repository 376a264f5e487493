/*
 * Defines the property "space-precedence" with id 258, built on PrecedenceBaseProperty. It starts
 * at and defaults to "0", and getName forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.PrecedenceBaseProperty;
import ibex4.renderer.RenderingContext;

public class SpacePrecedenceProperty extends PrecedenceBaseProperty {
    public static String getPropertyName() {
        return "space-precedence";
    }

    @Override
    public short getId() {
        return 258;
    }
    
    /**
     * The default reaches setSpecified as the text "0", not as a number, which is the same string
     * getDefault returns.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "0");
    }

    public static String getDefault(RenderingContext rc) {
        return "0";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpacePrecedenceProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
