/*
 * Defines the "glyph-orientation-vertical" property as a StringProperty with id 211 and default
 * "auto". It sits next to the horizontal property at id 210.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class GlyphOrientationVerticalProperty extends StringProperty {

        public static String getPropertyName() {
                return "glyph-orientation-vertical";
        }

        @Override
        public short getId() {
                return 211;
        }

        /**
         * Initialises with the same "auto" literal that getDefault returns, so keep the two in
         * step.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "auto");
        }

        public static String getDefault(RenderingContext rc) {
              return "auto";
        }

        public String getName() {
                return getPropertyName();
        }

        public GlyphOrientationVerticalProperty(RenderingContext rc) {
                 super(rc);
        }

}
