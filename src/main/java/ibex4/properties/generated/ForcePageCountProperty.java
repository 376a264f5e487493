/*
 * Declares the "force-page-count" property as a StringProperty with id 179 and default "auto".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class ForcePageCountProperty extends StringProperty {

        public static String getPropertyName() {
                return "force-page-count";
        }

        @Override
        public short getId() {
                return 179;
        }

        /**
         * Seeds the value with "auto", the literal that getDefault also returns.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "auto");
        }

        public static String getDefault(RenderingContext rc) {
              return "auto";
        }

        /**
         * Returns the static name, so both paths give "force-page-count".
         */
        public String getName() {
                return getPropertyName();
        }

        public ForcePageCountProperty(RenderingContext rc) {
                 super(rc);
        }

}
