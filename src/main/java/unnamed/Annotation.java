package unnamed;

import android.text.Editable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * A user's note on a proof: its text and when it was written. A second role is a video recording
 * being set up (CameraX PendingRecording): made for a recorder and a file, optionally with audio,
 * then started with a listener.
 */
public final class Annotation {
    public final String text;
    public final Date createdAt;
    /** Recording role: the CameraX recording being configured; null for a note. */
    public final androidx.camera.video.PendingRecording pending;

    public Annotation(String text, Date createdAt) {
        this.text = text;
        this.createdAt = createdAt;
        this.pending = null;
    }

    /** A recording from the recorder's video output into the file of the output options. */
    public Annotation(ActivityContext context, ProofCallback recorder, OutputOptions outputOptions) {
        this.text = null;
        this.createdAt = null;
        this.pending = recorder.recorder.prepareRecording(context.getApplicationContext(), outputOptions.options);
    }

    /** Records audio too; fails with SecurityException without the RECORD_AUDIO permission. */
    @android.annotation.SuppressLint("MissingPermission")
    public void start() {
        pending.withAudioEnabled();
    }

    /** Starts recording; the listener hears the recording's events on the executor. */
    public Recording startWithListener(java.util.concurrent.Executor executor, RecordingListener listener) {
        return new Recording(pending.start(executor, listener));
    }

    /** The trimmed text, or null when nothing but blanks was typed. */
    public static String trimToNull(Editable editable) {
        if (editable == null) {
            return null;
        }
        String s = editable.toString().trim();
        return s.isEmpty() ? null : s;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", text).put("createdAt", createdAt == null ? JSONObject.NULL : createdAt.getTime());
    }

    public static Annotation fromJson(JSONObject o) {
        if (o == null || o.optString("text", "").isEmpty()) {
            return null;
        }
        return new Annotation(o.optString("text"), o.has("createdAt") && !o.isNull("createdAt") ? new Date(o.optLong("createdAt")) : null);
    }
}
