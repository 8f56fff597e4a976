package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

/** Finds the system emoji font provider (downloadable fonts) for EmojiCompat. */
public final class EmojiFonts {
    private EmojiFonts() {
    }

    /** The provider and its loader, or null when the device has no emoji font provider. */
    public static OrientationHelper findProvider(Context context) {
        EmojiCompat.Config config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new OrientationHelper(new EmojiLoader(config));
    }
}
