package unnamed;

import java.io.IOException;

/** A value could not be encoded: no encoder for its type, or a map key that is not a String. */
public class EncodingException extends IOException {

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
