package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Told when a requested font has loaded or failed; hands on ResourcesCompat's font callback.
 * onTypefaceRetrieved is the entry used when a load result is posted to the main thread.
 */
public abstract class FontRequestCallback extends ResourcesCompat.FontCallback {
    public abstract void onFontLoaded(Typeface typeface);

    public abstract void onFailed(int reason);

    public final void onTypefaceRetrieved(Typeface typeface) {
        onFontLoaded(typeface);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        onFontLoaded(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        onFailed(reason);
    }
}
