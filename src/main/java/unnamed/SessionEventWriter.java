package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes crash events of a session as JSON files into that session's folder under root, one
 * file per event, so they survive until the session is reported.
 */
public final class SessionEventWriter {
    public final File root;
    private int sequence;

    public SessionEventWriter(File root) {
        this.root = root;
    }

    /**
     * Stores the throwable with its type ("error" for non-fatal, "crash" for fatal), the thread
     * it was seen on and the metadata. With allThreads, the stacks of every live thread are
     * added. A failed write is logged and the event dropped.
     */
    public void persistEvent(Throwable throwable, Thread thread, String type, EventMetadata metadata,
            boolean allThreads) {
        try {
            JSONObject event = new JSONObject();
            event.put("type", type);
            event.put("timestamp", metadata.timestampSeconds);
            event.put("thread", thread.getName());
            event.put("exception", throwable.toString());
            event.put("stack", Log.getStackTraceString(throwable));
            JSONObject keys = new JSONObject();
            for (Map.Entry<String, String> entry : metadata.additionalKeys.entrySet()) {
                keys.put(entry.getKey(), entry.getValue());
            }
            event.put("keys", keys);
            if (allThreads) {
                JSONArray threads = new JSONArray();
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    if (entry.getKey() == thread) {
                        continue;
                    }
                    JSONObject other = new JSONObject();
                    other.put("name", entry.getKey().getName());
                    JSONArray frames = new JSONArray();
                    for (StackTraceElement frame : entry.getValue()) {
                        frames.put(frame.toString());
                    }
                    other.put("frames", frames);
                    threads.put(other);
                }
                event.put("threads", threads);
            }
            File sessionDir = new File(root, metadata.sessionId);
            if (!sessionDir.mkdirs() && !sessionDir.isDirectory()) {
                throw new IOException("Cannot create " + sessionDir);
            }
            int index;
            synchronized (this) {
                index = sequence++;
            }
            File file = new File(sessionDir, "event" + String.format(java.util.Locale.US, "%010d", index) + "_" + type);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(event.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + metadata.sessionId, e);
        }
    }
}
