/*
 * Runs one of many unrelated small jobs, chosen by taskId, against a target and payload object, so
 * one Runnable type carries camera, audio, UI and bookkeeping work. Each case casts target and
 * payload to the types it needs, so a taskId paired with the wrong objects fails with a
 * ClassCastException when run. The cases cover camera registry and session bookkeeping, capture
 * result fan-out, auto-scan progress and retake UI, audio routing, audio stream stop and buffer
 * hand-off, share submission, task tracking, and placing a demo coach card. Case 10 chains into
 * case 11 by posting a new instance to a handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanFramingGuideView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own cases, and any other value falls
     * to the default case, which positions the coach card.
     */
    public final int taskId;
    /**
     * Target and payload carry no fixed type; each case casts them, and the default case expects a
     * CaptureActivity target and a View payload.
     */
    public final Object target;
    public final Object payload;

    /**
     * Builds a task 13 job, with the activity as target and the frame quality as payload, for the
     * retake-on-bad-quality path.
     */
    public TaskRunnable4(AutoScanCaptureActivity activity, FrameQuality quality, FrameAnalysis analysis) {
        taskId = 13;
        target = activity;
        payload = quality;
    }

    /**
     * General constructor; the caller must pair taskId with the target and payload types that the
     * matching case casts to.
     */
    public TaskRunnable4(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 28:
                releaseResources();
                break;
            case 27:
                CameraRegistry registry = (CameraRegistry) this.target;
                SurfaceHolderRef holderRef = (SurfaceHolderRef) this.payload;
                // The removal and the emptiness check share the registry lock, so only the call
                // that empties openCameras completes the release and clears the completer and
                // future.
                synchronized (registry.lock) {
                    registry.openCameras.remove(holderRef);
                    if (registry.openCameras.isEmpty()) {
                        // getClass() throws NullPointerException if the completer is already null,
                        // before complete() is reached.
                        registry.releaseCompleter.getClass();
                        registry.releaseCompleter.complete(null);
                        registry.releaseCompleter = null;
                        registry.releaseFuture = null;
                    }
                }
                break;
            case 26:
                CameraStateSource stateSource = (CameraStateSource) this.target;
                StateObserver observer = (StateObserver) this.payload;
                stateSource.getStateRegistry().register(observer);
                break;
            case 25:
                SurfaceHolderRef surfaceHolderRef = (SurfaceHolderRef) this.target;
                StateValue stateValue = (StateValue) this.payload;
                surfaceHolderRef.getCamera().getCameraState().update(stateValue);
                break;
            case 24:
                CameraPresenceSource presenceSource = (CameraPresenceSource) this.target;
                ResultCallback2 refreshCallback = (ResultCallback2) this.payload;
                try {
                    String[] cameraIds = ((CameraIdSource) presenceSource.idSource).getCameraIds();
                    // The getClass() calls throw NullPointerException on a null id array or a null
                    // id. Each id becomes a CameraIdentifier that wraps a single-element list.
                    cameraIds.getClass();
                    ArrayList cameraList = new ArrayList(cameraIds.length);
                    for (String cameraId : cameraIds) {
                        cameraId.getClass();
                        cameraList.add(new CameraIdentifier(ListUtils.arrayListOf(cameraId), null));
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + ListFormatting.join(cameraList, null, null, null, null, 63));
                    // On success, listeners get the list with no error and the callback completes
                    // with the same list. On CameraAccessError, listeners get a null list with the
                    // wrapped error, and the callback fails with that error.
                    presenceSource.publish(cameraList, null);
                    refreshCallback.complete(cameraList);
                } catch (CameraAccessError accessError) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", accessError);
                    CameraUnavailableException unavailable = new CameraUnavailableException(accessError);
                    presenceSource.publish(null, unavailable);
                    refreshCallback.fail(unavailable);
                }
                break;
            case 23:
                CameraControl cameraControl = (CameraControl) this.target;
                CaptureResultRequest resultRequest = (CaptureResultRequest) this.payload;
                ((HashSet) cameraControl.resultDispatcher.listeners).remove(resultRequest);
                break;
            case 22:
                CameraSession cameraSession = (CameraSession) this.target;
                String useCaseId = (String) this.payload;
                cameraSession.debugLog("Use case " + useCaseId + " INACTIVE", null);
                // Marking a use case inactive keeps its entry while it is still attached; only
                // entries that are neither active nor attached are dropped. The capture session is
                // refreshed in either case, even for an unknown id.
                LinkedHashMap attachments = (LinkedHashMap) cameraSession.useCaseTracker.attachments;
                if (attachments.containsKey(useCaseId)) {
                    UseCaseState useCaseState = (UseCaseState) attachments.get(useCaseId);
                    useCaseState.active = false;
                    if (!useCaseState.attached) {
                        attachments.remove(useCaseId);
                    }
                }
                cameraSession.updateCaptureSession();
                break;
            case 21:
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                surface.release();
                surfaceTexture.release();
                break;
            case 20:
                ((ConfigApplier) this.target).apply((ConfigUpdate) this.payload);
                break;
            case 19:
                CaptureResultDispatcher resultDispatcher = (CaptureResultDispatcher) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.payload;
                // Listeners that return true are gathered and removed after the loop, because
                // removing from the HashSet during the for-each would throw
                // ConcurrentModificationException.
                HashSet finished = new HashSet();
                HashSet listeners = (HashSet) resultDispatcher.listeners;
                for (CaptureResultListener listener : (HashSet<CaptureResultListener>) listeners) {
                    if (listener.onCaptureResult(totalCaptureResult)) {
                        finished.add(listener);
                    }
                }
                if (!finished.isEmpty()) {
                    listeners.removeAll(finished);
                }
                break;
            case 18:
                CameraControl control = (CameraControl) this.target;
                CaptureCallbackEntry callbackEntry = (CaptureCallbackEntry) this.payload;
                // The entry is removed from both the callback set and its executor map, so neither
                // keeps a stale reference to the other.
                CallbackSet callbackSet = control.callbackSet;
                ((HashSet) callbackSet.callbacks).remove(callbackEntry);
                ((ArrayMap) callbackSet.executors).remove(callbackEntry);
                break;
            case 17:
                UploadTask uploadTask = (UploadTask) this.target;
                Exception exception = (Exception) this.payload;
                uploadTask.callback.onResult(UploadRequest.failed(-9223372036854775807L, exception));
                break;
            case 16:
                HandlerDispatcher handlerDispatcher = (HandlerDispatcher) this.target;
                // The payload transforms the current state, and the result is stored back before
                // being dispatched.
                Object newState = handlerDispatcher.state = ((ResultHolder) this.payload).transform(handlerDispatcher.state);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(handlerDispatcher, newState, 1);
                MessagePool messagePool = (MessagePool) handlerDispatcher.messagePool;
                // The post is skipped once the handler's looper thread has died, but the new state
                // has already been stored.
                if (messagePool.handler.getLooper().getThread().isAlive()) {
                    messagePool.postRunnable(dispatchRunnable);
                }
                break;
            case 15:
                CaptureSink captureSink = (CaptureSink) this.target;
                ScanStatus status = (ScanStatus) this.payload;
                // Progress is applied to the owning activity. completedSteps holds the last count
                // seen, so the success feedback and the movement cue fire only when the count
                // rises, for example from 2 to 3, and not on repeats.
                AutoScanCaptureActivity activity = (AutoScanCaptureActivity) captureSink.owner;
                int initialPhase = AutoScanCaptureActivity.INITIAL_PHASE;
                int doneCount = status.completedCount;
                boolean complete = status.complete;
                int totalCount = status.totalCount;
                if (doneCount > activity.completedSteps) {
                    activity.showCaptureSuccess();
                    TypedHolder nextCue = null;
                    // A cue is only picked between steps: at least one step done, fewer than
                    // totalCount done, and doneCount no larger than the SideSteps size. For
                    // example, 2 done reads steps 1 and 2.
                    if (doneCount > 0 && doneCount < totalCount && doneCount <= SideSteps.steps.size()) {
                        ScanStep completedStep = (ScanStep) SideSteps.steps.get(doneCount - 1);
                        ScanStep upcomingStep = (ScanStep) SideSteps.steps.get(doneCount);
                        // Only the completed step's ordinal chooses the cue. upcomingStep is used
                        // only in the log line for ordinals past 6, which leave nextCue null.
                        switch (completedStep.ordinal()) {
                            case 0:
                                nextCue = new TypedHolder(R.string.ai_scan_next_move_right, MoveDirection.MOVE_RIGHT, 1);
                                break;
                            case 1:
                                nextCue = new TypedHolder(R.string.ai_scan_next_toward_right_side, MoveDirection.MOVE_RIGHT, 1);
                                break;
                            case 2:
                                nextCue = new TypedHolder(R.string.ai_scan_next_toward_rear, MoveDirection.MOVE_BACK, 1);
                                break;
                            case 3:
                                nextCue = new TypedHolder(R.string.ai_scan_next_move_rear, MoveDirection.MOVE_BACK, 1);
                                break;
                            case 4:
                                nextCue = new TypedHolder(R.string.ai_scan_next_toward_left_side, MoveDirection.MOVE_LEFT, 1);
                                break;
                            case 5:
                                nextCue = new TypedHolder(R.string.ai_scan_next_forward_left_side, MoveDirection.MOVE_LEFT, 1);
                                break;
                            case 6:
                                nextCue = new TypedHolder(R.string.ai_scan_next_toward_front_corner, MoveDirection.MOVE_LEFT, 1);
                                break;
                            default:
                                Log.d("AutoScanCaptureActivity", "AI Scan no next cue completedStep=" + completedStep.key + " nextStep=" + upcomingStep.key);
                                break;
                        }
                    }
                    activity.pendingCapture = nextCue;
                    // A cue opens a side-ready window ending 2400 ms from now, while no cue resets
                    // the end to 0.
                    activity.pendingSideReadyUntil = nextCue == null ? 0 : System.currentTimeMillis() + 2400;
                    if (activity.pendingCapture != null) {
                        // Logs the cue's movement direction name along with the completed count.
                        Log.d("AutoScanCaptureActivity", StringBuilders.around(doneCount, "AI Scan next movement cue completedSteps=", " hint=")
                                .append(((MoveDirection) activity.pendingCapture.payload).name()).append(" screenRelative=true").toString());
                    }
                }
                // Stored after the comparison above, so the next status is compared against this
                // count.
                activity.completedSteps = doneCount;
                activity.progressDotsView.setProgress(doneCount, totalCount);
                ScanStep nextStep = AutoScanCaptureActivity.parseTargetKey(status.targetKey);
                // Before the first capture, the guidance is refreshed and the case ends here
                // without the completion handling below.
                if (doneCount == 0 && !complete) {
                    // The chip reads step 1 of total while auto scan is active, and otherwise
                    // shows the start prompt.
                    activity.stepChipText.setText(activity.autoScanActive ? activity.getString(R.string.capture_progress, new Object[]{1, Integer.valueOf(totalCount)}) : activity.getString(R.string.ai_scan_start_target_chip));
                    activity.updateGuideCard(status, nextStep);
                    activity.updateSideInstruction(status);
                    activity.updateManualFallback(status, nextStep);
                    activity.updateGuidance(status, nextStep);
                    break;
                }
                activity.updateGuideCard(status, nextStep);
                // The chip shows the next step number, capped at the total. For example, 3 done of
                // 8 shows 4 of 8, and 8 done of 8 stays 8 of 8.
                activity.stepChipText.setText(activity.getString(R.string.capture_progress, new Object[]{Integer.valueOf(Math.min(doneCount + 1, totalCount)), Integer.valueOf(totalCount)}));
                activity.updateSideInstruction(status);
                activity.updateManualFallback(status, nextStep);
                // Completion sets scanPhase to 2, switches the UI to the continue state, and
                // resets the step, blocker, pending cue and saved-side tracking, then hides the
                // progress.
                if (complete) {
                    activity.sessionStarted = true;
                    activity.scanPhase = 2;
                    activity.clearGuidance();
                    activity.hideLiveHint();
                    activity.hideDirectionHint();
                    activity.stepChipText.setText(R.string.ai_scan_complete_target_chip);
                    activity.instructionText.setText(R.string.ai_scan_trust_complete);
                    activity.guidanceText.setText(R.string.ai_scan_complete_guidance);
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the continue button
                    // shows and the manual fallback button hides.
                    activity.anchorFrontButton.setVisibility(0);
                    activity.anchorFrontButton.setText(R.string.common_continue);
                    activity.manualFallbackButton.setVisibility(8);
                    activity.setManualCaptureEnabled(false);
                    activity.lastStepKey = null;
                    activity.lastStepStartMillis = -1;
                    activity.manualCaptureSuggested = false;
                    activity.lastBlockerKey = "";
                    activity.lastBlockerStartMillis = -1;
                    activity.setManualCaptureEnabled(false);
                    activity.pendingCapture = null;
                    activity.pendingSideReadyUntil = 0;
                    activity.sideSavedTitleRes = 0;
                    activity.sideSavedUntilMillis = 0;
                    activity.hideProgress();
                    break;
                } else {
                    activity.updateGuidance(status, nextStep);
                    break;
                }
            case 14:
                AutoScanCaptureActivity guideActivity = (AutoScanCaptureActivity) this.target;
                RectF contentRect = (RectF) this.payload;
                AutoScanFramingGuideView framingGuideView = guideActivity.framingGuideView;
                // The guide view may not exist yet, in which case the content rect is dropped
                // rather than stored.
                if (framingGuideView != null) {
                    framingGuideView.setPreviewContentRect(contentRect);
                    break;
                }
                break;
            case 13:
                AutoScanCaptureActivity retakeActivity = (AutoScanCaptureActivity) this.target;
                FrameQuality frameQuality = (FrameQuality) this.payload;
                // A rejected frame ends hold-steady, re-enables the anchor button, and shows
                // guidance for the specific quality issue.
                retakeActivity.holdSteadyActive = false;
                retakeActivity.anchorFrontButton.setEnabled(true);
                retakeActivity.guidanceText.setText(R.string.ai_scan_retake_quality);
                retakeActivity.instructionText.setText(retakeActivity.targetNamer.getScanGuidance(frameQuality.issue));
                break;
            case 12:
                AutoScanCaptureActivity cameraActivity = (AutoScanCaptureActivity) this.target;
                ProviderFuture providerFuture = (ProviderFuture) this.payload;
                int startPhase = AutoScanCaptureActivity.INITIAL_PHASE;
                try {
                    // get() on the provider future can throw; the provider is stored on the
                    // activity before binding.
                    ProcessCameraProviderHolder provider = (ProcessCameraProviderHolder) providerFuture.get();
                    cameraActivity.cameraProvider = provider;
                    cameraActivity.bindCamera(provider);
                } catch (Exception startError) {
                    // Any failure while getting or binding shows a long toast (duration 1 is
                    // LENGTH_LONG) instead of propagating.
                    Toast.makeText(cameraActivity, R.string.ai_scan_camera_start_failed, 1).show();
                }
                break;
            case 11:
                MediaPicker routedPicker = (MediaPicker) this.target;
                AudioDeviceInfo routedDevice = (AudioDeviceInfo) this.payload;
                RoutingListener routingListener = (RoutingListener) routedPicker.routingListener;
                // Work happens only while a routing listener is set and a capabilities receiver
                // exists, and only when the routed device changed. The same device reported twice
                // triggers a single re-resolution.
                if (routingListener != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) ((PayloadReaderFactory) routedPicker.readerFactory).audioOutput).capabilitiesReceiver;
                    if (receiver != null && !routedDevice.equals(receiver.routedDevice)) {
                        receiver.routedDevice = routedDevice;
                        Context receiverContext = receiver.context;
                        OutputAttributes attributes = receiver.attributes;
                        List devices = receiver.listDevices();
                        DefaultTable defaults = CapabilitiesResolver.defaults;
                        // registerReceiver with a null receiver registers nothing and returns the
                        // current sticky HDMI audio plug intent, if any, which feeds the
                        // capabilities resolution together with attributes, device and device
                        // list.
                        receiver.onCapabilitiesChanged(CapabilitiesResolver.resolve(receiverContext,
                                receiverContext.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                attributes, routedDevice, devices));
                    }
                }
                break;
            case 10:
                MediaPicker mediaPicker = (MediaPicker) this.target;
                AudioDeviceInfo currentDevice = ((AudioRouting) this.payload).getRoutedDevice();
                // The routed device is read here and handed to the picker's handler as task 11; a
                // null device posts nothing.
                if (currentDevice != null) {
                    ((Handler) mediaPicker.handler).post(new TaskRunnable4(mediaPicker, 11, currentDevice));
                    break;
                }
                break;
            case 9:
                ReminderStore reminderStore = (ReminderStore) this.target;
                Throwable error = (Throwable) this.payload;
                // Every error is logged, but only an AudioSourceException is forwarded to the
                // store's error consumer.
                reminderStore.getClass();
                Log3.logError("Recorder", "Error occurred after audio source started.", error);
                if (error instanceof AudioSourceException) {
                    ((ErrorConsumer) reminderStore.data).accept(error);
                    break;
                }
                break;
            case 8:
                BufferedAudioStream levelSource = (BufferedAudioStream) this.target;
                ((ProofCallback) ((ReminderStore) this.payload).extra).audioLevel = levelSource.audioLevel;
                break;
            case 7:
                BufferedAudioStream stoppingStream = (BufferedAudioStream) this.target;
                ResultCallback2 stopCallback = (ResultCallback2) this.payload;
                stoppingStream.getClass();
                try {
                    // Stop work runs only in state indexes 0 and 1, in this order: detach the
                    // buffer provider, mark callbacks stopped, release the audio stream, stop
                    // sending, then set state 3. Other states go straight to completing the
                    // callback.
                    int stateIndex = CellTypes.indexOf(stoppingStream.state);
                    if (stateIndex == 0 || stateIndex == 1) {
                        stoppingStream.setBufferProvider(null);
                        ((AtomicBoolean) stoppingStream.callbackState.stopped).getAndSet(true);
                        AudioStreamStream audioStream = stoppingStream.audioStream;
                        // getAndSet lets only the first stop queue the release task on the
                        // stream's executor, even if a stop is requested again.
                        if (!audioStream.released.getAndSet(true)) {
                            audioStream.executor.execute(new AudioStreamTask(audioStream, 3));
                        }
                        stoppingStream.stopSending();
                        stoppingStream.setState(3);
                    }
                    // Any throwable from the stop steps fails the callback instead of escaping
                    // run().
                    stopCallback.complete(null);
                } catch (Throwable failure) {
                    stopCallback.fail(failure);
                }
                break;
            case 6:
                BufferedAudioStream bufferedStream = (BufferedAudioStream) this.target;
                BufferOwner bufferOwner = (BufferOwner) this.payload;
                int currentState = CellTypes.indexOf(bufferedStream.state);
                // In states 0 and 1, the provider is replaced only when it differs from the
                // current one. State 2 reports that the source is released, and any other state
                // does nothing.
                if (currentState == 0 || currentState == 1) {
                    if (bufferedStream.bufferProvider != bufferOwner) {
                        bufferedStream.setBufferProvider(bufferOwner);
                        break;
                    }
                } else if (currentState == 2) {
                    Logger2.report("AudioSource is released");
                    break;
                }
                break;
            case 5:
                EmailDraft draft = (EmailDraft) this.target;
                SelectionMap selectionMap = (SelectionMap) this.payload;
                PlayerEventRelay relay = (PlayerEventRelay) draft.listener;
                String atomTag = AtomTypes.tag;
                // Hands the selection map to the selection target of the relay's owner.
                ProofPackageStore.updateSelection(relay.owner.selectionTarget, selectionMap);
                break;
            case 4:
                EmailDraft counterDraft = (EmailDraft) this.target;
                synchronized (((CounterSnapshot) this.payload)) {
                }
                PlayerEventRelay counterRelay = (PlayerEventRelay) counterDraft.listener;
                String counterTag = AtomTypes.tag;
                EventDispatcher eventDispatcher = counterRelay.owner.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.createEventTime((PlaybackPeriod) eventDispatcher.periodTracker.readingPeriod), 1013, new PlayerEvent(19));
                break;
            case 3:
                Context context = (Context) this.target;
                ReadySignal readySignal = (ReadySignal) this.payload;
                // The AudioManager is stored in the shared static before the signal opens, so code
                // waiting on the signal finds it set.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                readySignal.open();
                break;
            case 2:
                ShareRequest shareRequest = (ShareRequest) this.target;
                SubmitTask submitTask = (SubmitTask) this.payload;
                ((ShareSession) shareRequest.session).prepare();
                ShareQueue shareQueue = (ShareQueue) shareRequest.queue;
                synchronized (shareQueue.lock) {
                    shareQueue.flush();
                    submitTask.run();
                }
                break;
            case 1:
                TaskTracker taskTracker = (TaskTracker) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The finally block calls onTaskFinished whether the runnable returns or throws.
                try {
                    runnable.run();
                    break;
                } finally {
                    taskTracker.onTaskFinished();
                }
            case 0:
                SelectionState selectionState = (SelectionState) this.target;
                ((SelectionObserver) this.payload).onSelectionChanged(selectionState);
                break;
            default:
                // Places the coach card beside the anchor when a wide overlay has room, and
                // otherwise above or below it, then animates it in. Missing views or any zero size
                // leave it untouched.
                CaptureActivity captureActivity = (CaptureActivity) this.target;
                View anchor = (View) this.payload;
                // Nothing is placed until both coach views exist and the anchor has a non-zero
                // laid-out size.
                if (!(captureActivity.demoCoachOverlay == null || captureActivity.demoCoachCard == null || anchor.getWidth() <= 0 || anchor.getHeight() <= 0)) {
                    int[] overlayLocation = new int[2];
                    int[] anchorLocation = new int[2];
                    captureActivity.demoCoachOverlay.getLocationOnScreen(overlayLocation);
                    anchor.getLocationOnScreen(anchorLocation);
                    int width = captureActivity.demoCoachOverlay.getWidth();
                    int height = captureActivity.demoCoachOverlay.getHeight();
                    if (width > 0 && height > 0) {
                        int edgeMargin = captureActivity.dpToPx(16);
                        int gap = captureActivity.dpToPx(16);
                        int minCardWidth = captureActivity.dpToPx(248);
                        int maxCardWidth = captureActivity.dpToPx(360);
                        // min is the available width clamped to 248..360 dp; a 400 dp overlay has
                        // 368 dp available and gives 360.
                        int availableWidth = width - (edgeMargin * 2);
                        int min = Math.min(maxCardWidth, Math.max(minCardWidth, availableWidth));
                        // Integer.MIN_VALUE is the AT_MOST mode and 1073741824 is EXACTLY. The
                        // first measure lets the card choose a width up to min, and the second
                        // fixes it at cardWidth.
                        captureActivity.demoCoachCard.measure(View.MeasureSpec.makeMeasureSpec(min, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
                        // cardWidth is the measured width raised to the minimum card width and
                        // capped at min.
                        int cardWidth = Math.min(min, Math.max(captureActivity.demoCoachCard.getMeasuredWidth(), minCardWidth));
                        captureActivity.demoCoachCard.measure(View.MeasureSpec.makeMeasureSpec(cardWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
                        // Height takes the larger of the new measurement and the current laid-out
                        // height; a zero result skips placement entirely.
                        int cardHeight = Math.max(captureActivity.demoCoachCard.getMeasuredHeight(), captureActivity.demoCoachCard.getHeight());
                        if (cardHeight > 0) {
                            // Anchor edges are moved into overlay coordinates by subtracting the
                            // overlay's screen location.
                            int anchorLeft = anchorLocation[0] - overlayLocation[0];
                            int anchorTop = anchorLocation[1] - overlayLocation[1];
                            int anchorRight = anchor.getWidth() + anchorLeft;
                            int anchorBottom = anchor.getHeight() + anchorTop;
                            int anchorCenterY = (anchor.getHeight() / 2) + anchorTop;
                            int minTop = captureActivity.dpToPx(88);
                            // The top is clamped to start at least 88 dp down and, where it fits,
                            // to end 24 dp above the overlay bottom; maxTop never drops below
                            // minTop.
                            int maxTop = Math.max(minTop, (height - cardHeight) - captureActivity.dpToPx(24));
                            int spaceLeft = anchorLeft - edgeMargin - gap;
                            int spaceRight = width - anchorRight - edgeMargin - gap;
                            // Side placement needs an overlay at least 460 dp wide and room for
                            // the minimum card width plus margin and gap on that side.
                            boolean narrow = width < captureActivity.dpToPx(460);
                            boolean fitsLeft = !narrow && spaceLeft >= minCardWidth;
                            boolean fitsRight = !narrow && spaceRight >= minCardWidth;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) captureActivity.demoCoachCard.getLayoutParams();
                            layoutParams.width = cardWidth;
                            layoutParams.rightMargin = 0;
                            if (!fitsLeft && !fitsRight) {
                                // No room beside the anchor: place the card above or below it.
                                int belowTop = anchorBottom + gap;
                                float overlayHeight = (float) height;
                                // The card goes above when the anchor centre sits at or below 58%
                                // of the overlay height, or in the 38–58% band when the room above
                                // is at least the room below; otherwise it goes below. For
                                // example, with height 1000 and centre 700 it goes above.
                                int preferredTop = anchorCenterY >= ((int) (overlayHeight * 0.58f))
                                        || (anchorCenterY > ((int) (overlayHeight * 0.38f)) && anchorTop - minTop - gap >= maxTop - belowTop)
                                        ? (anchorTop - cardHeight) - gap
                                        : belowTop;
                                // Above or below placement uses the full clamped width, not the
                                // measured cardWidth.
                                layoutParams.width = Math.min(min, Math.max(minCardWidth, availableWidth));
                                // The card is centred horizontally on the anchor, then clamped to
                                // the overlay's margins, with the left margin winning if both
                                // cannot hold.
                                layoutParams.leftMargin = Math.max(edgeMargin, Math.min((anchorLeft + (anchor.getWidth() / 2)) - (layoutParams.width / 2), (width - edgeMargin) - layoutParams.width));
                                layoutParams.topMargin = Math.max(minTop, Math.min(preferredTop, maxTop));
                            } else {
                                boolean placeLeft = true;
                                // Prefers the left side unless it does not fit, or the right side
                                // also fits and offers more space.
                                if (!fitsLeft || (fitsRight && spaceLeft < spaceRight)) {
                                    placeLeft = false;
                                }
                                // The width shrinks to the chosen side's free space, capped at
                                // min.
                                layoutParams.width = Math.min(min, placeLeft ? spaceLeft : spaceRight);
                                // The card is vertically centred on the anchor within the
                                // minTop..maxTop clamp.
                                layoutParams.topMargin = Math.max(minTop, Math.min(anchorCenterY - (cardHeight / 2), maxTop));
                                // On the left, the card ends gap pixels before the anchor but not
                                // past the left margin. On the right, it starts gap pixels after
                                // the anchor, pulled back if it would cross the right margin.
                                layoutParams.leftMargin = placeLeft
                                        ? Math.max(edgeMargin, (anchorLeft - gap) - layoutParams.width)
                                        : Math.min((width - edgeMargin) - layoutParams.width, anchorRight + gap);
                            }
                            // A running animation is cancelled first, so it cannot fight the new
                            // layout params.
                            captureActivity.demoCoachCard.animate().cancel();
                            captureActivity.demoCoachCard.setLayoutParams(layoutParams);
                            captureActivity.demoCoachCard.bringToFront();
                            // The card starts 8 dp lower and slides up into place over 220 ms with
                            // deceleration.
                            captureActivity.demoCoachCard.setTranslationY((float) captureActivity.dpToPx(8));
                            captureActivity.demoCoachCard.animate().translationY(0.0f).setDuration(220).setInterpolator(new DecelerateInterpolator()).start();
                            return;
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Clears every callback collection and the pending count under the registry lock, then
     * releases the request processor. If a handler thread exists, it shuts down a shutdownable
     * executor and quits the thread before completing the callback.
     */
    private void releaseResources() {
        CameraThreadOwner threadOwner = (CameraThreadOwner) this.target;
        ResultCallback2 releaseCallback = (ResultCallback2) this.payload;
        CaptureController controller = threadOwner.captureController;
        CallbackRegistry registry = controller.callbackRegistry;
        synchronized (registry.lock) {
            registry.captureCallbacks.clear();
            registry.sessionCallbacks.clear();
            registry.errorCallbacks.clear();
            registry.stateCallbacks.clear();
            registry.pendingCount = 0;
        }
        controller.requestProcessor.release();
        if (threadOwner.handlerThread != null) {
            Executor executor = threadOwner.executor;
            if (executor instanceof ShutdownableExecutor) {
                ShutdownableExecutor shutdownable = (ShutdownableExecutor) executor;
                synchronized (shutdownable.lock) {
                    // The check and the shutdown share the executor's lock, so concurrent releases
                    // call shutdown on the delegate at most once.
                    if (!shutdownable.delegate.isShutdown()) {
                        shutdownable.delegate.shutdown();
                    }
                }
            }
            threadOwner.handlerThread.quit();
        }
        // The callback completes after cleanup whether or not a handler thread existed.
        releaseCallback.complete(null);
    }
}
