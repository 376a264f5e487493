/*
 * Declares the "ibex:bleed-right-width" property as a NotParseable LengthPercentageInherit with id
 * 303 and default "0pt".
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class Ibex_bleedRightWidthProperty extends LengthPercentageInherit implements NotParseable {

        public static String getPropertyName() {
                return "ibex:bleed-right-width";
        }

        @Override
        public short getId() {
                return 303;
        }

        /**
         * Passes "0pt" to setSpecified to match what getDefault returns, so change both together.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "0pt");
        }

        public static String getDefault(RenderingContext rc) {
              return "0pt";
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * Uses the single-argument base constructor, as the other bleed classes do.
         */
        public Ibex_bleedRightWidthProperty(RenderingContext rc) {
                 super(rc);
        }

}
