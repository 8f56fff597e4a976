/*
 * Creates a java.util.logging Logger by name on first request and caches it, using double-checked
 * locking. The volatile field lets callers skip the lock once it is set. The second check inside
 * the lock stops two threads from both creating and storing a logger. The name comes from a fixed
 * class, a given class or a given string.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Object cachedLogger;
    public final Object lock;
    public final String loggerName;

    public LazyLogger() {
        super();
        this.lock = new Object();
        this.loggerName = LoggerOwner.class.getName();
    }

    public LazyLogger(Class clz) {
        super();
        this.lock = new LockHolder();
        this.loggerName = clz.getName();
    }

    public LazyLogger(String loggerName, LoggerConfig config, LoggerOptions options) {
        super();
        this.loggerName = loggerName;
        this.lock = new Object();
    }

    public Logger getLogger() {
        if(this.cachedLogger != null) {
            return (Logger)this.cachedLogger;
        }

        synchronized(this.lock) {
            if(this.cachedLogger != null) {
                return (Logger)this.cachedLogger;
            }

            Logger logger = Logger.getLogger(this.loggerName);
            // The logger is stored before it is returned, so later calls take the unlocked path
            // above.
            this.cachedLogger = logger;
            return logger;
        }
    }

    // Same as getLogger, but the lock must be a LockHolder
    public Logger getLoggerLocked() {
        if(this.cachedLogger != null) {
            return (Logger)this.cachedLogger;
        }

        synchronized((LockHolder)this.lock) {
            if(this.cachedLogger != null) {
                return (Logger)this.cachedLogger;
            }

            Logger logger = Logger.getLogger(this.loggerName);
            this.cachedLogger = logger;
            return logger;
        }
    }
}
