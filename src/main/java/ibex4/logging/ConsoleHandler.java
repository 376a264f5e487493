package ibex4.logging;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * ConsoleHandler is a simple handler that publishes LogMessages to the Console (stderr)
 */
public class ConsoleHandler extends Handler {
	
    private static byte[] lock_ = new byte[0];
    private Formatter formatter = new LoggingTextFormatter(); //default to a simple text formatter
	
    /** Store a LogMessage in the log
     *
     * @param lr LogRecord to store.
     */
    @Override
    public void publish(LogRecord lr) {
        // single lock for all threads.
        if (lr != null && formatter != null) {
        	synchronized(lock_) {
                System.err.println(formatter.format(lr));
        	}
        }
    }

    @Override
    public void flush() {
        System.err.flush();
    }

    @Override
    public void close() {
        synchronized(lock_) {
        }
    }
}
