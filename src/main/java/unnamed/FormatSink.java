package unnamed;

import android.graphics.Bitmap;

/**
 * Receives what a bitmap capture produces: the output format per track, decoded bitmaps and
 * errors.
 */
public interface FormatSink {
    void setFormat(int trackType, Format2 format);

    void onBitmap(Bitmap bitmap, Format2 format);

    void notifyError(RendererException error);
}
