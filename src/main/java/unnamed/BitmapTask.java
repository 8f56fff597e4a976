/*
 * Runnable that passes a bitmap and its callback to CaptureHolder.deliver when run.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTask implements Runnable {
    public final int mode;
    public final CaptureHolder owner;
    public final Bitmap bitmap;
    public final Format2 callback;

    public BitmapTask(CaptureHolder captureHolder, Bitmap bitmap, Format2 captureCallback, int reason) {
        this.mode = reason;
        this.owner = captureHolder;
        this.bitmap = bitmap;
        this.callback = captureCallback;
    }

    @Override
    public final void run() {
        // Every mode value, zero or not, makes the same deliver call.
        switch (mode) {
            case 0:
                owner.deliver(bitmap, callback);
                break;
            default:
                owner.deliver(bitmap, callback);
        }
    }
}
