package unnamed;

/** Gives the text for a string key, or an empty text when the app has none. */
public interface LocalizedTextSource {
    String localizeOrEmpty(String key);
}
