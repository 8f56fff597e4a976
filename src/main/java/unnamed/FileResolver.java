package unnamed;

import java.io.File;
import java.io.IOException;

/** Finds the file to share or export for a media item. */
public interface FileResolver {
    File resolveFile(MediaItem mediaItem) throws IOException;
}
