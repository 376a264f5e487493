/*
 * Declares the "grouping-separator" property as a StringProperty with id 170 and no literal
 * default: both initialise and getDefault use null.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class GroupingSeparatorProperty extends StringProperty {

        public static String getPropertyName() {
                return "grouping-separator";
        }

        @Override
        public short getId() {
                return 170;
        }

        public void initialise(RenderingContext rc) {
                 // Passes null, so both setSpecified here and any caller of getDefault must cope
                 // with a null value.
                 setSpecified(rc, null);
        }

        public static String getDefault(RenderingContext rc) {
              return null;
        }

        public String getName() {
                return getPropertyName();
        }

        public GroupingSeparatorProperty(RenderingContext rc) {
                 super(rc);
        }

}
