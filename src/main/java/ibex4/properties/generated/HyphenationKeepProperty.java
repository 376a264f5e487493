/*
 * Defines the "hyphenation-keep" property as a StringProperty with id 104. It declares no
 * initialise method or default literal.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class HyphenationKeepProperty extends StringProperty {

        public static String getPropertyName() {
                return "hyphenation-keep";
        }

        @Override
        public short getId() {
                return 104;
        }

        /**
         * Returns the value of the static getPropertyName.
         */
        public String getName() {
                return getPropertyName();
        }

        public HyphenationKeepProperty(RenderingContext rc) {
                 super(rc);
        }

}
