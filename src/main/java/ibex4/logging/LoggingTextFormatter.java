package ibex4.logging;

public class LoggingTextFormatter extends Formatter {
    private ibex4.utils.StringBuilder buffer;

    @Override
    public String format(LogRecord lr) {
        if (buffer == null) {
            buffer = new ibex4.utils.StringBuilder();
        } else {
            buffer.setLength(0);
        }
        buffer.append(LevelTranslator.translate(lr.getLevel()));
        if (buffer.length() > 0) {
            buffer.append(":");
        }
        String msg = lr.getMessage();
        if (msg != null) {
            buffer.append(msg);
        }
        Exception ex = lr.getException();
        if (ex == null) {
            if (lr.getLevel() == 8) {}
        } else {
            buffer.append("\nException:" + ex.getClass().getName() + " " + ex.getMessage());
        }
        return buffer.toString();
    }
}
