package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads and writes a store's value and knows the file it is kept in. */
public interface DataSerializer {
    Object getDefaultValue();

    Object readFrom(InputStream input) throws IOException;

    void writeTo(Object value, OutputStream output) throws IOException;

    File file();
}
