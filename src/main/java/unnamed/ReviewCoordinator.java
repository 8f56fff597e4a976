package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The review prompt's key/value store (when it was last shown, how often). Data is read through
 * the serializer; a corrupt file is replaced by the corruption handler's default; writes go to a
 * temp file that is renamed over the data file.
 */
public final class ReviewCoordinator {
    public final StoreSerializer serializer;
    public final CorruptionHandler corruptionHandler;
    public final Scope scope;
    public final StoreFileProducer fileProducer;

    private ReviewCoordinator(StoreSerializer serializer, CorruptionHandler corruptionHandler, Scope scope, StoreFileProducer fileProducer) {
        this.serializer = serializer;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
        this.fileProducer = fileProducer;
    }

    public static ReviewCoordinator createStore(StoreSerializer serializer, CorruptionHandler corruptionHandler, Scope scope, StoreFileProducer fileProducer) {
        return new ReviewCoordinator(serializer, corruptionHandler, scope, fileProducer);
    }

    public final synchronized Map<String, Object> read() throws IOException {
        File file = fileProducer.produceFile();
        try (FileInputStream in = new FileInputStream(file)) {
            return serializer.readFrom(in);
        } catch (FileNotFoundException e) {
            return serializer.getDefaultValue();
        } catch (DataCorruptionException e) {
            Object replacement = corruptionHandler.handleCorruption(e);
            Map<String, Object> data = replacement instanceof DefaultValueFactory
                    ? ((DefaultValueFactory) replacement).create()
                    : serializer.getDefaultValue();
            write(data);
            return data;
        }
    }

    /** Stores one value and returns the data as written. */
    public final synchronized Map<String, Object> put(String key, Object value) throws IOException {
        Map<String, Object> data = new HashMap<>(read());
        data.put(key, value);
        write(data);
        return data;
    }

    private void write(Map<String, Object> data) throws IOException {
        File file = fileProducer.produceFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory " + dir);
        }
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            serializer.writeTo(data, out);
            out.getFD().sync();
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Unable to rename " + temp + " to " + file);
        }
    }
}
