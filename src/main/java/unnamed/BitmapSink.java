package unnamed;

import android.graphics.Bitmap;

/** Receives a decoded bitmap together with its format. */
public interface BitmapSink {
    void accept(Bitmap bitmap, Format2 format);
}
