/*
 * Declares the "hyphenation-character" property as a StringProperty with id 77.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class HyphenationCharacterProperty extends StringProperty {

        public static String getPropertyName() {
                return "hyphenation-character";
        }

        @Override
        public short getId() {
                return 77;
        }

        public void initialise(RenderingContext rc) {
                 // The default is a single space character, not an empty string, and getDefault
                 // returns the same one-character literal.
                 setSpecified(rc, " ");
        }

        public static String getDefault(RenderingContext rc) {
              return " ";
        }

        /**
         * Delegates to the static name.
         */
        public String getName() {
                return getPropertyName();
        }

        public HyphenationCharacterProperty(RenderingContext rc) {
                 super(rc);
        }

}
