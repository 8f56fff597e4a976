package unnamed;

/** The shared emoji processor, or null when EmojiCompat has not been set up. */
public final class EmojiProcessor {
    private static final EmojiProcessor INSTANCE = new EmojiProcessor();

    private EmojiProcessor() {
    }

    public static EmojiProcessor getInstance() {
        return androidx.emoji2.text.EmojiCompat.isConfigured() ? INSTANCE : null;
    }

    /** Processes text[start, end) through EmojiCompat once it has loaded. */
    public CharSequence process(CharSequence text, int start, int end) {
        return EmojiCompat.get().process(text, start, end);
    }
}
