/*
 * Declares the "empty-cells" property as a StringProperty with id 200. Both initialise and
 * getDefault use the literal "show".
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class EmptyCellsProperty extends StringProperty {

        public static String getPropertyName() {
                return "empty-cells";
        }

        @Override
        public short getId() {
                return 200;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "show");
        }

        public static String getDefault(RenderingContext rc) {
              return "show";
        }

        /**
         * Delegates to the static getPropertyName, so the instance name and the static name can
         * never differ.
         */
        public String getName() {
                return getPropertyName();
        }

        public EmptyCellsProperty(RenderingContext rc) {
                 super(rc);
        }

}
