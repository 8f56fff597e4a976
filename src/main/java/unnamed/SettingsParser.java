package unnamed;

import org.json.JSONObject;

/**
 * Reads settings JSON: "cache_duration" (seconds, default 3600) and "features.collect_reports".
 * A cached copy carries "expires_at"; fresh settings expire cache_duration from now.
 */
public final class SettingsParser {
    public final TimeReader clock;

    public SettingsParser(TimeReader clock) {
        this.clock = clock;
    }

    public final Settings parse(JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject features = json.optJSONObject("features");
        boolean collectReports = features == null || features.optBoolean("collect_reports", true);
        long expiresAt = json.has("expires_at")
                ? json.optLong("expires_at")
                : clock.currentTime() + cacheDuration * 1000L;
        return new Settings(expiresAt, cacheDuration, collectReports);
    }
}
