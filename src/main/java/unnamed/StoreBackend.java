package unnamed;

import java.io.File;

/** Where a data store keeps its bytes: the file that holds the current data. */
public interface StoreBackend {
    File file();
}
