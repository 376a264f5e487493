/*
 * Defines the "font-weight" property as a StringProperty with id 72. Its default "normal" is held
 * as text, not as a numeric weight.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FontWeightProperty extends StringProperty {

        public static String getPropertyName() {
                return "font-weight";
        }

        @Override
        public short getId() {
                return 72;
        }

        /**
         * Uses the same literal as getDefault; editing one without the other makes them disagree.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "normal");
        }

        public static String getDefault(RenderingContext rc) {
              return "normal";
        }

        public String getName() {
                return getPropertyName();
        }

        public FontWeightProperty(RenderingContext rc) {
                 super(rc);
        }

}
