/*
 * Defines the "ibex-warning-on-overflow" property as a StringProperty with id 295 and the text
 * default "false".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class IbexWarningOnOverflowProperty extends StringProperty {

        public static String getPropertyName() {
                return "ibex-warning-on-overflow";
        }

        @Override
        public short getId() {
                return 295;
        }

        /**
         * Shares "false" with getDefault, so a new instance and the static default agree.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "false");
        }

        public static String getDefault(RenderingContext rc) {
              return "false";
        }

        /**
         * Returns the static name unchanged.
         */
        public String getName() {
                return getPropertyName();
        }

        public IbexWarningOnOverflowProperty(RenderingContext rc) {
                 super(rc);
        }

}
