/*
 * Declares the "hyphenation-ladder-count" property with id 80. Its default is the word "no-limit"
 * rather than a number.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class HyphenationLadderCountProperty extends Property {

        public static String getPropertyName() {
                return "hyphenation-ladder-count";
        }

        @Override
        public short getId() {
                return 80;
        }

        /**
         * Plain Property base. The default literal is "no-limit", the same string in both
         * initialise and getDefault.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "no-limit");
        }

        /**
         * Ignores its rc argument and returns the fixed literal.
         */
        public static String getDefault(RenderingContext rc) {
              return "no-limit";
        }

        public String getName() {
                return getPropertyName();
        }

        /**
         * Forwards the rendering context to Property and stores nothing else.
         */
        public HyphenationLadderCountProperty(RenderingContext rc) {
                 super(rc);
        }

}
