package unnamed;

import java.io.File;

/**
 * Output options for a recording written to a file.
 */
public final class FileOutputConfig {
    public final Options options;

    public FileOutputConfig(File file) {
        this.options = new Options(file);
    }

    /**
     * The file the recording is written to.
     */
    public static final class Options {
        public final File file;

        public Options(File file) {
            this.file = file;
        }
    }
}
