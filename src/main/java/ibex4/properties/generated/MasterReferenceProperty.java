/*
 * Names the master-reference string property with id 182. Like master-name, it declares no
 * initialise or getDefault, so this class seeds no default value.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MasterReferenceProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "master-reference";
        }
        public short getId() {
            return 182;
        }
        public String getName()
        {
                return getPropertyName();
        }

        public MasterReferenceProperty(RenderingContext rc) {
            super(rc);
        }
}
