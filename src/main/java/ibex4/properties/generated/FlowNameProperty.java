/*
 * Declares the "flow-name" property, a StringProperty with id 178 that sets no default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FlowNameProperty extends StringProperty {

        public static String getPropertyName() {
                return "flow-name";
        }

        @Override
        public short getId() {
                return 178;
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * The constructor only passes the rendering context up to StringProperty.
         */
        public FlowNameProperty(RenderingContext rc) {
                 super(rc);
        }

}
