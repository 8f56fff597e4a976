package unnamed;

/**
 * The app's view of the shared emoji processor; hands on to emoji2's EmojiCompat. Load state 1
 * means the emoji font is loaded and text can be processed.
 */
public final class EmojiCompat {
    private static final EmojiCompat INSTANCE = new EmojiCompat();

    private EmojiCompat() {
    }

    public static EmojiCompat get() {
        return INSTANCE;
    }

    /** 0 loading, 1 loaded, 2 failed, 3 not started; 3 as well when EmojiCompat is not set up. */
    public int getLoadState() {
        if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
            return androidx.emoji2.text.EmojiCompat.LOAD_STATE_DEFAULT;
        }
        return androidx.emoji2.text.EmojiCompat.get().getLoadState();
    }

    /** Replaces emoji in text[start, end) with emoji spans; returns the text unchanged if not loaded. */
    public CharSequence process(CharSequence text, int start, int end) {
        if (text == null || getLoadState() != androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text;
        }
        return androidx.emoji2.text.EmojiCompat.get().process(text, start, end);
    }
}
