/*
 * Defines the string property named "ref-index-key" with the fixed id 227. Its initial value and
 * its default are both the text "#refindexkey", and getName returns the same name as the static
 * getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RefIndexKeyProperty extends StringProperty {
    public static String getPropertyName() {
        return "ref-index-key";
    }

    @Override
    public short getId() {
        return 227;
    }
    
    /**
     * Seeds the value with the same literal that getDefault returns, so change both together or a
     * fresh property will not match its reported default.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "#refindexkey");
    }

    public static String getDefault(RenderingContext rc) {
        return "#refindexkey";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RefIndexKeyProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
