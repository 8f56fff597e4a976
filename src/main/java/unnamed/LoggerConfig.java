package unnamed;

import java.util.logging.Level;

/** The level a named logger starts at. */
public final class LoggerConfig {
    public final Level level;

    public LoggerConfig(Level level) {
        this.level = level;
    }
}
