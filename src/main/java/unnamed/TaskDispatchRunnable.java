/*
 * Runs one job per instance, picked by kind when run() is called, reading that job's inputs from
 * four untyped argument fields that are set once in the constructor. Kinds 0 and 6 to 10 work on
 * the scan and proof camera screens: they place the live guide hint, log proof completion, update
 * a mode button, apply a thumbnail, and hand on share or selection results. Kinds 1 to 3 forward
 * capture events to a wrapped camera callback. Kinds 4, 5 and 11 to 14 schedule a transport event,
 * dispatch a draft, release video resources, notify work listeners, run a task whose outcome goes
 * to a handler, or free a preview surface. Any other kind writes per-session user, key-value and
 * rollout files.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 14 each have their own case, and every other value
     * takes the session-file branch.
     */
    public final int kind;
    /**
     * The four argument fields get their meaning from kind: each case casts them to fixed types.
     * For example, kind 4 expects a TransportRuntime, TransportRequest, TransportCallback and
     * EventPayload, in that order. A wrong type fails with ClassCastException only when run()
     * reaches that cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Only stores the arguments; nothing is checked here. Note that kind is the last parameter,
     * while it is the first field.
     */
    public TaskDispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        CallbackHolder callbackHolder;
        CameraCaptureSession cameraCaptureSession;
        CaptureRequest captureRequest;
        switch (this.kind) {
            case 0:
                AutoScanCaptureActivity autoScanCaptureActivity = (AutoScanCaptureActivity) this.first;
                ScanStep scanStep = (ScanStep) this.second;
                LiveGuideHint guideHint = (LiveGuideHint) this.third;
                GuideSnapshot framingStatus = (GuideSnapshot) this.fourth;
                // Both the hint view and the root layout must exist; otherwise nothing is moved
                // and nothing is logged.
                if (autoScanCaptureActivity.liveGuideHintText != null) {
                    if (autoScanCaptureActivity.rootLayout != null) {
                        RectF guideRectOnScreen = autoScanCaptureActivity.guideRectOnScreen(scanStep);
                        // Before its first layout the view reports a size of 0, so fallbacks of
                        // 180 by 36 dp keep the position math usable.
                        int hintWidth = autoScanCaptureActivity.liveGuideHintText.getWidth() > 0 ? autoScanCaptureActivity.liveGuideHintText.getWidth() : autoScanCaptureActivity.dpToPx(180.0f);
                        int hintHeight = autoScanCaptureActivity.liveGuideHintText.getHeight() > 0 ? autoScanCaptureActivity.liveGuideHintText.getHeight() : autoScanCaptureActivity.dpToPx(36.0f);
                        // Centers the hint horizontally over the on-screen guide rect.
                        int preferredLeft = Math.round(guideRectOnScreen.centerX() - (((float) hintWidth) * 0.5f));
                        int hintGap = autoScanCaptureActivity.dpToPx(10.0f);
                        // The placement from the hint's anchor code decides the vertical spot: 1
                        // is just inside the guide top, 2 is centered on the guide, 3 is just
                        // inside the bottom, and any other value is above the guide.
                        int placementOf = BitFormatter.placementOf(guideHint.anchorCode);
                        int preferredTop;
                        if (placementOf == 1) {
                            preferredTop = Math.round(guideRectOnScreen.top + ((float) hintGap));
                        } else if (placementOf == 2) {
                            preferredTop = Math.round(guideRectOnScreen.centerY() - (((float) hintHeight) * 0.5f));
                        } else if (placementOf == 3) {
                            preferredTop = Math.round((guideRectOnScreen.bottom - ((float) hintHeight)) - ((float) hintGap));
                        } else {
                            // For example, with a guide top of 300 px, a hint height of 108 px and
                            // a gap of 30 px, this gives 162. If 76 dp is 228 px, then 162 is too
                            // high, so the hint moves inside the guide to 330.
                            preferredTop = Math.round((guideRectOnScreen.top - ((float) hintHeight)) - ((float) hintGap));
                            if (preferredTop < autoScanCaptureActivity.dpToPx(76.0f)) {
                                preferredTop = Math.round(guideRectOnScreen.top + ((float) hintGap));
                            }
                        }
                        RectF previewBounds = autoScanCaptureActivity.previewBounds();
                        // Keeps an 8 dp inset from both preview edges. The top floor of 76 dp
                        // matches the floor used when choosing the default placement.
                        int minLeft = Math.round(previewBounds.left) + autoScanCaptureActivity.dpToPx(8.0f);
                        int maxLeft = (Math.round(previewBounds.right) - hintWidth) - autoScanCaptureActivity.dpToPx(8.0f);
                        int minTop = autoScanCaptureActivity.dpToPx(76.0f);
                        int maxGuidanceTop = autoScanCaptureActivity.maxGuidanceTop(hintHeight);
                        // Math.max stops the upper bound from falling below the lower one when the
                        // hint is wider than the preview or the space is too short. In that case
                        // clampInt returns the minimum.
                        int left = AutoScanCaptureActivity.clampInt(preferredLeft, minLeft, Math.max(minLeft, maxLeft));
                        int top = AutoScanCaptureActivity.clampInt(preferredTop, minTop, Math.max(minTop, maxGuidanceTop));
                        float leftEdge = (float) left;
                        float rightEdge = leftEdge + ((float) hintWidth);
                        RectF hintRect = new RectF(leftEdge, (float) top, rightEdge, (float) (top + hintHeight));
                        // This rect is the one logged as instructionCardRect, and it is tested
                        // against the hint with cardMargin as padding. An empty rect means there
                        // is no card to avoid.
                        RectF currentGuideRect = autoScanCaptureActivity.currentGuideRect();
                        int cardMargin = autoScanCaptureActivity.dpToPx(12.0f);
                        boolean overlapResolved;
                        // With no card rect, or no overlap, the first position stands and
                        // overlapResolved stays false.
                        if (currentGuideRect.isEmpty() || !AutoScanCaptureActivity.rectsOverlap(hintRect, currentGuideRect, cardMargin)) {
                            overlapResolved = false;
                        } else {
                            // A visibility of 0 is View.VISIBLE and 8 is View.GONE. Hiding the
                            // helper changes the card, so a StepTask is posted to the card and the
                            // card rect is read again before any retry.
                            if (autoScanCaptureActivity.guideInstructionHelper != null && autoScanCaptureActivity.guideInstructionHelper.getVisibility() == 0) {
                                autoScanCaptureActivity.guideInstructionHelper.setVisibility(8);
                                if (scanStep != null && autoScanCaptureActivity.guideInstructionCard != null) {
                                    autoScanCaptureActivity.guideInstructionCard.post(new StepTask(autoScanCaptureActivity, scanStep, 2));
                                }
                                currentGuideRect = autoScanCaptureActivity.currentGuideRect();
                            }
                            // Try below the instruction card, then centered on the guide, then below the guide
                            top = AutoScanCaptureActivity.clampInt(Math.round(currentGuideRect.bottom + ((float) cardMargin)), minTop, Math.max(minTop, maxGuidanceTop));
                            hintRect.set(leftEdge, (float) top, rightEdge, (float) (top + hintHeight));
                            if (AutoScanCaptureActivity.rectsOverlap(hintRect, currentGuideRect, cardMargin)) {
                                // Second fallback: center the hint vertically on the guide.
                                top = AutoScanCaptureActivity.clampInt(Math.round(guideRectOnScreen.centerY() - (((float) hintHeight) * 0.5f)), minTop, Math.max(minTop, maxGuidanceTop));
                                hintRect.set(leftEdge, (float) top, rightEdge, (float) (top + hintHeight));
                            }
                            if (AutoScanCaptureActivity.rectsOverlap(hintRect, currentGuideRect, cardMargin)) {
                                // Third fallback: place the hint just below the guide plus the
                                // margin.
                                top = AutoScanCaptureActivity.clampInt(Math.round(guideRectOnScreen.bottom + ((float) cardMargin)), minTop, Math.max(minTop, maxGuidanceTop));
                                hintRect.set(leftEdge, (float) top, rightEdge, (float) (top + hintHeight));
                            }
                            // Still overlapping: hide the instruction card
                            if (AutoScanCaptureActivity.rectsOverlap(hintRect, currentGuideRect, cardMargin)) {
                                // Stores the current step key, or an empty string when there is no
                                // step, and zeroes the shown title and helper resources along with
                                // the stored card rect.
                                autoScanCaptureActivity.lastGuideStepKey = scanStep == null ? "" : scanStep.key;
                                autoScanCaptureActivity.titleResShown = 0;
                                autoScanCaptureActivity.helperResShown = 0;
                                autoScanCaptureActivity.instructionCardRect.setEmpty();
                                if (autoScanCaptureActivity.guideInstructionCard != null) {
                                    // The running animation is cancelled first so it cannot bring
                                    // the card back. Alpha 0 and scale 1 leave the card in a
                                    // neutral state for when it is shown again.
                                    autoScanCaptureActivity.guideInstructionCard.animate().cancel();
                                    autoScanCaptureActivity.guideInstructionCard.setVisibility(8);
                                    autoScanCaptureActivity.guideInstructionCard.setAlpha(0.0f);
                                    autoScanCaptureActivity.guideInstructionCard.setScaleX(1.0f);
                                    autoScanCaptureActivity.guideInstructionCard.setScaleY(1.0f);
                                }
                                // Emptying the local rect makes the log line report no card.
                                currentGuideRect.setEmpty();
                            }
                            // Set whenever an overlap was found at all, whichever fallback settled
                            // it or whether the card had to be hidden.
                            overlapResolved = true;
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoScanCaptureActivity.liveGuideHintText.getLayoutParams();
                        // 51 is Gravity.TOP | Gravity.LEFT, so the margins act as absolute left
                        // and top offsets inside the parent FrameLayout.
                        layoutParams.gravity = 51;
                        layoutParams.setMargins(left, top, 0, 0);
                        autoScanCaptureActivity.liveGuideHintText.setLayoutParams(layoutParams);
                        // Keeps the final guide and hint rects on the activity, copied into its
                        // existing RectF objects.
                        autoScanCaptureActivity.guideRect.set(guideRectOnScreen);
                        autoScanCaptureActivity.liveHintRect.set(hintRect);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Logging is limited to one line per 1200 ms. A layout that had to resolve
                        // an overlap is always logged and restarts that interval.
                        if (overlapResolved || currentTimeMillis - autoScanCaptureActivity.lastDebugLogMillis >= 1200) {
                            autoScanCaptureActivity.lastDebugLogMillis = currentTimeMillis;
                            Log.d("AutoScanCaptureActivity", "AI Scan guide overlay layout step=" + (scanStep == null ? "none" : scanStep.key) + " hint=" + guideHint.name() + " guidanceReason=" + framingStatus.blockerReason + " hasVehicle=" + framingStatus.vehicleDetected + " targetLocked=" + framingStatus.stableVehicle + " framingAccepted=" + framingStatus.validStableBlocker + " capturePossible=" + framingStatus.userReady + " captureProgress=" + framingStatus.captureProgress + " guideRect=" + guideRectOnScreen + " instructionCardRect=" + currentGuideRect + " liveHintRect=" + hintRect + " overlapResolved=" + overlapResolved);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                // Kinds 1 to 3 take the holder's callback, which must be a
                // CameraCaptureSession.CaptureCallback. They pass it the original session and
                // request together with the completed result, the progress result or the failure.
                callbackHolder = (CallbackHolder) this.first;
                cameraCaptureSession = (CameraCaptureSession) this.second;
                captureRequest = (CaptureRequest) this.third;
                ((CameraCaptureSession.CaptureCallback) callbackHolder.callback).onCaptureCompleted(cameraCaptureSession, captureRequest, (TotalCaptureResult) this.fourth);
                return;
            case 2:
                callbackHolder = (CallbackHolder) this.first;
                cameraCaptureSession = (CameraCaptureSession) this.second;
                captureRequest = (CaptureRequest) this.third;
                ((CameraCaptureSession.CaptureCallback) callbackHolder.callback).onCaptureProgressed(cameraCaptureSession, captureRequest, (CaptureResult) this.fourth);
                return;
            case 3:
                callbackHolder = (CallbackHolder) this.first;
                cameraCaptureSession = (CameraCaptureSession) this.second;
                captureRequest = (CaptureRequest) this.third;
                ((CameraCaptureSession.CaptureCallback) callbackHolder.callback).onCaptureFailed(cameraCaptureSession, captureRequest, (CaptureFailure) this.fourth);
                return;
            case 4:
                TransportRuntime transportRuntime = (TransportRuntime) this.first;
                TransportRequest transportRequest = (TransportRequest) this.second;
                String backendName = transportRequest.backendName;
                TransportCallback transportCallback = (TransportCallback) this.third;
                EventPayload eventPayload = (EventPayload) this.fourth;
                // This call is outside the try, so a null runtime throws here instead of being
                // reported to the callback.
                transportRuntime.getClass();
                Logger logger = TransportRuntime.logger;
                try {
                    // Backends are found by the request's backend name. A name that is not
                    // registered is logged and reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    TransportRunner transportBackend = transportRuntime.backends.find(backendName);
                    if (transportBackend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        transportCallback.onResult(new IllegalArgumentException(message));
                        return;
                    }
                    // The payload is encoded on the current thread, and only the ExportTask runs
                    // on the runtime's executor. The callback then receives null, which means the
                    // event was scheduled, not that it was sent.
                    transportRuntime.executor.execute(new ExportTask(transportRuntime, transportRequest, ((PayloadEncoder) transportBackend).encode(eventPayload), 2));
                    transportCallback.onResult((Exception) null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportCallback.onResult(e);
                    return;
                }
            // Passes the draft, the executor and the package store on to the dispatcher unchanged.
            case 5:
                ((PackageDispatcher) this.first).dispatch((EmailDraft) this.second, (Executor) this.third, (ProofPackageStore) this.fourth);
                return;
            case 6:
                ArrayList proofItems = (ArrayList) this.first;
                Context context = (ProofCameraActivity) this.second;
                String situationKey = (String) this.third;
                String entitlementState = (String) this.fourth;
                // Holding ProofAnalytics.LOCK makes the read, compare and write of the stored
                // revision a single step for any other code that holds the same lock.
                synchronized (ProofAnalytics.LOCK) {
                    // An empty item list stores nothing and logs nothing.
                    if (!proofItems.isEmpty()) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("proof_analytics_v2", 0);
                        Bundle bundle = null;
                        // The revision is the item count, a colon, and the mapped item keys sorted
                        // and then folded by ConcatOperator starting from "". The same items in
                        // any order therefore give the same revision, so an unchanged set logs no
                        // second event.
                        String revision = proofItems.size() + ":" + ((String) proofItems.stream().map(new KeyMapper(13)).sorted().reduce("", new ConcatOperator()));
                        if (!revision.equals(sharedPreferences.getString("situation_revision_" + situationKey, (String) null))) {
                            // Both flags are read before the write. An existing key marks this
                            // completion as a recompletion, and a missing situation_seen flag
                            // means no situation had been recorded before.
                            boolean contains = sharedPreferences.contains("situation_revision_" + situationKey);
                            boolean isFirstSituation = !sharedPreferences.getBoolean("situation_seen", false);
                            // commit() writes synchronously and returns false on failure. In that
                            // case bundle stays null and no event is logged.
                            if (sharedPreferences.edit().putString("situation_revision_" + situationKey, revision).putBoolean("situation_seen", true).commit()) {
                                Bundle buildMediaCounts = ProofAnalytics.buildMediaCounts(proofItems);
                                buildMediaCounts.putString("entitlement_state", entitlementState);
                                buildMediaCounts.putBoolean("is_first_situation", isFirstSituation);
                                buildMediaCounts.putBoolean("is_recompletion", contains);
                                // has_notes is true if any item matches PredicateFactory(2).
                                buildMediaCounts.putBoolean("has_notes", proofItems.stream().anyMatch(new PredicateFactory(2)));
                                bundle = buildMediaCounts;
                            }
                            if (bundle != null) {
                                ProofAnalytics.logEvent(context, bundle, "proof_situation_completed");
                            }
                        }
                    }
                    return;
                }
            case 7:
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.first;
                MediaItem mediaItem = (MediaItem) this.second;
                ModeButton modeButton = (ModeButton) this.third;
                String modeText = (String) this.fourth;
                // The track count is taken from the item's type code on the current thread. The
                // button update then runs on the UI thread with that count.
                proofCameraActivity.runOnUiThread(new TaskRunnable2((Object) proofCameraActivity, (Object) modeButton, (Object) modeText, AudioTrackCounter.trackCountOf(mediaItem.typeCode), 2));
                return;
            case 8:
                ProofCameraActivity shareActivity = (ProofCameraActivity) this.first;
                ArrayList preparedFiles = (ArrayList) this.second;
                ArrayList pendingFiles = (ArrayList) this.third;
                Exception shareError = (Exception) this.fourth;
                // Hands the prepared files, the pending files and any error to the activity on the
                // thread that runs this task.
                shareActivity.onShareFilesPrepared(preparedFiles, pendingFiles, shareError);
                return;
            case 9:
                ProofCameraActivity selectionActivity = (ProofCameraActivity) this.first;
                ArrayList selectedItems = (ArrayList) this.second;
                ArrayList expectedItems = (ArrayList) this.third;
                Consumer consumer = (Consumer) this.fourth;
                // Results that arrive after the activity is gone are ignored.
                if (!selectionActivity.isActivityGone()) {
                    // A count mismatch or an empty selection clears the pending export flag and
                    // shows the selection-missing toast; the consumer is not called.
                    if (selectedItems.size() != expectedItems.size() || selectedItems.isEmpty()) {
                        ExportRequest exportController = selectionActivity.exportRequest;
                        if (exportController.pending) {
                            exportController.pending = false;
                        }
                        ProofResultCodes.showProofToast(selectionActivity, "pro_ux_selection_missing", "", selectionActivity, 1);
                        return;
                    } else if (!selectionActivity.attachmentPending && !selectionActivity.isCaptureBusy()) {
                        consumer.accept(selectedItems);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                MediaPicker mediaPicker = (MediaPicker) this.first;
                String imageTag = (String) this.second;
                ImageView imageView = (ImageView) this.third;
                Bitmap bitmap = (Bitmap) this.fourth;
                ProofCameraActivity pickerActivity = ((ProofCameraCallback) mediaPicker.callback).activity;
                // Only apply the bitmap if the view still shows the same item
                if (!pickerActivity.isActivityGone() && imageTag.equals(imageView.getTag())) {
                    // A null bitmap clears the image, so the view does not keep a picture from an
                    // earlier item.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        return;
                    }
                    imageView.setImageDrawable(null);
                    return;
                }
                return;
            case 11:
                GalleryLayoutHelper galleryLayoutHelper = (GalleryLayoutHelper) this.first;
                PostRunnable postRunnable = (PostRunnable) this.second;
                AtomicReference errorRef = (AtomicReference) this.third;
                CountDownLatch countDownLatch = (CountDownLatch) this.fourth;
                try {
                    // The release runs before postRunnable, and if it throws, postRunnable is
                    // skipped.
                    galleryLayoutHelper.release();
                    postRunnable.run();
                } catch (RuntimeException e) {
                    // Failures are stored in errorRef for the thread waiting on the latch. A
                    // LinkageError is wrapped in an IllegalStateException, so the stored value is
                    // always a RuntimeException.
                    errorRef.set(e);
                } catch (LinkageError e) {
                    errorRef.set(new IllegalStateException("Video transformer cleanup could not be linked", e));
                } finally {
                    // Counting down in finally wakes the waiter even when cleanup fails.
                    countDownLatch.countDown();
                }
                return;
            case 12:
                List workListeners = (List) this.first;
                InfoHolder infoHolder = (InfoHolder) this.second;
                CryptoInfoData cryptoInfoData = (CryptoInfoData) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                // Every listener receives the info value before the work is scheduled with the
                // same listener list.
                for (WorkListener workListener : (List<WorkListener>) workListeners) {
                    workListener.onInfo(infoHolder.value);
                }
                WorkScheduler.schedule(cryptoInfoData, workDatabase, workListeners);
                return;
            case 13:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                ResultTask resultTask = (ResultTask) this.second;
                AtomicBoolean cancelled = (AtomicBoolean) this.third;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.fourth;
                Handler handler = (Handler) executorHolder.handler;
                try {
                    // The task runs on the current thread. Its result, or any Throwable including
                    // Errors, is posted to the handler as DispatchRunnable kind 10 or 11, together
                    // with the cancel flag.
                    Object result = resultTask.run();
                    // Once cancelled is set, nothing is posted, so the callback never hears about
                    // a late outcome from this point.
                    if (!cancelled.get()) {
                        handler.post(new DispatchRunnable(cancelled, lifecycleCallback, result, 10));
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    if (!cancelled.get()) {
                        handler.post(new DispatchRunnable(cancelled, lifecycleCallback, throwable, 11));
                        return;
                    }
                    return;
                }
            case 14:
                TextureStreamImpl textureStreamImpl = (TextureStreamImpl) this.first;
                Surface surface = (Surface) this.second;
                TaskResult taskResult = (TaskResult) this.third;
                SurfaceOwner surfaceOwner = (SurfaceOwner) this.fourth;
                Log3.debug("TextureViewImpl", "Safe to release surface.");
                // Any pending task is cancelled and dropped before the surface is released.
                ExportTask exportTask = textureStreamImpl.task;
                if (exportTask != null) {
                    exportTask.cancel();
                    textureStreamImpl.task = null;
                }
                surface.release();
                // The result and owner fields are cleared only if they still hold the objects this
                // task was created with, so a newer result or owner set in the meantime is kept.
                if (textureStreamImpl.result == taskResult) {
                    textureStreamImpl.result = null;
                }
                if (textureStreamImpl.owner == surfaceOwner) {
                    textureStreamImpl.owner = null;
                    return;
                }
                return;
            // Every kind outside 0 to 14 writes session state for sessionId: user metadata,
            // key-value pairs and rollouts, each only when it has something to write.
            default:
                SessionTaskData sessionTaskData = (SessionTaskData) this.first;
                String sessionId = (String) this.second;
                Map keyValues = (Map) this.third;
                List rollouts = (List) this.fourth;
                SessionWriter sessionWriter = (SessionWriter) sessionTaskData.managerRef;
                AtomicMarkableReference userRef = (AtomicMarkableReference) sessionTaskData.userRef;
                // A null user reference leaves the user-data file untouched.
                if (((String) userRef.getReference()) != null) {
                    String userId = (String) userRef.getReference();
                    File userDataFile = sessionWriter.fileStore.fileFor(sessionId, "user-data");
                    BufferedWriter userDataWriter = null;
                    try {
                        // The file is overwritten with a JSON object that holds a single userId
                        // entry.
                        JSONObject userMetadataJson = new UserMetadataJson();
                        userMetadataJson.put("userId", userId);
                        String userMetadata = userMetadataJson.toString();
                        userDataWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), SessionWriter.CHARSET));
                        userDataWriter.write(userMetadata);
                        userDataWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // Runs in finally with a writer that is still null if opening the file
                        // failed.
                        Closeables.closeSafely(userDataWriter, "Failed to close user metadata file.");
                    }
                }
                if (!keyValues.isEmpty()) {
                    sessionWriter.writeKeyValues(sessionId, keyValues, false);
                }
                // An empty rollout list writes nothing and leaves any existing rollouts file as it
                // is.
                if (!rollouts.isEmpty()) {
                    File rolloutsFile = sessionWriter.fileStore.fileFor(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        SessionWriter.logWarning(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                        return;
                    }
                    BufferedWriter rolloutsWriter = null;
                    try {
                        String encodeRollouts = SessionWriter.encodeRollouts(rollouts);
                        rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), SessionWriter.CHARSET));
                        rolloutsWriter.write(encodeRollouts);
                        rolloutsWriter.flush();
                    } catch (Exception e) {
                        // On any encoding or write failure the rollouts file is deleted, so no
                        // half-written state stays behind.
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                        SessionWriter.deleteFile(rolloutsFile);
                    } finally {
                        Closeables.closeSafely(rolloutsWriter, "Failed to close rollouts state file.");
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
