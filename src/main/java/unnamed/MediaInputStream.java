package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The raw document stream a record reader starts from. */
public class MediaInputStream extends FilterInputStream {
    public MediaInputStream(InputStream in) {
        super(in);
    }
}
