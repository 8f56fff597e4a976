package unnamed;

import java.io.IOException;

/** Writing a value in wire format failed. */
public class EncodeException extends IOException {

    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(Throwable cause) {
        super(cause);
    }
}
