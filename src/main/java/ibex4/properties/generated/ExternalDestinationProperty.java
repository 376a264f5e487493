/*
 * Defines the "external-destination" property, id 154, as a StringProperty that is also marked
 * NotParseable.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ExternalDestinationProperty extends StringProperty implements NotParseable {

        public static String getPropertyName() {
                return "external-destination";
        }

        @Override
        public short getId() {
                return 154;
        }

        /**
         * The class declares no initialise or getDefault, so unlike most classes here it names no
         * default literal.
         */
        public String getName() {
                return getPropertyName();
        }

        public ExternalDestinationProperty(RenderingContext rc) {
                 super(rc);
        }

}
