package unnamed;

/**
 * Turns free text, such as a group name, into a safe file name part.
 */
public final class FileNameSanitizer {
    private FileNameSanitizer() {
    }

    /**
     * Keeps letters, digits, '.', '-' and '_', replaces every other run with one '_', trims '_'
     * from the ends and caps the length at 60. Empty or null input gives "proof".
     */
    public static String sanitize(String text) {
        String value = text == null ? "" : text.trim();
        String safe = value.replaceAll("[^A-Za-z0-9._-]+", "_").replaceAll("^_+|_+$", "");
        if (safe.length() > 60) {
            safe = safe.substring(0, 60);
        }
        return safe.isEmpty() ? "proof" : safe;
    }
}
