package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** Told once EmojiCompat has loaded its font; failures are ignored. */
public abstract class EmojiInitCallback extends EmojiCompat.InitCallback {
    public abstract void onReady();

    @Override
    public final void onInitialized() {
        onReady();
    }
}
