package unnamed;

import java.io.File;

/** Produces a store's file once, on first use, and gives its absolute path. */
public final class FileProducer {
    public final int kind;
    private final ProduceFileLambda producer;
    private File file;

    public FileProducer(int kind, ProduceFileLambda producer) {
        this.kind = kind;
        this.producer = producer;
    }

    public FileProducer(File file) {
        this.kind = 0;
        this.producer = null;
        this.file = file;
    }

    public synchronized File get() {
        if (file == null) {
            file = producer.invoke().getAbsoluteFile();
        }
        return file;
    }

    public String path() {
        return get().getAbsolutePath();
    }
}
