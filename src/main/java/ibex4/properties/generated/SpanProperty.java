/*
 * Defines the string property "span" with id 142, which starts at and defaults to "none". getName
 * forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SpanProperty extends StringProperty {
    public static String getPropertyName() {
        return "span";
    }

    @Override
    public short getId() {
        return 142;
    }
    
    /**
     * Seeds the text "none". getDefault returns the same literal, so the two must be edited
     * together.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "none");
    }

    public static String getDefault(RenderingContext rc) {
        return "none";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SpanProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
