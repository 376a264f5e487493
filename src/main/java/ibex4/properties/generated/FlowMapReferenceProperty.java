/*
 * Defines the "flow-map-reference" property as a StringProperty with id 298. Like flow-map-name,
 * it declares no initialise method or default.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FlowMapReferenceProperty extends StringProperty {

        public static String getPropertyName() {
                return "flow-map-reference";
        }

        @Override
        public short getId() {
                return 298;
        }

        /**
         * Reports the same string as the static getPropertyName.
         */
        public String getName() {
                return getPropertyName();
        }

        public FlowMapReferenceProperty(RenderingContext rc) {
                 super(rc);
        }

}
