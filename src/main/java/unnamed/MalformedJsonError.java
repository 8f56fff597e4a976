package unnamed;

import java.io.IOException;

/** The JSON text is not well formed. */
public class MalformedJsonError extends IOException {

    public MalformedJsonError(String message) {
        super(message);
    }
}
