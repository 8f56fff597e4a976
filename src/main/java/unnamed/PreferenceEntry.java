package unnamed;

/** One row of WorkManager's Preference table: a key and its long value (null clears it). */
public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
