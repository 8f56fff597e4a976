package unnamed;

import java.io.File;
import java.util.function.Supplier;

/** Supplies the file a viewer shows its pages from, or null when none is ready yet. */
public interface FileSupplier extends Supplier<File> {
}
