package unnamed;

import java.io.IOException;

/** Thrown when the stored preferences file cannot be parsed. */
public final class CorruptPreferencesException extends IOException {
    public CorruptPreferencesException(String message, Throwable cause) {
        super(message, cause);
    }
}
