/*
 * Models the "format" property as a StringProperty with id 169. Its default "1" is kept as a
 * one-character string.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FormatProperty extends StringProperty {

        public static String getPropertyName() {
                return "format";
        }

        @Override
        public short getId() {
                return 169;
        }

        /**
         * Passes "1" as text to match getDefault; no number is parsed here.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "1");
        }

        public static String getDefault(RenderingContext rc) {
              return "1";
        }

        public String getName() {
                return getPropertyName();
        }

        public FormatProperty(RenderingContext rc) {
                 super(rc);
        }

}
