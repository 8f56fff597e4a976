package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A store's value in its file: read (default when absent) and written atomically via a temp file. */
public final class FileStorage {
    public final DataSerializer serializer;
    public final FileProducer file;

    public FileStorage(DataSerializer serializer, FileProducer file) {
        this.serializer = serializer;
        this.file = file;
    }

    public Object read() throws IOException {
        File f = file.get();
        if (!f.exists()) {
            return serializer.getDefaultValue();
        }
        try (InputStream in = new FileInputStream(f)) {
            return serializer.readFrom(in);
        }
    }

    public void write(Object value) throws IOException {
        File f = file.get();
        File parent = f.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Unable to create parent directories of " + f);
        }
        File tmp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            serializer.writeTo(value, out);
            out.getFD().sync();
        }
        if (!tmp.renameTo(f)) {
            tmp.delete();
            throw new IOException("Unable to rename " + tmp + " to " + f);
        }
    }
}
