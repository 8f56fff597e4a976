package unnamed;

import java.io.IOException;

/** Context of a value encoder: the encoder writes one bare value (a string or a boolean). */
public interface ValueWriter {

    ValueWriter addStringValue(String value) throws IOException;

    ValueWriter addBooleanValue(boolean value) throws IOException;
}
