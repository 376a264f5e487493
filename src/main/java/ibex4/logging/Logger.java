package ibex4.logging;

import java.util.logging.Level;

/**
 * The library's one logger. Messages go to the java.util.logging logger named "ibex4", which
 * publishes them through this package's ConsoleHandler to stderr, one line each, and not
 * through the root logger's handlers. The level is the usual java.util.logging setting, for
 * example "ibex4.level = WARNING" in the logging properties. Each method returns the logger, so
 * calls can be chained.
 */
public class Logger {

    private static Logger _instance = new Logger();

    private java.util.logging.Logger _impl;

    private Logger() {
        _impl = java.util.logging.Logger.getLogger("ibex4");
        _impl.setUseParentHandlers(false);
        _impl.addHandler(new ConsoleHandler());
    }

    public static Logger getLogger() {
        return _instance;
    }

    public Logger severe(String msg) {
        _impl.log(Level.SEVERE, msg);
        return this;
    }

    /**
     * The exception, which may be null, is published with the message.
     */
    public Logger severe(String msg, Throwable ex) {
        _impl.log(Level.SEVERE, msg, ex);
        return this;
    }

    public Logger warning(String msg) {
        _impl.log(Level.WARNING, msg);
        return this;
    }

    public Logger warning(String msg, Throwable ex) {
        _impl.log(Level.WARNING, msg, ex);
        return this;
    }

    /**
     * The exception's own message is the message.
     */
    public Logger warning(Throwable ex) {
        _impl.log(Level.WARNING, ex.getMessage(), ex);
        return this;
    }

    public Logger info(String msg) {
        _impl.log(Level.INFO, msg);
        return this;
    }

    public Logger info(ibex4.utils.StringBuilder msg) {
        return info(msg.toString());
    }

    public Logger config(String msg) {
        _impl.log(Level.CONFIG, msg);
        return this;
    }
}
