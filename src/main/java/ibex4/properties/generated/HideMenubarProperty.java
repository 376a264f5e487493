/*
 * Declares the "hide-menubar" property as a StringProperty with id 328. Its default "false" is
 * stored as text rather than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class HideMenubarProperty extends StringProperty {

        public static String getPropertyName() {
                return "hide-menubar";
        }

        @Override
        public short getId() {
                return 328;
        }

        /**
         * Matches getDefault's "false", so the two literals must change together.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "false");
        }

        public static String getDefault(RenderingContext rc) {
              return "false";
        }

        public String getName() {
                return getPropertyName();
        }

        public HideMenubarProperty(RenderingContext rc) {
                 super(rc);
        }

}
