/*
 * Declares the "font-stretch" property with id 68, extending plain Property. Both initialise and
 * getDefault use the default "normal".
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class FontStretchProperty extends Property {

        public static String getPropertyName() {
                return "font-stretch";
        }

        @Override
        public short getId() {
                return 68;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "normal");
        }

        public static String getDefault(RenderingContext rc) {
              return "normal";
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * Forwards only the rendering context and holds no state of its own.
         */
        public FontStretchProperty(RenderingContext rc) {
                 super(rc);
        }

}
