package unnamed;

import java.io.IOException;

/** Encodes one object of a registered class into an encoder context. */
public interface ClassEncoder {

    void encode(Object value, Object context) throws IOException;
}
