package unnamed;

import android.content.Context;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Starts EmojiCompat with the default (font provider) configuration the first time an
 * emoji-aware widget is built, so its text can be processed once the font has loaded.
 */
public final class EmojiCompatHelper {
    private EmojiCompatHelper() {
    }

    public static void initialize(Context context, View view) {
        if (!EmojiCompat.isConfigured() && !view.isInEditMode()) {
            EmojiCompat.init(context.getApplicationContext());
        }
    }
}
