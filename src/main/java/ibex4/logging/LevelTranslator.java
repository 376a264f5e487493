package ibex4.logging;

import java.util.Locale;
import java.util.logging.Level;

/**
 * Turns a log level into the word that starts a line of the text log.
 */
public class LevelTranslator {

    /**
     * The level's name in lower case, as in "warning"; an empty string for no level.
     */
    public static String translate(Level level) {
        if (level == null) {
            return "";
        }
        return level.getName().toLowerCase(Locale.ENGLISH);
    }
}
