package unnamed;

import java.io.IOException;

/** Supplies bytes: read fills up to byteCount bytes into the sink and returns how many, -1 at end. */
public interface Source {

    long read(ByteSink sink, long byteCount) throws IOException;
}
