package unnamed;

/**
 * Chooses the guidance line to show. A new line replaces the current one only after the current
 * one was visible for a moment, so the text does not flicker from frame to frame.
 */
public final class GuidanceSpeaker {
    private static final long MIN_VISIBLE_MS = 1200L;
    public final String initialText;
    public final String fallbackText;
    private String current;
    private long shownAt = -1L;

    public GuidanceSpeaker(String initialText, String fallbackText) {
        this.initialText = initialText;
        this.fallbackText = fallbackText;
        this.current = initialText;
    }

    public final synchronized String announce(GuidanceMessage message, long now) {
        String text = message == null || message.text == null || message.text.isEmpty() ? fallbackText : message.text;
        if (!text.equals(current) && (shownAt < 0L || now - shownAt >= MIN_VISIBLE_MS)) {
            current = text;
            shownAt = now;
        } else if (shownAt < 0L) {
            shownAt = now;
        }
        return current;
    }
}
