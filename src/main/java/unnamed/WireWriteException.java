package unnamed;

import java.io.IOException;

/** Writing a message ran out of space in the output. */
public class WireWriteException extends IOException {

    public WireWriteException(String message) {
        super(message);
    }

    public WireWriteException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
