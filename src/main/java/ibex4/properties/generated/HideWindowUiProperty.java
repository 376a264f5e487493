/*
 * Declares the "hide-window-ui" property as a StringProperty with id 329 and default "false".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class HideWindowUiProperty extends StringProperty {

        public static String getPropertyName() {
                return "hide-window-ui";
        }

        @Override
        public short getId() {
                return 329;
        }

        /**
         * Uses the same literal as getDefault, so a fresh instance matches the static default.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "false");
        }

        public static String getDefault(RenderingContext rc) {
              return "false";
        }

        /**
         * Returns the static name "hide-window-ui".
         */
        public String getName() {
                return getPropertyName();
        }

        public HideWindowUiProperty(RenderingContext rc) {
                 super(rc);
        }

}
