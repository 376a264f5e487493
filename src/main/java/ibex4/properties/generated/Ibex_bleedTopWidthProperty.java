/*
 * Defines the "ibex:bleed-top-width" property, id 300, as a LengthPercentageInherit marked
 * NotParseable. Its default is "0pt".
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class Ibex_bleedTopWidthProperty extends LengthPercentageInherit implements NotParseable {

        public static String getPropertyName() {
                return "ibex:bleed-top-width";
        }

        @Override
        public short getId() {
                return 300;
        }

        /**
         * Seeds the same "0pt" that getDefault returns.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "0pt");
        }

        public static String getDefault(RenderingContext rc) {
              return "0pt";
        }

        /**
         * Delegates to the static name, which keeps the "ibex:" prefix.
         */
        public String getName() {
                return getPropertyName();
        }

        /**
         * Forwards only the context to LengthPercentageInherit.
         */
        public Ibex_bleedTopWidthProperty(RenderingContext rc) {
                 super(rc);
        }

}
