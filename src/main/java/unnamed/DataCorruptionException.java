package unnamed;

import java.io.IOException;

/** A DataStore file could not be read because its content is corrupt. */
public class DataCorruptionException extends IOException {

    public DataCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
