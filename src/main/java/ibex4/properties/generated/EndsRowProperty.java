/*
 * Models the "ends-row" property as a StringProperty with id 201. Its default literal "false" is
 * held as text rather than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class EndsRowProperty extends StringProperty {

        public static String getPropertyName() {
                return "ends-row";
        }

        @Override
        public short getId() {
                return 201;
        }

        /**
         * Must match getDefault; if the two literals drift apart, the initialised value and the
         * default disagree.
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

        public EndsRowProperty(RenderingContext rc) {
                 super(rc);
        }

}
