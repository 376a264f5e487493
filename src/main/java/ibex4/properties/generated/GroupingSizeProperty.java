/*
 * Models the "grouping-size" property with id 171 on the plain Property base. Like
 * grouping-separator, its default is null.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class GroupingSizeProperty extends Property {

        public static String getPropertyName() {
                return "grouping-size";
        }

        @Override
        public short getId() {
                return 171;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, null);
        }

        /**
         * Returns null, so any caller that uses the result as a string must check for null first.
         */
        public static String getDefault(RenderingContext rc) {
              return null;
        }

        public String getName() {
                return getPropertyName();
        }

        public GroupingSizeProperty(RenderingContext rc) {
                 super(rc);
        }

}
