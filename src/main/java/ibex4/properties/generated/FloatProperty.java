/*
 * Models the "float" property as a StringProperty with id 130 and default "none". Both initialise
 * and getDefault use that literal.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class FloatProperty extends StringProperty {

        public static String getPropertyName() {
                return "float";
        }

        @Override
        public short getId() {
                return 130;
        }

        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "none");
        }

        public static String getDefault(RenderingContext rc) {
              return "none";
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * Only forwards the rendering context to StringProperty; this class holds no state of its
         * own.
         */
        public FloatProperty(RenderingContext rc) {
                 super(rc);
        }

}
