/*
 * Each opcode fixes how target and payload are cast and what is done with them, so an opcode
 * paired with objects of other types fails with ClassCastException. The branches swap a preview
 * surface, queue uploads, and deliver bitmaps, typefaces and results. Others update the report
 * preview, report viewer, reminder dialog and proof camera screens, log export analytics, and
 * forward camera capture outcomes to callback executors. Some branches chain: opcode 13 posts a
 * new opcode 10 instance to the UI thread. Analytics opcode 9 does nothing until opcode 8 has set
 * started.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.FileNotFoundException;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions, chosen by opcode, on a target with a payload.
public final class SwitchRunnable implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 28 have their own case; any other value takes the
     * default branch.
     */
    public final int opcode;
    /**
     * Object the action works on; its required type depends on opcode.
     */
    public final Object target;
    /**
     * Argument for the action, cast per opcode. For the default branch it must be an
     * AtomicReference holding a ResultCallback.
     */
    public final Object payload;
    
    public SwitchRunnable(final Object target, final int opcode, final Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void run() {
        try {
            final int opcode = this.opcode;
            switch (opcode) {
                // The callback is read from the AtomicReference only when this runs, so it is
                // whatever the reference holds then. It receives a ResultEvent built from the
                // target.
                default: {
                    ((ResultCallback)((AtomicReference)this.payload).get()).accept(new ResultEvent((ResultSource)this.target));
                    return;
                }
                // Installs the new texture and its Surface on the host before redirecting each
                // listener's output. Only then are the old texture and surface released, so no
                // listener keeps a released surface. The copy-on-write list is iterated as a
                // snapshot.
                case 28: {
                    final SurfaceTextureHost host = (SurfaceTextureHost)this.target;
                    final SurfaceTexture surfaceTexture = (SurfaceTexture)this.payload;
                    final SurfaceTexture oldTexture = host.surfaceTexture;
                    final Surface oldSurface = host.surface;
                    final Surface newSurface = new Surface(surfaceTexture);
                    host.surfaceTexture = surfaceTexture;
                    host.surface = newSurface;
                    final Iterator<EventListener> iterator = ((CopyOnWriteArrayList<EventListener>)host.listeners).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().output.setSurface(newSurface);
                    }
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
                // The target's owner must be an UploadCoordinator; the request is appended to its
                // queue.
                case 27: {
                    ((UploadCoordinator)((BufferPool)this.target).owner).queue.enqueue((UploadRequest)this.payload);
                    return;
                }
                case 26: {
                    ((BitmapTarget)this.target).onBitmapLoaded((Bitmap)this.payload);
                    return;
                }
                case 25: {
                    ((FontRequestCallback)this.target).onTypefaceRetrieved((Typeface)this.payload);
                    return;
                }
                // Uploads with the transport's context raised to HIGHEST priority. A thread
                // awaiting the latch is released once this attempt ends.
                case 24: {
                    final SubjectHolder subjectHolder = (SubjectHolder)this.target;
                    final CountDownLatch countDownLatch = (CountDownLatch)this.payload;
                    // Failures are ignored; the latch is always released.
                    try {
                        final DeliveryConfig transport = subjectHolder.transport;
                        final Priority priority = Priority.HIGHEST;
                        final DeliveryContext deliveryContext = transport.context.withPriority(priority);
                        DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1);
                    }
                    catch (Exception ex) {}
                    countDownLatch.countDown();
                    return;
                }
                // Cancels the pending cleanup callback, then stores the trimmed text, with null
                // becoming empty. loadingPending follows the text: " 12 " stores "12" with pending
                // true, while "  " stores "" with pending false. The actions are refreshed
                // afterwards.
                case 23: {
                    final ProofCameraDispatcher2 proofCameraDispatcher2 = (ProofCameraDispatcher2)this.target;
                    final String s = (String)this.payload;
                    final ReportPreviewActivity reportPreviewActivity = (ReportPreviewActivity)proofCameraDispatcher2.target;
                    reportPreviewActivity.handler.removeCallbacks(reportPreviewActivity.cleanupRunnable);
                    String priceText;
                    if (s == null) {
                        priceText = "";
                    }
                    else {
                        priceText = s.trim();
                    }
                    reportPreviewActivity.priceText = priceText;
                    reportPreviewActivity.loadingPending = !priceText.isEmpty();
                    reportPreviewActivity.updateActions();
                    return;
                }
                case 22: {
                    ((ProofItem)this.target).resultListener.accept((ProofResult)this.payload);
                    return;
                }
                case 21: {
                    ((Executor)this.target).execute((Runnable)this.payload);
                    return;
                }
                // A LinkageError is wrapped in an IllegalStateException and any Exception is
                // passed on as is, so both end up on selectionState instead of leaving run. Other
                // Errors still propagate.
                case 20: {
                    final GalleryLayoutHelper intoTarget = (GalleryLayoutHelper)this.target;
                    final SelectionState selectionState = (SelectionState)this.payload;
                    try {
                        intoTarget.process(selectionState);
                    }
                    catch (LinkageError linkageError) {
                        selectionState.setException(new IllegalStateException("Video transformer could not be linked", linkageError));
                    }
                    catch (Exception input) {
                        selectionState.setException(input);
                    }
                    return;
                }
                // Tears the viewer down. cancelled is set first so a later opcode 18 error is
                // ignored. The payload then runs, generation is bumped, and pending update and
                // hide tasks are removed.
                case 19: {
                    final ReportViewerController reportViewerController = (ReportViewerController)this.target;
                    final Runnable runnable = (Runnable)this.payload;
                    reportViewerController.cancelled = true;
                    runnable.run();
                    reportViewerController.generation++;
                    reportViewerController.mainHandler.removeCallbacks(reportViewerController.updateTask);
                    reportViewerController.mainHandler.removeCallbacks(reportViewerController.hideTask);
                    // Resets the page view to zoom 1 and zero pan. The bitmap fields are cleared
                    // before the old bitmap is recycled, so the view never holds a recycled one.
                    final ReportPageView pageView = reportViewerController.pageView;
                    pageView.source = null;
                    pageView.zoom = 1.0f;
                    pageView.panY = 0.0f;
                    pageView.panX = 0.0f;
                    pageView.panning = false;
                    final Bitmap pageBitmap = pageView.pageBitmap;
                    pageView.pageBitmap = null;
                    pageView.pageCache = null;
                    if (pageBitmap != null) {
                        pageBitmap.recycle();
                    }
                    pageView.invalidate();
                    pageView.updateBounds();
                    pageView.updateScroll();
                    // The preview bitmap is recycled and cleared, then a PreviewTask is queued
                    // just before the worker is shut down.
                    final Bitmap previewBitmap = reportViewerController.previewBitmap;
                    if (previewBitmap != null) {
                        previewBitmap.recycle();
                        reportViewerController.previewBitmap = null;
                    }
                    reportViewerController.worker.execute(new PreviewTask(reportViewerController, 2));
                    reportViewerController.worker.shutdown();
                    return;
                }
                // Reports the error only while not cancelled. A FileNotFoundException selects the
                // missing-report text key; any other exception selects the generic error key.
                case 18: {
                    final ReportViewerController reportViewerController2 = (ReportViewerController)this.target;
                    final Exception ex2 = (Exception)this.payload;
                    if (!reportViewerController2.cancelled) {
                        reportViewerController2.selectionListener.accept(ex2);
                        reportViewerController2.pageView.setTag("report-error");
                        reportViewerController2.pageLabel.setText(reportViewerController2.localizer.translate(((ex2 instanceof FileNotFoundException) ? "pro_ux_report_missing" : "pro_ux_report_error")));
                    }
                    return;
                }
                // The saving flag blocks repeat saves while one is in progress. The reminder time
                // must be strictly after now, otherwise the past-time error is shown (visibility 0
                // is View.VISIBLE).
                case 17: {
                    final DatePickerController datePickerController = (DatePickerController)this.target;
                    final View saveButton = datePickerController.saveButton;
                    final TextView errorText = datePickerController.errorText;
                    final ProofReminderListener proofReminderListener = (ProofReminderListener)this.payload;
                    if (!datePickerController.saving) {
                        if (!datePickerController.reminderTime.isAfter(LocalDateTime.now())) {
                            errorText.setText(R.string.proof_reminder_past_error);
                            errorText.setVisibility(0);
                        }
                        else {
                            datePickerController.saving = true;
                            saveButton.setEnabled(false);
                            // The dialog is dismissed only when the listener returns. A
                            // RuntimeException from it resets saving, re-enables the button and
                            // shows the reminder error, so the user can retry.
                            try {
                                proofReminderListener.onReminderSaved(datePickerController.reminderTime, datePickerController.noteInput.getText().toString(), datePickerController.notifyToggle.isChecked());
                                datePickerController.dialog.dismiss();
                            }
                            catch (RuntimeException ex3) {
                                datePickerController.saving = false;
                                saveButton.setEnabled(true);
                                errorText.setText(R.string.b2c_reminder_error);
                                errorText.setVisibility(0);
                            }
                        }
                    }
                    return;
                }
                // Runs the payload action before dismissing the dialog.
                case 16: {
                    final DatePickerController datePickerController2 = (DatePickerController)this.target;
                    ((TaskRunnable3)this.payload).run();
                    datePickerController2.dialog.dismiss();
                    return;
                }
                case 15: {
                    ((ProofCameraActivity)((ActivityTask)this.target).owner).contentScroll.post((SwitchRunnable)this.payload);
                    return;
                }
                // Dismisses only if this dialog is still the activity's pending one and the
                // activity is not gone. pendingDialog is cleared first, and window animations are
                // set to 0 so it closes without an animation.
                case 14: {
                    final ActivityTask activityTask = (ActivityTask)this.target;
                    final AlertDialogHolder alertDialogHolder = (AlertDialogHolder)this.payload;
                    final ProofCameraActivity activity = (ProofCameraActivity)activityTask.owner;
                    if (activity.pendingDialog == alertDialogHolder && !activity.isActivityGone()) {
                        activity.pendingDialog = null;
                        if (alertDialogHolder.getWindow() != null) {
                            alertDialogHolder.getWindow().setWindowAnimations(0);
                        }
                        alertDialogHolder.dismiss();
                    }
                    return;
                }
                // getClass() throws NullPointerException for a null helper before the location
                // call. The location for the current wall-clock time is handed back to the UI
                // thread as an opcode 10 runnable.
                case 13: {
                    final ProofCameraActivity proofCameraActivity = (ProofCameraActivity)this.target;
                    final LastLocationHelper lastLocationHelper = (LastLocationHelper)this.payload;
                    final PathInterpolator shutterInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                    lastLocationHelper.getClass();
                    proofCameraActivity.runOnUiThread(new SwitchRunnable(proofCameraActivity, 10, lastLocationHelper.getCurrentLocation(System.currentTimeMillis())));
                    return;
                }
                // attachmentPending is cleared even when the activity is gone. In viewGeometry,
                // length is the requested count and offset the saved count.
                case 12: {
                    final ProofCameraActivity proofCameraActivity2 = (ProofCameraActivity)this.target;
                    final ViewGeometry viewGeometry = (ViewGeometry)this.payload;
                    proofCameraActivity2.attachmentPending = false;
                    if (proofCameraActivity2.isActivityGone()) {
                        return;
                    }
                    proofCameraActivity2.updateEmptyState(proofCameraActivity2.allItems.isEmpty());
                    final int requestedCount = viewGeometry.length;
                    final int savedCount = viewGeometry.offset;
                    String message;
                    // Example: 3 requested and 3 saved takes the success path, with a share result
                    // and a unique save event. 3 requested and 1 saved gives the partial plural
                    // with arguments 1 and 3. 0 saved gives the failure text. Only the non-success
                    // paths clear the export request's inProgress flag.
                    if (requestedCount > 0 && savedCount == requestedCount) {
                        proofCameraActivity2.notifyShareResult(4, "pro_original_export_completed");
                        proofCameraActivity2.recordSaveEvent("media-save:" + UUID.randomUUID());
                        message = proofCameraActivity2.getResources().getQuantityString(R.plurals.proof_camera_photos_saved, savedCount, savedCount);
                    }
                    else {
                        final ExportRequest exportRequest = proofCameraActivity2.exportRequest;
                        if (savedCount > 0) {
                            if (exportRequest != null) {
                                exportRequest.inProgress = false;
                            }
                            message = proofCameraActivity2.getResources().getQuantityString(R.plurals.proof_camera_photos_save_partial, requestedCount, savedCount, requestedCount);
                        }
                        else {
                            if (exportRequest != null) {
                                exportRequest.inProgress = false;
                            }
                            message = proofCameraActivity2.getString(R.string.proof_camera_save_selected_failed);
                        }
                    }
                    // Toast duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(proofCameraActivity2, message, 1).show();
                    return;
                }
                case 11: {
                    final ProofCameraActivity proofCameraActivity3 = (ProofCameraActivity)this.target;
                    final PackageRecord packageRecord = (PackageRecord)this.payload;
                    final PathInterpolator shutter_INTERPOLATOR = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                    proofCameraActivity3.showPreviousReport(packageRecord.getReport());
                    return;
                }
                // flashEnabled is cleared on every call. The snapshot is stored and the preview
                // updated only while capture is allowed and the activity is alive. A pending
                // delete then triggers a refresh; otherwise it is just dropped.
                case 10: {
                    final ProofCameraActivity proofCameraActivity4 = (ProofCameraActivity)this.target;
                    final LocationSnapshot sessionInfo = (LocationSnapshot)this.payload;
                    proofCameraActivity4.flashEnabled = false;
                    if (proofCameraActivity4.canCapture && !proofCameraActivity4.isActivityGone()) {
                        proofCameraActivity4.sessionInfo = sessionInfo;
                        proofCameraActivity4.updateCameraPreview();
                        if (proofCameraActivity4.pendingDelete) {
                            proofCameraActivity4.pendingDelete = false;
                            proofCameraActivity4.scheduleRefresh();
                        }
                    }
                    else {
                        proofCameraActivity4.pendingDelete = false;
                    }
                    return;
                }
                // Logs the end of an export once: it does nothing before started is set or after
                // finished is set. Duration is the elapsed realtime since startedAt. A non-null
                // error adds a lower-cased failure category and picks the failed event name.
                // Success with original quality logs one extra event. For free exports, a bundle
                // copy carries free_export_used, which is true only on success.
                case 9: {
                    final ProofEventSink proofEventSink = (ProofEventSink)this.target;
                    final ExtractorOutputWrapper extractorOutputWrapper = (ExtractorOutputWrapper)this.payload;
                    final Context context = proofEventSink.context;
                    if (!proofEventSink.started || proofEventSink.finished) {
                        return;
                    }
                    proofEventSink.finished = true;
                    final Bundle bundle = proofEventSink.baseBundle();
                    bundle.putLong("duration_ms", SystemClock.elapsedRealtime() - proofEventSink.startedAt);
                    final Exception error = (Exception)extractorOutputWrapper.error;
                    if (error != null) {
                        bundle.putString("failure_category", ProofResultCodes.networkErrorName(ProofResultCodes.toErrorCode(error)).toLowerCase(Locale.US));
                    }
                    ProofAnalytics.logEvent(context, bundle, (error == null) ? "proof_export_completed" : "proof_export_failed");
                    if (error == null && proofEventSink.settings.originalQuality) {
                        ProofAnalytics.logEvent(context, bundle, "pro_original_export_completed");
                    }
                    final String s2 = (error == null) ? "free_export_completed" : "free_export_failed";
                    boolean exception = false;
                    if (error == null) {
                        exception = true;
                    }
                    if (proofEventSink.freeExport) {
                        final Bundle freeBundle = new Bundle(bundle);
                        freeBundle.putBoolean("free_export_used", exception);
                        ProofAnalytics.logEvent(context, freeBundle, s2);
                    }
                    return;
                }
                // Starts analytics once; later calls are ignored, so items and startedAt keep
                // their first values. Free exports log an extra start event with free_export_used
                // false.
                case 8: {
                    final ProofEventSink proofEventSink2 = (ProofEventSink)this.target;
                    final Context context2 = proofEventSink2.context;
                    final List items = (List)this.payload;
                    if (!proofEventSink2.started) {
                        proofEventSink2.items = items;
                        proofEventSink2.started = true;
                        proofEventSink2.startedAt = SystemClock.elapsedRealtime();
                        final Bundle startBundle = proofEventSink2.baseBundle();
                        ProofAnalytics.logEvent(context2, startBundle, "proof_export_started");
                        if (proofEventSink2.freeExport) {
                            final Bundle bundle2 = new Bundle(startBundle);
                            bundle2.putBoolean("free_export_used", false);
                            ProofAnalytics.logEvent(context2, bundle2, "free_export_started");
                        }
                    }
                    return;
                }
                case 7: {
                    ((UpdateHandler)this.target).apply((PendingUpdate)this.payload);
                    return;
                }
                // Iterates under the registry's monitor, so every listener callback runs with that
                // lock held. Each listener gets the update with false.
                case 6: {
                    final ListenerRegistry registry = (ListenerRegistry)this.target;
                    final StateUpdate update = (StateUpdate)this.payload;
                    synchronized (registry) {
                        final Iterator<StateListener> iterator2 = registry.listeners.values().iterator();
                        while (iterator2.hasNext()) {
                            iterator2.next().onStateChanged(update, false);
                        }
                    }
                    return;
                }
                // Cases 5, 3 and 2 share one pattern, run on the main thread and only if the
                // request was not aborted. The capture completer must already be done, the request
                // is marked complete, and the outcome is posted to the callback executor. Here the
                // outcome is the encode exception.
                case 5: {
                    final CaptureResultForwarder forwarder = (CaptureResultForwarder)this.target;
                    final ImageEncodeException ex4 = (ImageEncodeException)this.payload;
                    final CaptureRequestTracker tracker = forwarder.request;
                    DeviceCompat.checkMainThread();
                    if (!tracker.aborted) {
                        Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureCompleter.future.isDone());
                        tracker.markComplete();
                        DeviceCompat.checkMainThread();
                        final CallbackDispatcher callbacks = tracker.callbacks;
                        callbacks.executor.execute(new PostRunnable(callbacks, ex4));
                    }
                    return;
                }
                // Bitmap delivery skips the completer check and markComplete, so it can be posted
                // while the request is still open. Aborted requests drop it.
                case 4: {
                    final CaptureResultForwarder forwarder2 = (CaptureResultForwarder)this.target;
                    final Bitmap bitmap = (Bitmap)this.payload;
                    final CaptureRequestTracker tracker2 = forwarder2.request;
                    DeviceCompat.checkMainThread();
                    if (!tracker2.aborted) {
                        final CallbackDispatcher callbacks2 = tracker2.callbacks;
                        callbacks2.executor.execute(new ResourceCleanupRunnable(callbacks2, bitmap, 10));
                    }
                    return;
                }
                case 3: {
                    final CaptureResultForwarder forwarder3 = (CaptureResultForwarder)this.target;
                    final HashWriter hashWriter = (HashWriter)this.payload;
                    final CaptureRequestTracker tracker3 = forwarder3.request;
                    DeviceCompat.checkMainThread();
                    if (!tracker3.aborted) {
                        Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker3.captureCompleter.future.isDone());
                        tracker3.markComplete();
                        final CallbackDispatcher callbacks3 = tracker3.callbacks;
                        callbacks3.executor.execute(new CallbackTask(callbacks3, 1, hashWriter));
                    }
                    return;
                }
                // An aborted request closes the image at once. close may throw a checked
                // exception, which rethrow passes on.
                case 2: {
                    final CaptureResultForwarder forwarder4 = (CaptureResultForwarder)this.target;
                    final AutoCloseable imageProxy = (ImageProxy)this.payload;
                    final CaptureRequestTracker tracker4 = forwarder4.request;
                    DeviceCompat.checkMainThread();
                    if (tracker4.aborted) {
                        imageProxy.close();
                    }
                    else {
                        Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker4.captureCompleter.future.isDone());
                        tracker4.markComplete();
                        final CallbackDispatcher callbacks4 = tracker4.callbacks;
                        callbacks4.executor.execute(new ResourceCleanupRunnable(callbacks4, imageProxy, 9));
                    }
                    return;
                }
                // Payload must be a PreviewSurfaceRequest, since it is cast down before
                // forwarding.
                case 1: {
                    final ProofCameraDispatcher2 proofCameraDispatcher = (ProofCameraDispatcher2)this.target;
                    final PreviewRequest previewRequest = (PreviewRequest)this.payload;
                    proofCameraDispatcher.onSurfaceRequested((PreviewSurfaceRequest) previewRequest);
                    return;
                }
                case 0: {
                    ((StateCallback)this.target).onSurfaceRequested((PreviewSurfaceRequest)this.payload);
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves run as the same object. rethrow never
            // returns, so the throw keyword only satisfies the compiler.
            throw rethrow(thrown);
        }
    }
    
    // Rethrows checked exceptions (such as from AutoCloseable.close) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original throwable is thrown. At the
        // call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T)thrown;
    }
}
