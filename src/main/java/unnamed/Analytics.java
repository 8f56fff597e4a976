package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The analytics parameter allowlist: numeric keys, boolean keys and keys with a fixed set of
 * values. Other parameters are dropped before logging.
 */
public final class Analytics {
    public static final Set<String> NUMERIC_KEYS = new HashSet<>(Arrays.asList(
            "step_index", "step_count", "photo_count", "item_count", "duration_ms", "page_count",
            "completed_steps", "count"));
    public static final Set<String> BOOLEAN_KEYS = new HashSet<>(Arrays.asList(
            "supported", "demo_tour", "success", "has_note", "is_pro", "granted"));
    public static final HashMap<String, Set<String>> ENUM_VALUES = new HashMap<>();

    static {
        ENUM_VALUES.put("session_mode", new HashSet<>(Arrays.asList("ai_scan", "guided", "manual", "demo_tour")));
        ENUM_VALUES.put("flavor", new HashSet<>(Arrays.asList("proofcamera")));
        ENUM_VALUES.put("media_type", new HashSet<>(Arrays.asList("photo", "video")));
    }

    private Analytics() {
    }

    /** Logs an event with the given (already filtered) parameters; null means none. */
    public static void logEvent(Context context, Bundle params, String name) {
        AnalyticsLogger.logEvent(context, params == null ? new Bundle() : params, name);
    }
}
