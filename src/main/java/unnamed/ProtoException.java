package unnamed;

import java.io.IOException;

/** A protocol message could not be parsed. */
public class ProtoException extends IOException {

    public ProtoException(String message) {
        super(message);
    }
}
