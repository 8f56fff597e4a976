/*
 * A single Runnable that carries one of seventeen deferred jobs, chosen by kind. Each job reads
 * target, payload and value with its own casts, so the constructor arguments must match the kind.
 * The jobs forward camera and helper callbacks, deliver activity results, update progress screens
 * and apply the results of async loads on whatever thread runs the task. Kinds 10, 12, 13, 14 and
 * 15 compare value with a generation or id held by the target and drop stale results, recycling
 * the bitmap or deleting the file that arrived.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import androidx.camera.core.Camera;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

public final class UiTask implements Runnable {

    public final Object target;
    public final Object payload;
    public final int value;
    public final int kind;

    /**
     * The first two constructors differ only in argument order; both store the arguments
     * unchanged.
     */
    public UiTask(Object target, Object payload, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public UiTask(Object target, int value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Builds a kind 0 task: the future goes in target, the camera in payload and the status in
     * value.
     */
    public UiTask(AutoScanCaptureActivity activity, ListenableFuture2 target, Camera payload, int value, float pivotX, float pivotY, float scaleX, boolean animated, float scaleY) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        // Read only by kind 11, where it stays true, so that kind's flag depends on mode alone.
        boolean snapshotAvailable = true;
        switch (this.kind) {
            case 0: {
                Future future = (ListenableFuture2) this.target;
                Camera camera = (Camera) this.payload;
                int status = this.value;
                int sessionState = AutoScanCaptureActivity.INITIAL_PHASE;
                try {
                    // get blocks the running thread until the future finishes. Any exception from
                    // it or from the zoom read is caught here, so the task never throws.
                    future.get();
                    // The current zoom ratio, or "unknown" when there is no state, is turned into
                    // text along with the formatted status.
                    ZoomValue state = (ZoomValue) new CameraInfoAdapter(camera.getCameraInfo()).delegate.zoomState().current();
                    BitFormatter.format(status);
                    (state == null ? "unknown" : Float.valueOf(state.ratio())).toString();
                    (state != null ? Float.valueOf(state.ratio()) : "unknown").toString();
                } catch (Exception e) {
                    BitFormatter.format(status);
                    e.getMessage();
                }
                return;
            }
            case 1: {
                ((Callback) this.target).onSigner(this.value, (ManifestSigner) this.payload);
                return;
            }
            case 2: {
                ((Callback) this.target).onTransform(this.value, (ImageTransform) this.payload);
                return;
            }
            case 3: {
                CaptureCallbackWrapper this$0 = (CaptureCallbackWrapper) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.payload;
                int sequenceId = this.value;
                ((CameraCaptureSession.CaptureCallback) this$0.callback).onCaptureSequenceAborted(session, sequenceId);
                return;
            }
            case 4: {
                StateCallbackWrapper this$0 = (StateCallbackWrapper) this.target;
                CameraDevice cameraDevice = (CameraDevice) this.payload;
                int errorCode = this.value;
                ((CameraDevice.StateCallback) this$0.callback).onError(cameraDevice, errorCode);
                return;
            }
            case 5: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.value;
                Serializable outputValue = (Serializable) ((FeatureGroupFilter) this.payload).value;
                // An unknown request code drops the result. With no registered callback, the
                // result is stored in pendingResults under its key, replacing any parsed result.
                // With a callback, it is delivered only if the key is still in launchedKeys; the
                // remove makes a repeat dispatch do nothing.
                String key = (String) registry.keysByRequestCode.get(requestCode);
                if (key != null) {
                    CallbackEntry callbackEntry = (CallbackEntry) registry.callbacksByKey.get(key);
                    ValueConsumer callback = callbackEntry == null ? null : callbackEntry.callback;
                    if (callback == null) {
                        registry.parsedResults.remove(key);
                        registry.pendingResults.putSerializable(key, outputValue);
                    } else if (registry.launchedKeys.remove(key)) {
                        callback.accept(outputValue);
                    }
                }
                return;
            }
            case 6: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.value;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                // Wraps the send failure in an intent and dispatches it with result code 0,
                // Android's RESULT_CANCELED, so the caller sees a cancelled launch that carries
                // the exception.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registry.dispatch(requestCode, 0, intent);
                return;
            }
            case 7: {
                MessageForwarder helper = (MessageForwarder) this.target;
                int action = this.value;
                Object response = this.payload;
                ((MessageHandler) helper.delegate).handle(action, response);
                return;
            }
            case 8: {
                ExportResultActivity this$0 = (ExportResultActivity) this.target;
                int progress = this.value;
                String status = (String) this.payload;
                int connectivityState = ExportResultActivity.STATE_NONE;
                // Shows progress under the export loading title, with the payload string as the
                // status line.
                this$0.showProgress(progress, this$0.getString(R.string.export_loading_title), status);
                return;
            }
            case 9: {
                CopyOnWriteArraySet queueAndDispatcher = (CopyOnWriteArraySet) this.target;
                int bytesRead = this.value;
                Sink invoker = (Sink) this.payload;
                // A CopyOnWriteArraySet iterates over a snapshot, so holders added or removed
                // during the loop do not affect this pass. Released holders are skipped. A
                // bytesRead of -1 adds nothing, but the holder is still cancelled and its key is
                // sent to the sink.
                for (KeyedHolder holder : (CopyOnWriteArraySet<KeyedHolder>) queueAndDispatcher) {
                    if (!holder.released) {
                        if (bytesRead != -1) {
                            holder.callbacks.add(bytesRead);
                        }
                        holder.cancelled = true;
                        invoker.invoke(holder.key);
                    }
                }
                return;
            }
            case 10: {
                SurfaceWatchdog watchdog = (SurfaceWatchdog) this.target;
                int currentSurfaceIdentity = this.value;
                SurfaceError error = (SurfaceError) this.payload;
                // The error is posted only for the surface the watchdog still tracks; errors from
                // an older surface are dropped.
                if (currentSurfaceIdentity == watchdog.currentId) {
                    watchdog.errors.post(error);
                }
                return;
            }
            case 11: {
                ProofCameraActivity this$0 = (ProofCameraActivity) this.target;
                PackageRecord record = (PackageRecord) this.payload;
                int mode = this.value;
                PathInterpolator SHUTTER_INTERPOLATOR = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The flag passed is true only when mode is 2.
                this$0.onFileReady(record.a(), (mode != 2) ? false : snapshotAvailable);
                return;
            }
            case 12: {
                BillingState connectionState = (BillingState) this.target;
                int completedCount = this.value;
                Runnable completion = (Runnable) this.payload;
                // The completion runs only if no newer generation has started since the task was
                // queued.
                if (completedCount == connectionState.generation) {
                    completion.run();
                }
                return;
            }
            case 13: {
                ResultLoader executor = (ResultLoader) this.target;
                int requestId = this.value;
                LoadResult result = (LoadResult) this.payload;
                // A result for an older request is dropped and loading stays as it is, so only the
                // newest request ends the loading state.
                if (executor.currentRequest == requestId) {
                    executor.loading = false;
                    executor.results.postValue(result);
                }
                return;
            }
            case 14: {
                AsyncThumbnailView this$0 = (AsyncThumbnailView) this.target;
                int generation = this.value;
                Bitmap loadedBitmap = (Bitmap) this.payload;
                // A stale generation or a detached view recycles the bitmap, which may be null,
                // instead of showing it. Visibility 8 is GONE and 0 is VISIBLE, so a null bitmap
                // hides the view.
                if (generation != this$0.loadToken || !this$0.isAttachedToWindow()) {
                    if (loadedBitmap != null) {
                        loadedBitmap.recycle();
                    }
                    return;
                }
                this$0.bitmap = loadedBitmap;
                this$0.setImageBitmap(loadedBitmap);
                this$0.setVisibility(loadedBitmap == null ? 8 : 0);
                return;
            }
            case 15: {
                ProPaywallPanel panel = (ProPaywallPanel) this.target;
                int generation = this.value;
                File bundleFile = (File) this.payload;
                View rootView = panel.root;
                // A stale or detached panel deletes the bundle, its sibling preview-pages.json and
                // then the parent directory, which File.delete removes only once it is empty.
                if (generation != panel.state || !rootView.isAttachedToWindow()) {
                    if (bundleFile != null) {
                        bundleFile.delete();
                        new File(bundleFile.getParentFile(), "preview-pages.json").delete();
                        bundleFile.getParentFile().delete();
                    }
                    return;
                }
                if (bundleFile != null) {
                    panel.cacheFile = bundleFile;
                    AsyncThumbnailView previewView = new AsyncThumbnailView(rootView.getContext(), bundleFile);
                    previewView.setTag("pro-report-thumbnail");
                    boolean compact = LayoutFactory.isCompact(rootView.getContext());
                    previewView.setPadding(0, 0, 0, 0);
                    previewView.setOutlineProvider(new RoundedOutlineProvider());
                    previewView.setClipToOutline(true);
                    // The thumbnail goes first in the row: 48 by 64 dp on compact layouts, 108 by
                    // 144 dp otherwise.
                    panel.previewRow.addView(previewView, 0, new LinearLayout.LayoutParams(LayoutFactory.dp(rootView.getContext(), compact ? 48 : 108), LayoutFactory.dp(rootView.getContext(), compact ? 64 : 144)));
                    previewView.setOnClickListener(new ClickHandler(12, panel));
                }
                return;
            }
            default: {
                // Any kind not matched above, 16 included, updates the report preview's loading
                // screen; each view is skipped if it is null.
                ReportPreviewActivity activity = (ReportPreviewActivity) this.target;
                int percent = this.value;
                String message = (String) this.payload;
                if (activity.titleView != null) {
                    activity.titleView.setText(activity.demoTourMode ? R.string.demo_tour_preview_loading_title : R.string.report_preview_locked_hero_title);
                }
                if (activity.messageView != null) {
                    activity.messageView.setText(activity.demoTourMode ? R.string.demo_tour_preview_loading_message : R.string.report_preview_locked_hero_message);
                }
                if (activity.detailsView != null) {
                    activity.detailsView.setText(message);
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The percent is clamped to 0..100, so 130 shows 100 and -5 shows 0, in both
                    // the bar and the label.
                    activity.progressBar.setProgressCompat(Math.max(0, Math.min(100, percent)), true);
                }
                if (activity.progressPercentView != null) {
                    activity.progressPercentView.setVisibility(View.VISIBLE);
                    activity.progressPercentView.setText(Math.max(0, Math.min(100, percent)) + "%");
                }
                activity.updateActions();
            }
        }
    }
}
