package unnamed;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;

/** Supplies file attributes for newly created files. */
public interface FileAttributeSource {
    /** The attribute to create files with; throws when the file system has none. */
    FileAttribute<?> unsupportedAttribute() throws IOException;
}
