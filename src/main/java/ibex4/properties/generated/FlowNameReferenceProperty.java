/*
 * Models the "flow-name-reference" property as a StringProperty with id 297. It declares no
 * default or initialise method.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FlowNameReferenceProperty extends StringProperty {

        public static String getPropertyName() {
                return "flow-name-reference";
        }

        @Override
        public short getId() {
                return 297;
        }

        /**
         * Delegates to getPropertyName, so a rename means editing only one literal.
         */
        public String getName() {
                return getPropertyName();
        }

        public FlowNameReferenceProperty(RenderingContext rc) {
                 super(rc);
        }

}
