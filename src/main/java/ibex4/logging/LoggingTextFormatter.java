/*
 * Formats a log record as "LEVEL:message", adding a line with the exception class and message when
 * one is attached.
 */
package ibex4.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LoggingTextFormatter extends Formatter {
    /**
     * Reused and cleared on each call instead of being created per record.
     */
    private ibex4.utils.StringBuilder buffer;

    @Override
    public String format(LogRecord lr) {
        if (buffer == null) {
            buffer = new ibex4.utils.StringBuilder();
        } else {
            buffer.setLength(0);
        }
        buffer.append(LevelTranslator.translate(lr.getLevel()));
        // The colon is added only when the level translates to non-empty text, so an untranslated
        // level gives just the message.
        if (buffer.length() > 0) {
            buffer.append(":");
        }
        String msg = lr.getMessage();
        if (msg != null) {
            buffer.append(msg);
        }
        Throwable ex = lr.getThrown();
        if (ex == null) {
            if (lr.getLevel().intValue() == 8) {}
        } else {
            buffer.append("\nException:" + ex.getClass().getName() + " " + ex.getMessage());
        }
        return buffer.toString();
    }
}
