/*
 * Defines the "font-size-adjust" property with id 69 and default "none". It uses the plain
 * Property base rather than StringProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class FontSizeAdjustProperty extends Property {

        public static String getPropertyName() {
                return "font-size-adjust";
        }

        @Override
        public short getId() {
                return 69;
        }

        /**
         * Passes the same "none" literal that getDefault returns, so keep the two equal.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "none");
        }

        public static String getDefault(RenderingContext rc) {
              return "none";
        }

        public String getName() {
                return getPropertyName();
        }

        public FontSizeAdjustProperty(RenderingContext rc) {
                 super(rc);
        }

}
