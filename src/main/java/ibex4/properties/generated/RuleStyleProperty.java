/*
 * Defines the string property "rule-style" with id 147, which is initialised to and defaults to
 * "solid". getName forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RuleStyleProperty extends StringProperty {
    public static String getPropertyName() {
        return "rule-style";
    }

    @Override
    public short getId() {
        return 147;
    }
    
    /**
     * Passes the context together with the literal that getDefault also returns. getDefault
     * returns that literal without consulting its context argument.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "solid");
    }

    public static String getDefault(RenderingContext rc) {
        return "solid";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RuleStyleProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
