package unnamed;

import android.text.Editable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** A user's note on a proof: its text and when it was written. */
public final class Annotation {
    public final String text;
    public final Date createdAt;

    public Annotation(String text, Date createdAt) {
        this.text = text;
        this.createdAt = createdAt;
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
