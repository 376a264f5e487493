/*
 * Declares the "ibex:bleed-bottom-width" property, id 302, on the LengthPercentageInherit base and
 * marks it NotParseable. Its default width is "0pt".
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class Ibex_bleedBottomWidthProperty extends LengthPercentageInherit implements NotParseable {

        public static String getPropertyName() {
                return "ibex:bleed-bottom-width";
        }

        @Override
        public short getId() {
                return 302;
        }

        /**
         * Uses the same literal as getDefault. The left, right and top bleed classes also use
         * "0pt".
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
         * Calls super(rc) with one argument, unlike EndIndentProperty, which passes an extra 0.
         */
        public Ibex_bleedBottomWidthProperty(RenderingContext rc) {
                 super(rc);
        }

}
