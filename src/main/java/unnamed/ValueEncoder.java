package unnamed;

import java.io.IOException;

/** Writes a value of one type as a bare value into a ValueWriter. */
public interface ValueEncoder {

    void encode(Object value, Object writer) throws IOException;
}
