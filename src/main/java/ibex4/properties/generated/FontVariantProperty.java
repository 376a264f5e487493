/*
 * Declares the "font-variant" property, a StringProperty with id 71. Both initialise and
 * getDefault share the default literal "normal".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FontVariantProperty extends StringProperty {

        public static String getPropertyName() {
                return "font-variant";
        }

        @Override
        public short getId() {
                return 71;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "normal");
        }

        public static String getDefault(RenderingContext rc) {
              return "normal";
        }

        /**
         * Delegates to the static name, so "font-variant" is written in one place only.
         */
        public String getName() {
                return getPropertyName();
        }

        public FontVariantProperty(RenderingContext rc) {
                 super(rc);
        }

}
