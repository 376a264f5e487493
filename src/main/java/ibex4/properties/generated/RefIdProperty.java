/*
 * Names the ref-id string property with id 220, giving only its name, id and constructor. It
 * declares no initialise or getDefault, so this class seeds no default itself.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RefIdProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "ref-id";
        }
        public short getId() {
            return 220;
        }
        public String getName()
        {
                return getPropertyName();
        }

        public RefIdProperty(RenderingContext rc) {
            super(rc);
        }
}
