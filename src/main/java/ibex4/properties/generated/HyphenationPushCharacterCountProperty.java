/*
 * Models the "hyphenation-push-character-count" property with id 78 on plain Property. Its default
 * "2" is passed as a string.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class HyphenationPushCharacterCountProperty extends Property {

        public static String getPropertyName() {
                return "hyphenation-push-character-count";
        }

        @Override
        public short getId() {
                return 78;
        }

        /**
         * Uses the same "2" that getDefault returns. The remain-character-count property, id 79,
         * has the same default.
         */
        public void initialise(RenderingContext rc) {
                 setSpecified(rc, "2");
        }

        public static String getDefault(RenderingContext rc) {
              return "2";
        }

        /**
         * Returns the static property name.
         */
        public String getName() {
                return getPropertyName();
        }

        public HyphenationPushCharacterCountProperty(RenderingContext rc) {
                 super(rc);
        }

}
