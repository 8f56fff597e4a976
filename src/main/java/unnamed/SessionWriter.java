package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Writes a report session's metadata files: keys, user data and rollout state. */
public final class SessionWriter {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final FileStore fileStore;

    public SessionWriter(File root) {
        this.fileStore = new FileStore(root);
    }

    /** Writes the key/values as JSON to "keys" (or "internal-keys"); failures are logged. */
    public final void writeKeyValues(String sessionId, Map keyValues, boolean internal) {
        File file = fileStore.fileFor(sessionId, internal ? "internal-keys" : "keys");
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET))) {
            writer.write(new JSONObject(keyValues).toString());
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            deleteFile(file);
        }
    }

    public static void logWarning(File file, String message) {
        Log.w("FirebaseCrashlytics", message + " (" + file.getName() + ")");
    }

    /** {"rolloutsState":[...]} with each rollout's JSON form. */
    public static String encodeRollouts(List rollouts) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object rollout : rollouts) {
            array.put(rollout instanceof Map ? new JSONObject((Map) rollout) : rollout);
        }
        return new JSONObject().put("rolloutsState", array).toString();
    }

    public static void deleteFile(File file) {
        if (file.exists() && file.delete()) {
            Log.i("FirebaseCrashlytics", "Deleted corrupt file: " + file.getAbsolutePath());
        }
    }

    /** Session files live under root/sessions/<session id>/. */
    public static final class FileStore {
        public final File root;

        public FileStore(File root) {
            this.root = root;
        }

        public File fileFor(String sessionId, String name) {
            File dir = new File(new File(root, "sessions"), sessionId);
            dir.mkdirs();
            return new File(dir, name);
        }
    }
}
