/*
 * Declares the "extent" property with id 176 and default "0.0pt". It builds on
 * HandCodedExtentProperty rather than a generic base.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.HandCodedExtentProperty;
import ibex4.renderer.RenderingContext;

public class ExtentProperty extends HandCodedExtentProperty {

        public static String getPropertyName() {
                return "extent";
        }

        @Override
        public short getId() {
                return 176;
        }

        /**
         * The literal is written "0.0pt", not "0pt" as in the length properties here, and
         * getDefault returns the same text.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "0.0pt");
        }

        public static String getDefault(RenderingContext rc) {
              return "0.0pt";
        }

        public String getName() {
                return getPropertyName();
        }

        public ExtentProperty(RenderingContext rc) {
                 super(rc);
        }

}
