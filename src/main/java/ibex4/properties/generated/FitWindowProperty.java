/*
 * Declares the "fit-window" property, a StringProperty with id 330 whose default is the text
 * "false".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FitWindowProperty extends StringProperty {

        public static String getPropertyName() {
                return "fit-window";
        }

        @Override
        public short getId() {
                return 330;
        }

        /**
         * Sets the same literal that getDefault returns, so change both together.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "false");
        }

        public static String getDefault(RenderingContext rc) {
              return "false";
        }

        /**
         * Delegates to getPropertyName, so both calls report "fit-window".
         */
        public String getName() {
                return getPropertyName();
        }

        public FitWindowProperty(RenderingContext rc) {
                 super(rc);
        }

}
