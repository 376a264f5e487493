/*
 * Models the "ibex:bleed-left-width" property with id 301 as a LengthPercentageInherit. It is
 * marked NotParseable and defaults to "0pt".
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class Ibex_bleedLeftWidthProperty extends LengthPercentageInherit implements NotParseable {

        public static String getPropertyName() {
                return "ibex:bleed-left-width";
        }

        /**
         * The four bleed ids run 300 for top, 301 for left, 302 for bottom and 303 for right.
         */
        @Override
        public short getId() {
                return 301;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "0pt");
        }

        public static String getDefault(RenderingContext rc) {
              return "0pt";
        }

        /**
         * Returns the colon-prefixed static name unchanged.
         */
        public String getName() {
                return getPropertyName();
        }

        public Ibex_bleedLeftWidthProperty(RenderingContext rc) {
                 super(rc);
        }

}
