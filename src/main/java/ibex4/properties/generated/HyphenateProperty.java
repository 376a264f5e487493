/*
 * Models the "hyphenate" property with id 76 on the plain Property base. Its default "true" is a
 * string, not a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class HyphenateProperty extends Property {

        public static String getPropertyName() {
                return "hyphenate";
        }

        @Override
        public short getId() {
                return 76;
        }

        /**
         * Keep this equal to getDefault's "true", or the initialised and default values will
         * differ.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "true");
        }

        public static String getDefault(RenderingContext rc) {
              return "true";
        }

        public String getName() {
                return getPropertyName();
        }

        public HyphenateProperty(RenderingContext rc) {
                 super(rc);
        }

}
