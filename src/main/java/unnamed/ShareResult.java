package unnamed;

import java.io.File;

/** A report or package file that was made earlier and can be shared again. */
public final class ShareResult {
    private final File file;

    public ShareResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
