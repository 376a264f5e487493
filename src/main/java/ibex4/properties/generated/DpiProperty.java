/*
 * Defines the "dpi" property on the IntegerInherit base with id 270. Its default, "300", is a
 * string literal rather than an int and is passed through setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.IntegerInherit;
import ibex4.renderer.RenderingContext;

public class DpiProperty extends IntegerInherit {

        public static String getPropertyName() {
                return "dpi";
        }

        @Override
        public short getId() {
                return 270;
        }

        /**
         * Keep this literal equal to getDefault's so that both report 300.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "300");
        }

        public static String getDefault(RenderingContext rc) {
              return "300";
        }

        public String getName() {
                return getPropertyName();
        }

        public DpiProperty(RenderingContext rc) {
                 super(rc);
        }

}
