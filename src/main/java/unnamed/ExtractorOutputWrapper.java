package unnamed;

import java.io.File;
import java.util.List;

/**
 * How a package export ended: the package file (null on failure), the error (null on success),
 * whether a stored package was reused instead of built, and the proofs it holds.
 */
public final class ExtractorOutputWrapper {
    public final File file;
    public final Object error;
    public final boolean reused;
    public final List items;

    public ExtractorOutputWrapper(File file, Exception error, boolean reused, List items) {
        this.file = file;
        this.error = error;
        this.reused = reused;
        this.items = items;
    }
}
