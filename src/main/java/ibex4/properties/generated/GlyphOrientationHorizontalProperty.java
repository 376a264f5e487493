/*
 * Declares the "glyph-orientation-horizontal" property as a StringProperty with id 210. Its
 * default "0deg" is kept as text, unit suffix included.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class GlyphOrientationHorizontalProperty extends StringProperty {

        public static String getPropertyName() {
                return "glyph-orientation-horizontal";
        }

        @Override
        public short getId() {
                return 210;
        }

        /**
         * Uses the same literal as getDefault. The vertical counterpart, id 211, defaults to
         * "auto" instead.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "0deg");
        }

        public static String getDefault(RenderingContext rc) {
              return "0deg";
        }

        public String getName() {
                return getPropertyName();
        }

        public GlyphOrientationHorizontalProperty(RenderingContext rc) {
                 super(rc);
        }

}
