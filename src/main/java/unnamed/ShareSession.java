package unnamed;

import java.io.File;

/** A share in progress: prepare() makes its staging directory before files are queued. */
public final class ShareSession {
    public final File directory;

    public ShareSession(File directory) {
        this.directory = directory;
    }

    public final void prepare() {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create " + directory);
        }
    }
}
