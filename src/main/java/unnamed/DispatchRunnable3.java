/*
 * Implements one Runnable class that runs one of many unrelated small tasks, picked by taskId, and
 * casts target and payload to the types that task expects. The tasks include storing a captured
 * photo in the session and advancing the capture step, binding camera use cases once the provider
 * future resolves, one-shot provider delivery, broadcasting constraint states, writing non-fatal
 * crash events, setting thread priority, wiring GL input and output surfaces, and forwarding
 * encoder events. Whoever builds an instance must pair the taskId with matching object types,
 * because a mismatch only shows up as a ClassCastException when run() executes. Tasks 27 and 28
 * chain: task 27 posts a task 28 instance to the encoder callback's executor.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.StrictMode;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Chooses the branch in run(). Any id without its own case, such as a negative number or one
     * above 28, falls to the default branch and is treated as encoded-data delivery.
     */
    public final int taskId;
    /**
     * The object the task acts on. Its runtime type must match what the chosen case casts it to.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable3(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds task 9, which records the throwable as a non-fatal event through the reporter's crash
     * controller.
     */
    public DispatchRunnable3(CrashReporter reporter, Throwable throwable) {
        this.taskId = 9;
        Map map = Collections.EMPTY_MAP;
        this.target = reporter;
        this.payload = throwable;
    }

    /**
     * Handles task 27. It forwards a new encoder output format to the encoder callback on the
     * callback's executor. Nothing is sent after a codec reset, or when the state index is 0, 7 or
     * 8.
     */
    private final void notifyOutputFormatChanged() {
        EncoderInput encoderInput = (EncoderInput) this.target;
        MediaFormat mediaFormat = (MediaFormat) this.payload;
        boolean isCodecReset = encoderInput.codecReset;
        BufferConfig bufferConfig = encoderInput.config;
        // After a reset, the event is only logged with a warning and dropped.
        if (isCodecReset) {
            Log3.logWarning(bufferConfig.tag, "Receives onOutputFormatChanged after codec is reset.");
            return;
        }
        // State indices 0, 7 and 8 return silently, indices 1 to 6 forward the format, and any
        // other value is reported as an illegal state.
        switch (BitFormatter.stateIndex(bufferConfig.state)) {
            case 0:
            case 7:
            case 8:
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                BufferConfig currentConfig = encoderInput.config;
                // Time-lapse keys are added only when time-lapse was requested and is supported,
                // using the capture frame rate. The cast assumes the encoder config is a
                // VideoEncoderSettings.
                if (currentConfig.timeLapseRequested && currentConfig.supportsTimeLapse()) {
                    mediaFormat.setInteger("time-lapse-enable", 1);
                    mediaFormat.setInteger("time-lapse-fps", ((VideoEncoderSettings) encoderInput.config.encoderConfig).captureFrameRate);
                }
                EncoderCallback callback;
                Executor executor;
                // The callback and executor are read together under the config lock, so they
                // always come from the same configuration.
                synchronized (encoderInput.config.lock) {
                    BufferConfig lockedConfig = encoderInput.config;
                    callback = lockedConfig.callback;
                    executor = lockedConfig.callbackExecutor;
                }
                try {
                    // Delivery is wrapped as task 28, which hands the format to the callback on
                    // the executor's thread. A rejected post is logged, not rethrown.
                    executor.execute(new DispatchRunnable3(callback, 28, mediaFormat));
                    break;
                } catch (RejectedExecutionException e) {
                    Log3.logFailure(encoderInput.config.tag, "Unable to post to the supplied executor.", e);
                    break;
                }
            default:
                Logger2.reportIllegalState("Unknown state: ".concat(StringUtils.stateName(encoderInput.config.state)));
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any Throwable from a case, checked or not, is rethrown unchanged through sneakyThrow, so
        // callers see the original exception type.
        try {
            switch (this.taskId) {
                // Task 0 handles a photo file that has been written. It stores the file as a photo
                // of the pending request's step, refreshes the thumbnail and counts, logs
                // analytics, shows a toast and may auto-advance the step.
                case 0: {
                    CaptureActivity captureActivity = (CaptureActivity) this.target;
                    File file = (File) this.payload;
                    // Without a pending request context or a session repository there is nothing
                    // to attach the file to, so only the capture controls are re-enabled. The
                    // context is not cleared on this path.
                    if (captureActivity.auxHolder == null || captureActivity.sessionRepository == null) {
                        captureActivity.enableCaptureControls();
                        return;
                    }
                    try {
                        SessionManager sessionManager = captureActivity.sessionRepository;
                        RequestContext requestContext = captureActivity.auxHolder;
                        int stepIndex = requestContext.stepIndex;
                        int requiredPhotos = sessionManager.getMinPhotos(stepIndex);
                        // A negative minimum is clamped to 0, and a minimum of 0 disables
                        // auto-advance below.
                        int minPhotos = Math.max(0, requiredPhotos);
                        // The count is read before the photo is stored, so the later comparison
                        // can single out the capture that crosses the minimum.
                        int photoCountBefore = captureActivity.sessionRepository.getPhotoCount(stepIndex);
                        String relativePath = captureActivity.sessionRepository.relativePathForStep(captureActivity.auxHolder.stepIndex, (String) captureActivity.auxHolder.stepLabel, file);
                        LastLocationHelper lastLocationHelper = captureActivity.cameraTouchHandler;
                        LocationSnapshot currentLocation = lastLocationHelper != null ? lastLocationHelper.getCurrentLocation(System.currentTimeMillis()) : null;
                        PhotoRecord photoRecord = PhotoRecords.create(captureActivity, file, relativePath, captureActivity.auxHolder.stepId, currentLocation);
                        captureActivity.sessionRepository.setStepPhoto(captureActivity.auxHolder.stepIndex, (String) captureActivity.auxHolder.stepLabel, photoRecord);
                        captureActivity.lastPhotoFile = file;
                        if (captureActivity.photoLoader != null) {
                            captureActivity.photoLoader.loadThumbnail(captureActivity.thumbButton, file);
                        }
                        captureActivity.syncStepCounts();
                        // This is true only for the crossing capture. With a minimum of 3, a count
                        // of 2 before and 3 after gives true. A fourth photo (count 3 before)
                        // gives false, so the step advances once.
                        boolean reachedMinimum = minPhotos > 0 && photoCountBefore < minPhotos && captureActivity.sessionRepository.getPhotoCount(stepIndex) >= minPhotos;
                        boolean advancedStep = false;
                        // Auto-advance is skipped in demo tour mode. It happens only when the
                        // tracker is still on the photo's step and is active.
                        if (!captureActivity.demoTourMode && reachedMinimum) {
                            StringArrayDecoder stepTracker = captureActivity.stepTracker;
                            if (stepTracker != null && stepTracker.currentIndex == stepIndex && stepTracker.isActive()) {
                                if (captureActivity.stepTracker.isActive()) {
                                    captureActivity.stepTracker.currentIndex++;
                                }
                                captureActivity.guideExpanded = false;
                                // This is logged after the increment, so step_index and step_label
                                // describe the step just entered.
                                AnalyticsLogger.logEvent(captureActivity, AnalyticsLogger.params("trigger", "auto_after_min_complete", "step_index", Integer.valueOf(captureActivity.stepTracker.currentIndex), "step_label", captureActivity.stepTracker.currentLabel(""), "template_id", captureActivity.templateId), "capture_step_changed");
                                if (captureActivity.cameraController != null) {
                                    captureActivity.cameraController.resetZoom();
                                }
                                advancedStep = true;
                            }
                        }
                        // photo_taken uses the request context's step, which is the step the photo
                        // belongs to even if the tracker has just moved on.
                        AnalyticsLogger.logEvent(captureActivity, AnalyticsLogger.params("step_index", captureActivity.auxHolder.stepIndex, "step_label", (String) captureActivity.auxHolder.stepLabel, "template_id", captureActivity.templateId, "photo_count", Integer.valueOf(captureActivity.captureCount)), "photo_taken");
                        captureActivity.reportCaptureState();
                        captureActivity.enableCaptureControls();
                        captureActivity.playEntranceAnimation();
                        if (captureActivity.demoTourMode && captureActivity.isInspectionComplete()) {
                            Toast.makeText(captureActivity, R.string.demo_tour_capture_complete, 0).show();
                        }
                        // In demo tour mode the toast for the first capture is suppressed.
                        // Otherwise the toast shows the capture count, with the next-step wording
                        // when the step advanced.
                        if (!captureActivity.demoTourMode || captureActivity.captureCount != 1) {
                            int photoCount = captureActivity.captureCount;
                            Toast.makeText(captureActivity, advancedStep ? captureActivity.getString(R.string.capture_photo_taken_next_step, Integer.valueOf(photoCount)) : captureActivity.getString(R.string.capture_photo_taken, Integer.valueOf(photoCount)), 0).show();
                        }
                    } catch (Exception e) {
                        // Any exception during saving is logged as a photo_save_failed event and
                        // recorded as an exception, using step_index -1 when no context exists.
                        // The user then sees a save-failed toast and the controls are re-enabled.
                        RequestContext failedContext = captureActivity.auxHolder;
                        AnalyticsLogger.logEvent(captureActivity, AnalyticsLogger.params("step_index", failedContext != null ? Integer.valueOf(failedContext.stepIndex) : -1, "step_label", failedContext != null ? (String) failedContext.stepLabel : null, "template_id", captureActivity.templateId, "failure_reason", e.getClass().getSimpleName()), "photo_save_failed");
                        String templateId = captureActivity.templateId;
                        RequestContext reportContext = captureActivity.auxHolder;
                        AnalyticsLogger.recordException(e, AnalyticsLogger.params("template_id", templateId, "step_index", reportContext != null ? Integer.valueOf(reportContext.stepIndex) : -1));
                        Toast.makeText(captureActivity, R.string.capture_save_failed, 0).show();
                        captureActivity.enableCaptureControls();
                    } finally {
                        // The request context is cleared after success and failure alike, so each
                        // context is used by one photo.
                        captureActivity.auxHolder = null;
                    }
                    break;
                }
                case 1: {
                    // Task 1 runs once the camera provider future completes. It stores the
                    // provider and binds the use cases, then calls onFinish. Any exception, from
                    // get() or from binding, calls onStart instead.
                    CameraController cameraController = (CameraController) this.target;
                    ProviderFuture providerFuture = (ProviderFuture) this.payload;
                    TransferListener transferListener = cameraController.callback;
                    try {
                        cameraController.cameraProvider = (CameraProvider) providerFuture.get();
                        cameraController.bindUseCases();
                        transferListener.onFinish();
                    } catch (Exception e) {
                        transferListener.onStart();
                    }
                    break;
                }
                case 2: {
                    // Task 2 adds a HostLifecycleObserver, built from the back-pressed dispatcher
                    // and the host, to the host's lifecycle.
                    ActivityHost activityHost = (ActivityHost) this.target;
                    androidx.activity.OnBackPressedDispatcher activityOwner = (androidx.activity.OnBackPressedDispatcher) this.payload;
                    int defaultMode = ActivityHost.DEFAULT_MODE;
                    activityHost.lifecycle.addObserver(new HostLifecycleObserver(activityOwner, activityHost));
                    break;
                }
                case 3: {
                    // Task 3 delivers a provider to a lazy holder once. The handler is taken and
                    // the value set under the holder's lock, and the handler is then called
                    // outside the lock.
                    LazyProvider lazyProvider = (LazyProvider) this.target;
                    InstanceProvider provider = (InstanceProvider) this.payload;
                    // A second delivery finds the value already set and is reported as an illegal
                    // state instead of replacing it.
                    if (lazyProvider.value == LazyProvider.UNSET) {
                        ProviderHandler handler;
                        synchronized (lazyProvider) {
                            handler = lazyProvider.handler;
                            lazyProvider.handler = null;
                            lazyProvider.value = provider;
                        }
                        handler.provide(provider);
                    } else {
                        Logger2.reportIllegalState("provide() can be called only once.");
                    }
                    break;
                }
                case 4: {
                    // Task 4: until the set's values list exists, providers are queued as pending.
                    // After that, each provider is resolved with get() and its instance added
                    // directly, all under the set's lock.
                    LazySetProvider lazySetProvider = (LazySetProvider) this.target;
                    InstanceProvider provider = (InstanceProvider) this.payload;
                    synchronized (lazySetProvider) {
                        if (lazySetProvider.values == null) {
                            lazySetProvider.pendingProviders.add(provider);
                        } else {
                            lazySetProvider.values.add(provider.get());
                        }
                    }
                    break;
                }
                case 5: {
                    // Task 5 pushes the owner's current state to the observer. ExecutionException
                    // and InterruptedException go to the observer's onError.
                    ProviderStateTask stateTask = (ProviderStateTask) this.target;
                    StateObserver observer = (StateObserver) this.payload;
                    try {
                        // keeps the checked-exception handler below legal for the compiler
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        observer.onNewData(stateTask.owner.currentState);
                    } catch (ExecutionException | InterruptedException e) {
                        observer.onError(e);
                    }
                    break;
                }
                case 6: {
                    // Task 6 checks the tracker's current value against each subscription's
                    // constraint. It sends either a BlockedState carrying the stop reason or the
                    // shared ClearState.
                    Iterable iterable = (List) this.target;
                    ConstraintTracker tracker = (ConstraintTracker) this.payload;
                    for (CheckSubscription subscription : (Iterable<CheckSubscription>) iterable) {
                        Object value = tracker.currentValue;
                        ConstraintCheck check = subscription.check;
                        CheckState state;
                        if (check.isBlocked(value)) {
                            state = new BlockedState(check.stopReason());
                        } else {
                            state = ClearState.INSTANCE;
                        }
                        StateChannel channel = subscription.channel;
                        // getClass() makes a null channel throw a NullPointerException before
                        // anything is sent.
                        channel.getClass();
                        channel.send(state);
                    }
                    break;
                }
                case 7: {
                    // Task 7 runs under the worker's lock. A stopped worker's result future is set
                    // to a RetryResult; otherwise the result future follows the inner future.
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                    ListenableFuture2 innerFuture = (ListenableFuture2) this.payload;
                    synchronized (worker) {
                        if (worker.isStopped()) {
                            SettableResultFuture resultFuture = SettableResultFuture.of(worker);
                            resultFuture.getClass();
                            String tag = WorkerLogTags.TAG;
                            resultFuture.set(new RetryResult());
                        } else {
                            SettableResultFuture.of(worker).setFuture(innerFuture);
                        }
                    }
                    break;
                }
                case 8:
                    ((CrashReportController) this.target).setFlag((String) this.payload, Boolean.FALSE);
                    break;
                case 9: {
                    // Task 9 writes the throwable as a non-fatal "error" event for the open crash
                    // session, tagged with the current thread and an empty metadata map.
                    CrashReporter reporter = (CrashReporter) this.target;
                    Throwable throwable = (Throwable) this.payload;
                    Map map = Collections.EMPTY_MAP;
                    CrashReportController controller = reporter.controller;
                    Thread currentThread = Thread.currentThread();
                    controller.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    UncaughtHandler uncaughtHandler = controller.uncaughtHandler;
                    // Nothing is written while the uncaught handler reports that it is already
                    // handling an exception.
                    if (uncaughtHandler == null || !uncaughtHandler.isHandlingException.get()) {
                        // Milliseconds become whole seconds by integer division; for example,
                        // 12,345 ms becomes 12 s.
                        long timestampSeconds = currentTimeMillis / 1000;
                        String sessionId = controller.currentSessionId();
                        // With no open session the event is dropped and only a warning is logged.
                        if (sessionId == null) {
                            Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        } else {
                            EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, map);
                            SessionEventWriter eventWriter = controller.eventWriter;
                            eventWriter.getClass();
                            String message = "Persisting non-fatal event for session ".concat(sessionId);
                            // The verbose message is logged only when the tag is loggable at level
                            // 2, which is Log.VERBOSE.
                            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                                Log.v("FirebaseCrashlytics", message, null);
                            }
                            eventWriter.persistEvent(throwable, currentThread, "error", eventMetadata, false);
                        }
                    }
                    break;
                }
                case 10: {
                    // Task 10 applies the configured priority, and the StrictMode policy if one is
                    // set, to the current thread and then runs the wrapped runnable. These
                    // settings stay on the thread afterwards.
                    PriorityThreadConfig threadConfig = (PriorityThreadConfig) this.target;
                    Runnable runnable = (Runnable) this.payload;
                    android.os.Process.setThreadPriority(threadConfig.priority);
                    StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    runnable.run();
                    break;
                }
                case 11: {
                    GlFrameProcessor processor = (GlFrameProcessor) this.target;
                    SnapshotRequest snapshotRequest = (SnapshotRequest) this.payload;
                    // Task 11 adds the snapshot request to the processor's pending snapshot list.
                    processor.pendingSnapshots.add(snapshotRequest);
                    break;
                }
                case 12: {
                    // Task 12 obtains the request's output surface, registers it with the
                    // renderer, and records the request-to-surface mapping. ProcessorCallback with
                    // id 2 is the surface callback run on the processor's executor.
                    GlFrameProcessor processor = (GlFrameProcessor) this.target;
                    OutputSurfaceRequest request = (OutputSurfaceRequest) this.payload;
                    Surface surface = request.getSurface(processor.executor, new ProcessorCallback(processor, 2, request));
                    processor.renderer.registerOutputSurface(surface);
                    processor.outputSurfaces.put(request, surface);
                    break;
                }
                case 13: {
                    // Task 13 builds an input surface on the renderer's texture, sized to the
                    // requested resolution, and gives it to the request. The renderer must be
                    // initialized and this must run on its GL thread, which the two checks
                    // enforce.
                    GlFrameProcessor processor = (GlFrameProcessor) this.target;
                    InputSurfaceRequest request = (InputSurfaceRequest) this.payload;
                    processor.inputSurfaceCount++;
                    GlRenderer renderer = processor.renderer;
                    GlChecks.checkInitState((AtomicBoolean) renderer.initialized, true);
                    GlChecks.checkGlThread((Thread) renderer.glThread);
                    int textureName = renderer.textureName;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureName);
                    Size resolution = request.resolution;
                    surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    GlExecutor executor = processor.executor;
                    // A cancellation listener (DeferredAction id 7) is attached before the surface
                    // is provided.
                    request.addCancellationListener(executor, new DeferredAction(processor, 7, request));
                    request.provideSurface(surface, executor, new SurfaceReleaseCallback(processor, request, surfaceTexture, surface));
                    // Frame-available events for this texture go to the processor on its callback
                    // handler.
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.callbackHandler);
                    break;
                }
                case 14: {
                    ImageSaverTask imageSaverTask = (ImageSaverTask) this.target;
                    SaveOutcome saveOutcome = (SaveOutcome) this.payload;
                    // Task 14 reports the saved location of a finished image save to the result
                    // listener.
                    imageSaverTask.resultListener.onSaved(saveOutcome.outputInfo.savedLocation);
                    break;
                }
                case 15: {
                    // Task 15 passes the state update to the host's update sink. The cast assumes
                    // the store's extra object is an UpdateHost.
                    ReminderStore reminderStore = (ReminderStore) this.target;
                    StateUpdate stateUpdate = (StateUpdate) this.payload;
                    ((UpdateHost) reminderStore.extra).updateSink.accept(stateUpdate);
                    break;
                }
                case 16: {
                    // Task 16 blocks until the surface's termination future completes. On success
                    // it decrements the active-surface count and logs the counts. On any exception
                    // it logs the given stack trace and throws IllegalArgumentException.
                    SurfaceReleaser surfaceReleaser = (SurfaceReleaser) this.target;
                    String stackTrace = (String) this.payload;
                    try {
                        surfaceReleaser.terminationFuture.get();
                        surfaceReleaser.logUseCounts(SurfaceReleaser.ACTIVE_COUNT.decrementAndGet(), SurfaceReleaser.TOTAL_COUNT.get(), "Surface terminated");
                    } catch (Exception e) {
                        Log3.logError("DeferrableSurface", "Unexpected surface termination for " + surfaceReleaser + "\nStack Trace:\n" + stackTrace);
                        // The closed flag and use count are read under the surface's lock so the
                        // message shows a consistent pair.
                        synchronized (surfaceReleaser.lock) {
                            Object[] formatArgs = {surfaceReleaser, surfaceReleaser.closed, Integer.valueOf(surfaceReleaser.useCount)};
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", formatArgs), e);
                        }
                    }
                    break;
                }
                case 17: {
                    // Task 17 runs the callable and completes the holder's task with the result,
                    // or fails the task with the thrown exception.
                    Callable callable = (Callable) this.target;
                    SettableTask task = (CallableTask) ((TaskHolder) this.payload).task;
                    try {
                        task.complete(callable.call());
                    } catch (Exception e) {
                        task.fail(e);
                    }
                    break;
                }
                case 18: {
                    // Task 18 works like task 13 but for a two-texture renderer. Primary requests
                    // use the primary texture and are stored as primaryTexture; other requests use
                    // the secondary texture.
                    ExportSettings exportSettings = (ExportSettings) this.target;
                    InputSurfaceRequest request = (InputSurfaceRequest) this.payload;
                    exportSettings.inputSurfaceCount++;
                    DualTextureRenderer renderer = exportSettings.renderer;
                    boolean isPrimary = request.isPrimary;
                    Size resolution = request.resolution;
                    GlChecks.checkInitState((AtomicBoolean) renderer.initialized, true);
                    GlChecks.checkGlThread((Thread) renderer.glThread);
                    int textureName = isPrimary ? renderer.primaryTextureName : renderer.secondaryTextureName;
                    SurfaceTexture surfaceTexture = new SurfaceTexture(textureName);
                    surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                    Surface surface = new Surface(surfaceTexture);
                    request.provideSurface(surface, exportSettings.executor, new TextureReleaseCallback(exportSettings, surfaceTexture, surface));
                    if (isPrimary) {
                        exportSettings.primaryTexture = surfaceTexture;
                    } else {
                        exportSettings.secondaryTexture = surfaceTexture;
                        // Only the secondary texture gets a frame-available listener.
                        surfaceTexture.setOnFrameAvailableListener(exportSettings, exportSettings.callbackHandler);
                    }
                    break;
                }
                case 19: {
                    // Task 19 works like task 12, using ProcessorCallback id 3 and this renderer's
                    // output map.
                    ExportSettings exportSettings = (ExportSettings) this.target;
                    OutputSurfaceRequest request = (OutputSurfaceRequest) this.payload;
                    Surface surface = request.getSurface(exportSettings.executor, new ProcessorCallback(exportSettings, 3, request));
                    exportSettings.renderer.registerOutputSurface(surface);
                    exportSettings.outputSurfaces.put(request, surface);
                    break;
                }
                case 20: {
                    // Task 20 removes the input request from the config's pending inputs.
                    BufferConfig bufferConfig = (BufferConfig) this.target;
                    InputBufferRequest inputRequest = (InputBufferRequest) this.payload;
                    bufferConfig.pendingInputs.remove(inputRequest);
                    break;
                }
                case 21: {
                    // Task 21 posts the encoder's end-of-stream step to the given executor.
                    // requireNonNull makes a null encoder fail on the dispatching thread, before
                    // anything is posted.
                    Executor executor = (Executor) this.target;
                    EncoderInput encoderInput = (EncoderInput) this.payload;
                    Objects.requireNonNull(encoderInput);
                    executor.execute(encoderInput::reachEndOfStream);
                    break;
                }
                case 22: {
                    // Task 22 removes the future source from the config's pending futures.
                    BufferConfig bufferConfig = (BufferConfig) this.target;
                    FutureSource futureSource = (FutureSource) this.payload;
                    bufferConfig.pendingFutures.remove(futureSource);
                    break;
                }
                case 27:
                    notifyOutputFormatChanged();
                    break;
                case 28: {
                    // Task 28 wraps the format in CallbackAction 24 and dispatches it to the
                    // encoder callback.
                    EncoderCallback callback = (EncoderCallback) this.target;
                    MediaFormat mediaFormat = (MediaFormat) this.payload;
                    callback.dispatch(new CallbackAction(24, mediaFormat));
                    break;
                }
                // Case labels may appear in any order. Task 23 delivers the state to the observer
                // stored as the entry's key.
                case 23: {
                    Map.Entry entry = (Map.Entry) this.target;
                    ProviderState providerState = (ProviderState) this.payload;
                    ((StateObserver) entry.getKey()).onNewData(providerState);
                    break;
                }
                case 24:
                    ((StateObserver) this.target).onNewData((ProviderState) this.payload);
                    break;
                case 25: {
                    // Task 25 removes the observer from the owner's observer map. getClass() makes
                    // a null observer throw first.
                    BufferOwner bufferOwner = (BufferOwner) this.target;
                    StateObserver observer = (StateObserver) this.payload;
                    Map observers = bufferOwner.observers;
                    observer.getClass();
                    observers.remove(observer);
                    break;
                }
                case 26: {
                    // Task 26 reports a codec error as error code 1 with the exception's message
                    // for state indices 1 to 6. Indices 0, 7 and 8 ignore it, and any other value
                    // is reported as an illegal state.
                    EncoderInput encoderInput = (EncoderInput) this.target;
                    Throwable codecError = (MediaCodec.CodecException) this.payload;
                    BufferConfig bufferConfig = encoderInput.config;
                    switch (BitFormatter.stateIndex(bufferConfig.state)) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            bufferConfig.notifyError(1, codecError.getMessage(), codecError);
                            break;
                        default:
                            Logger2.reportIllegalState("Unknown state: ".concat(StringUtils.stateName(bufferConfig.state)));
                            break;
                    }
                    break;
                }
                default:
                    ((EncoderCallback) this.target).onEncodedData((EncodedData) this.payload);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw form only lets run() compile without declaring
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is, without wrapping.
        throw (T) thrown;
    }
}
