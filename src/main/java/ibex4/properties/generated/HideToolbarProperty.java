/*
 * Defines the "hide-toolbar" property, a StringProperty with id 327 whose default is the text
 * "false".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class HideToolbarProperty extends StringProperty {

        public static String getPropertyName() {
                return "hide-toolbar";
        }

        @Override
        public short getId() {
                return 327;
        }

        /**
         * Seeds "false", the same literal that getDefault returns.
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

        /**
         * The constructor only hands the rendering context to StringProperty.
         */
        public HideToolbarProperty(RenderingContext rc) {
                 super(rc);
        }

}
