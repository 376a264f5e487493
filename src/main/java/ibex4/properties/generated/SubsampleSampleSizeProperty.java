/*
 * Defines the numeric property "subsample-sample-size" with id 334, built on NumberProp. It starts
 * at and defaults to "1", which is given as text rather than as a number.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class SubsampleSampleSizeProperty extends NumberProp {
    public static String getPropertyName() {
        return "subsample-sample-size";
    }

    @Override
    public short getId() {
        return 334;
    }
    
    /**
     * Hands setSpecified the string "1", the same value getDefault returns; any numeric handling
     * is left to NumberProp.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "1");
    }

    public static String getDefault(RenderingContext rc) {
        return "1";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public SubsampleSampleSizeProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
