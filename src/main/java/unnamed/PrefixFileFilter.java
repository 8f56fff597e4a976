package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts files whose name starts with the prefix; kind 1 also requires a regular file. */
public final class PrefixFileFilter implements FileFilter {
    public final int kind;
    public final String prefix;

    public PrefixFileFilter(int kind, String prefix) {
        this.kind = kind;
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(prefix) && (kind != 1 || file.isFile());
    }
}
