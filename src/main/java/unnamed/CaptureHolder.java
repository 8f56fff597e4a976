package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

/**
 * State of a bitmap capture: where results go, the executor that encodes them, and the JPEG
 * quality and gainmap setting the encoder uses.
 */
public final class CaptureHolder {
    public final FormatSink sink;
    public final ExecutorService executor;
    public int jpegQuality = 100;
    public boolean gainmapEnabled;

    public CaptureHolder(FormatSink sink, ExecutorService executor) {
        this.sink = sink;
        this.executor = executor;
    }

    /**
     * Hands a finished bitmap and its format to the sink.
     */
    public void deliver(Bitmap bitmap, Format2 format) {
        sink.onBitmap(bitmap, format);
    }
}
