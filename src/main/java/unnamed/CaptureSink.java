package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import java.util.List;

/**
 * Several small holders merged into one class: the AI scan capture sink (saves accepted steps
 * through the activity's session saver), the proof store (the "proof_camera" preferences), a
 * billing product-details result (details and unfetched products), an analytics message
 * sink that hands numbered bundles to a Handler, and (kind 16) the loader factory for still
 * images shown for a set duration in an export.
 */
public final class CaptureSink {
    public final Object activity;
    public final Object owner;
    public final Object preferences;
    public final Object details;
    public final Object unfetched;
    /** Scan sink: the last status line the coordinator showed, e.g. "BLOCK: MANUAL_CAPTURE". */
    public volatile String overlayBlockText;

    /** Capture sink for the AI scan screen. */
    public CaptureSink(AutoScanCaptureActivity activity) {
        this.activity = activity;
        this.owner = activity;
        this.preferences = activity.getSharedPreferences("proof_camera", 0);
        this.details = null;
        this.unfetched = null;
    }

    /** Proof store over the app's "proof_camera" preferences. */
    public CaptureSink(Context context) {
        this.activity = null;
        this.owner = context;
        this.preferences = context.getSharedPreferences("proof_camera", 0);
        this.details = null;
        this.unfetched = null;
    }

    /** Product details query result: the products found and those that could not be fetched. */
    public CaptureSink(List details, List unfetched) {
        this.activity = null;
        this.owner = null;
        this.preferences = null;
        this.details = details;
        this.unfetched = unfetched;
    }

    /**
     * Image asset loader factory: role is the index the first commit passes for it (16). Images
     * are decoded with the loader; retainHdr is kept for the loaders it makes.
     */
    public CaptureSink(int role, Context context, ImageLoader loader, boolean retainHdr) {
        this.activity = null;
        this.owner = context;
        this.preferences = retainHdr;
        this.details = loader;
        this.unfetched = role;
    }

    /**
     * A loader for one image item: start decodes the image off the main thread, then reports one
     * track and the item's set duration; release cancels a decode still running.
     */
    public MediaLoader createAssetLoader(RendererConfig item, android.os.Looper looper, LoaderListener listener, LoaderBufferPool bufferPool) {
        final ImageLoader loader = (ImageLoader) details;
        final DrmData local = java.util.Objects.requireNonNull(item.timeline.drmData);
        final Handler handler = new Handler(looper);
        return new MediaLoader() {
            private java.util.concurrent.Future<android.graphics.Bitmap> decode;
            private volatile int progress = 0;

            @Override
            public void start() {
                decode = loader.loadBitmap(local.uri);
                loader.settings.executorService.execute(() -> {
                    try {
                        decode.get();
                        progress = 100;
                        handler.post(() -> {
                            listener.onTrackCount(1);
                            listener.onDurationUs(local.durationUs);
                        });
                    } catch (Exception e) {
                        handler.post(() -> listener.onError(e));
                    }
                });
            }

            @Override
            public int getProgress() {
                return progress;
            }

            @Override
            public void release() {
                if (decode != null) {
                    decode.cancel(true);
                }
            }
        };
    }

    /** Analytics message sink; messages go to the handler as what = id, data = bundle. */
    public CaptureSink(Handler handler) {
        this.activity = null;
        this.owner = handler;
        this.preferences = null;
        this.details = null;
        this.unfetched = null;
    }

    /**
     * Saves an accepted AI scan step through the activity's session saver, keeps the session id
     * and name on the activity, and returns the record as saved, or null when the save failed.
     */
    public CaptureRecord capture(CaptureRecord record, ScanStep step, CameraFrame frame) {
        AutoScanCaptureActivity a = (AutoScanCaptureActivity) activity;
        CaptureSaveResult result;
        try {
            result = a.sessionController.saveStep(record, step, frame);
        } catch (Exception e) {
            // The coordinator takes a null record as a capture that failed and goes on guiding.
            Log.w("CaptureSink", "AI scan step not saved: " + step.key, e);
            return null;
        }
        a.sessionId = (String) result.second;
        a.sessionName = (String) result.third;
        return (CaptureRecord) result.first;
    }

    /** Hands a numbered message bundle on to the owner handler; without one it is logged. */
    public void send(int id, Bundle bundle) {
        if (owner instanceof Handler) {
            Message message = ((Handler) owner).obtainMessage(id);
            message.setData(bundle);
            ((Handler) owner).sendMessage(message);
        } else {
            Log.d("CaptureSink", "message " + id + ": " + bundle);
        }
    }
}
