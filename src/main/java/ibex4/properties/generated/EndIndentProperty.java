/*
 * Defines the "end-indent" property on the LengthPercentageInherit base with id 88 and default
 * "0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class EndIndentProperty extends LengthPercentageInherit {

        public static String getPropertyName() {
                return "end-indent";
        }

        @Override
        public short getId() {
                return 88;
        }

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
         * Unlike the bleed-width classes, which call super(rc) alone, this passes a second
         * argument of 0 to the base constructor.
         */
        public EndIndentProperty(RenderingContext rc) {
                 super(rc,0);
        }

}
