/*
 * Declares the "flow-map-name" property, a StringProperty with id 296 that has no default literal
 * and no initialise method.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FlowMapNameProperty extends StringProperty {

        public static String getPropertyName() {
                return "flow-map-name";
        }

        @Override
        public short getId() {
                return 296;
        }

        /**
         * Returns the static name, so instances and static callers agree.
         */
        public String getName() {
                return getPropertyName();
        }

        public FlowMapNameProperty(RenderingContext rc) {
                 super(rc);
        }

}
