/*
 * Holds a capture schedule for one media or situation target, with its completion and notification
 * state. Values are normalised when built and round-trip through JSON. fromJson accepts only the
 * two known target types with a non-blank id, and fills defaults for optional keys.
 */
package unnamed;

import java.time.LocalDateTime;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureSchedule {
    public final String targetType;
    public final String targetId;
    public final String note;
    public final LocalDateTime scheduledLocal;
    public final long generation;
    public final long createdAtMillis;
    public final boolean completed;
    public final long notifiedGeneration;
    public final boolean captureOnComplete;
    public final long completedAtMillis;
    public final String completionProofId;
    public CaptureSchedule(
            String targetType,
            String targetId,
            String note,
            LocalDateTime scheduledLocal,
            long generation,
            long createdAtMillis,
            boolean completed,
            long notifiedGeneration,
            boolean captureOnComplete,
            long completedAtMillis,
            String completionProofId) {
        this.targetType = targetType;
        this.targetId = targetId;
        // A blank or all-whitespace note becomes null, so toJson omits it; "  check  " is stored
        // as "check".
        this.note = note != null && !note.trim().isEmpty() ? note.trim() : null;
        // The time is cut to whole minutes, so 10:15:42.5 becomes 10:15:00. A null time throws
        // NullPointerException here.
        this.scheduledLocal = scheduledLocal.withSecond(0).withNano(0);
        this.generation = generation;
        this.createdAtMillis = createdAtMillis;
        this.completed = completed;
        this.notifiedGeneration = notifiedGeneration;
        this.captureOnComplete = captureOnComplete;
        this.completedAtMillis = completedAtMillis;
        this.completionProofId = completionProofId;
    }

    public final String key() {
        // Identifies the target, for example "media:42"; two schedules for the same target share a
        // key.
        return targetType + ":" + targetId;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("targetType", targetType);
        json.put("targetId", targetId);
        if (note != null) {
            json.put("note", note);
        }
        // LocalDateTime.toString writes the ISO form that fromJson reads back with
        // LocalDateTime.parse.
        json.put("scheduledLocal", scheduledLocal.toString());
        json.put("generation", generation);
        json.put("createdAtMillis", createdAtMillis);
        json.put("completed", completed);
        json.put("notifiedGeneration", notifiedGeneration);
        json.put("captureOnComplete", captureOnComplete);
        // A zero or negative completion time is left out, and fromJson reads the missing key back
        // as 0.
        if (completedAtMillis > 0) {
            json.put("completedAtMillis", completedAtMillis);
        }
        if (completionProofId != null) {
            json.put("completionProofId", completionProofId);
        }
        return json;
    }

    public static CaptureSchedule fromJson(JSONObject json) {
        try {
            String targetType = json.getString("targetType");
            String targetId = json.getString("targetId");
            // Only "media" and "situation" targets with a non-blank id are accepted; anything else
            // falls through to null.
            if (("media".equals(targetType) || "situation".equals(targetType))
                    && !targetId.trim().isEmpty()) {
                return new CaptureSchedule(
                        targetType,
                        targetId,
                        json.optString("note", null),
                        LocalDateTime.parse(json.getString("scheduledLocal")),
                        Math.max(1L, json.optLong("generation", 1L)),
                        json.optLong("createdAtMillis", System.currentTimeMillis()),
                        json.optBoolean("completed", false),
                        json.optLong("notifiedGeneration", 0L),
                        json.optBoolean("captureOnComplete", false),
                        json.optLong("completedAtMillis", 0L),
                        json.optString("completionProofId", null));
            }
        } catch (Exception ignored) {
        }
        // Missing required keys, an unparsable date or a rejected target all end in null instead
        // of an exception.
        return null;
    }
}
