/*
 * Defines the numeric property "subsample-threshold" with id 333, built on NumberProp. It starts
 * at and defaults to "32000", given as text.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class SubsampleThresholdProperty extends NumberProp {
    public static String getPropertyName() {
        return "subsample-threshold";
    }

    @Override
    public short getId() {
        return 333;
    }
    
    /**
     * Seeds the same "32000" literal that getDefault returns. Keep the two equal so the initial
     * value matches the default.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "32000");
    }

    public static String getDefault(RenderingContext rc) {
        return "32000";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SubsampleThresholdProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
