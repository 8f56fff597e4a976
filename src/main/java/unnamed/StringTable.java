package unnamed;

/** Looks up the user-facing text of a string key in the current language. */
public interface StringTable {
    String localize(String key);

    /** The same lookup, for error texts. */
    default String translate(String key) {
        return localize(key);
    }
}
