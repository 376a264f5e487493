/*
 * Declares the "hyphenation-remain-character-count" property with id 79 on plain Property. Its
 * default "2" is kept as a string.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class HyphenationRemainCharacterCountProperty extends Property {

        public static String getPropertyName() {
                return "hyphenation-remain-character-count";
        }

        @Override
        public short getId() {
                return 79;
        }

        /**
         * Initialises with the literal that getDefault returns, so keep both equal.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "2");
        }

        public static String getDefault(RenderingContext rc) {
              return "2";
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * The constructor only forwards the rendering context to Property.
         */
        public HyphenationRemainCharacterCountProperty(RenderingContext rc) {
                 super(rc);
        }

}
