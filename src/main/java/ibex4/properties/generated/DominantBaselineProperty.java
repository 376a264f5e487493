/*
 * Declares the "dominant-baseline" property as a StringProperty with id 96. The static name and
 * default can be read without an instance, and getName returns that same name.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class DominantBaselineProperty extends StringProperty {

        public static String getPropertyName() {
                return "dominant-baseline";
        }

        @Override
        public short getId() {
                return 96;
        }

        /**
         * Seeds the property with "auto", the same literal that getDefault returns.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "auto");
        }

        public static String getDefault(RenderingContext rc) {
              return "auto";
        }

        public String getName() {
                return getPropertyName();
        }

        public DominantBaselineProperty(RenderingContext rc) {
                 super(rc);
        }

}
