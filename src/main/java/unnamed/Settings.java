package unnamed;

/** Reporting settings from the back end, valid until expiresAtMillis. */
public final class Settings {
    public final long expiresAtMillis;
    public final int cacheDurationSeconds;
    public final boolean collectReports;

    public Settings(long expiresAtMillis, int cacheDurationSeconds, boolean collectReports) {
        this.expiresAtMillis = expiresAtMillis;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.collectReports = collectReports;
    }

    public final boolean isExpired(long nowMillis) {
        return expiresAtMillis < nowMillis;
    }
}
