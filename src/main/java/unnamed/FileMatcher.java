package unnamed;

import java.io.File;
import java.io.FileFilter;

/** File filters by kind: 4 accepts proof metadata files (".json"). */
public final class FileMatcher implements FileFilter {
    public final int kind;

    public FileMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        switch (kind) {
            case 4:
                return file.isFile() && file.getName().endsWith(".json");
            default:
                return file.isFile();
        }
    }
}
