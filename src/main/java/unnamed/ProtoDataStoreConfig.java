package unnamed;

import java.io.File;

/** Where a proto DataStore keeps its data: the file it reads and rewrites. */
public final class ProtoDataStoreConfig {
    public final File file;

    public ProtoDataStoreConfig(File file) {
        this.file = file;
    }
}
