/*
 * Models the "font-style" property as a StringProperty with id 70 and default "normal".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FontStyleProperty extends StringProperty {

        public static String getPropertyName() {
                return "font-style";
        }

        @Override
        public short getId() {
                return 70;
        }

        /**
         * Initialises with "normal" to match getDefault, so a fresh instance agrees with the
         * static default.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "normal");
        }

        public static String getDefault(RenderingContext rc) {
              return "normal";
        }

        /**
         * Returns the same name as the static getPropertyName.
         */
        public String getName() {
                return getPropertyName();
        }

        public FontStyleProperty(RenderingContext rc) {
                 super(rc);
        }

}
