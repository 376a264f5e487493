/*
 * Names block-progression-dimension, id 98, built on BlockProgressionBase with 1 passed to its
 * constructor.
 */
package ibex4.properties.generated;

import ibex4.properties.compound.BlockProgressionBase;
import ibex4.renderer.RenderingContext;

public class BlockProgressionDimensionProperty extends BlockProgressionBase {

    public BlockProgressionDimensionProperty(RenderingContext rc) {
        super(rc,1);
    }

    public static String getPropertyName() {
        return "block-progression-dimension";
    }

    public short getId() {
        return 98;
    }

    /**
     * The default "auto" goes through setSpecified, so whatever BlockProgressionBase does with a
     * value also runs during initialise.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }

    public static String getDefault(RenderingContext rc) {
        return "auto";
    }

    public String getName() {
        return getPropertyName();
    }
}
