package unnamed;

/** String tests. */
public abstract class StringChecks {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
