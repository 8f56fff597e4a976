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
 * billing product-details result (details and unfetched products), and an analytics message
 * sink that hands numbered bundles to a Handler.
 */
public final class CaptureSink {
    public final Object activity;
    public final Object owner;
    public final Object preferences;
    public final Object details;
    public final Object unfetched;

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
     * and name on the activity, and returns the record as saved.
     */
    public CaptureRecord capture(CaptureRecord record, ScanStep step, CameraFrame frame) {
        AutoScanCaptureActivity a = (AutoScanCaptureActivity) activity;
        CaptureSaveResult result = a.sessionController.saveStep(record, step, frame);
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
