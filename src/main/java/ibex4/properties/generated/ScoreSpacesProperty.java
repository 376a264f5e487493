/*
 * Defines the string property "score-spaces" with id 221. Its initial and default value is the
 * text "true", held as a string rather than a boolean because the class extends StringProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ScoreSpacesProperty extends StringProperty {
    public static String getPropertyName() {
        return "score-spaces";
    }

    @Override
    public short getId() {
        return 221;
    }
    
    /**
     * Seeds "true" exactly as getDefault returns it; the two literals must stay equal for the
     * initial value to match the default.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "true");
    }

    public static String getDefault(RenderingContext rc) {
        return "true";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public ScoreSpacesProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
