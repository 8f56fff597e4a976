/*
 * Defers many unrelated small jobs behind one Runnable: a constructor stores an integer task type
 * plus up to three Object arguments, and run() switches on that type, casts the arguments to the
 * types that branch expects and does the work. The branches cover camera metering, audio and codec
 * lifecycle, listener registration, overlay placement, analytics and job bookkeeping, and they
 * share no state except through the objects passed in. Creator and branch must agree on the type
 * number and argument order, because a mismatch only shows up as a ClassCastException when run()
 * executes. Any type above 28 falls into the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioTrack;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.view.AttachedSurfaceControl;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is chosen by {@code taskType}; the three arguments are interpreted per task.
 */
public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own case and any other value runs the
     * default branch.
     */
    public final int taskType;

    /**
     * The three arguments carry no fixed meaning; each branch casts them differently, so the same
     * slot may hold an executor in one task and a string in another.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;


    /**
     * Always builds task 16; the code argument is not stored, so only the reporter, message and
     * error reach the dispatched ErrorResult.
     */
    public TaskRunnable3(ErrorReporter reporter, int code, String message, Throwable error) {
        this.taskType = 16;

        this.firstArg = reporter;
        this.secondArg = message;
        this.thirdArg = error;
    }

    /**
     * Generic constructor for any task type; note the parameter order (third, first, second, then
     * type) differs from the field order, so callers must place values by slot, not by position
     * name.
     */
    public TaskRunnable3(Object thirdValue, Object firstValue, Object secondValue, int type) {
        this.taskType = type;

        this.thirdArg = thirdValue;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
    }

    /**
     * Builds task 13, which applies the capture config to the export settings' target and settles
     * the callback.
     */
    public TaskRunnable3(ExportSettings exportSettings, CaptureConfig capture_config, ResultCallback2 callback) {
        this.taskType = 13;

        Map map = Collections.EMPTY_MAP;
        this.thirdArg = exportSettings;
        this.firstArg = capture_config;
        this.secondArg = callback;
    }

    /**
     * Builds task 11, the same apply-and-complete flow as task 13 but against a RecorderHolder's
     * target.
     */
    public TaskRunnable3(RecorderHolder holder, CaptureConfig capture_config, ResultCallback2 callback) {
        this.taskType = 11;

        Map map = Collections.EMPTY_MAP;
        this.thirdArg = holder;
        this.firstArg = capture_config;
        this.secondArg = callback;
    }

    @Override
    public final void run() {
        // Shared loop counter used by the linear scans in tasks 8 and 26; it starts at zero and
        // only one branch ever runs per call.
        int index = 0;
        // Defaults to true so that task 26 still reports reschedule = true when reading its future
        // fails.
        boolean reschedule = true;
        switch (this.taskType) {
            // Delivers a finished result: a non-null throwable wins and goes to onError, otherwise
            // the list goes to onSuccess, so the listener sees exactly one call.
            case 0: {
                Throwable valueOf = (Throwable) this.thirdArg;
                ListenerHolder scheduleTask = (ListenerHolder) this.firstArg;
                List finalList = (List) this.secondArg;
                if (valueOf != null) {
                    scheduleTask.listener.onError(valueOf);
                    return;
                } else {
                    scheduleTask.listener.onSuccess(finalList);
                    return;
                }
            }
            // Accepts an executor and callback only while the recording state has ordinal 0;
            // ordinals 1 and 2 log an error and leave the old callback, and any other ordinal is
            // silently ignored.
            case 1: {
                AudioRecordState baseCompStream = (AudioRecordState) this.thirdArg;
                Executor executor = (Executor) this.firstArg;
                ReminderStore consumer = (ReminderStore) this.secondArg;
                int stateIndex = BitFormatter.ordinalOf(baseCompStream.state);
                if (stateIndex == 0) {
                    baseCompStream.executor = executor;
                    baseCompStream.callback = consumer;
                } else if (stateIndex == 1 || stateIndex == 2) {
                    Logger2.error("The audio recording callback must be registered before the audio source is started.");
                }
                return;
            }
            // Releases an audio track and then, even if flush or release throws, notifies the pool
            // and drops one shared reference.
            case 2: {
                AudioTrack audioTrack = (AudioTrack) this.thirdArg;
                Handler handler = (Handler) this.firstArg;
                ReleaseCallback audioTrackPool = (ReleaseCallback) this.secondArg;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posting to a handler whose looper thread has died would never run, so the
                    // release callback is posted only while that thread is alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new CallbackRunnable(7, audioTrackPool));
                    }
                    // The reference count and executor are shared statics, so both are changed
                    // under the pool lock; when the count drops from 1 to 0 the executor is shut
                    // down and the field cleared, leaving no executor until something sets it
                    // again.
                    synchronized (AudioTrackPool.LOCK) {
                        int remaining = AudioTrackPool.refCount - 1;
                        AudioTrackPool.refCount = remaining;
                        if (remaining == 0) {
                            ExecutorService executorService = AudioTrackPool.executor;
                            Objects.requireNonNull(executorService);
                            executorService.shutdown();
                            AudioTrackPool.executor = null;
                        }
                    }
                }
                return;
            }
            // Updates the scan guidance text, but only while a camera provider exists and the
            // hold-steady phase is active; otherwise the text is left as it was.
            case 3: {
                AutoScanCaptureActivity autoScanCaptureActivity = (AutoScanCaptureActivity) this.thirdArg;
                FrameQuality localFrameSource = (FrameQuality) this.firstArg;
                FlashQuirkState flashQuirkState = (FlashQuirkState) this.secondArg;
                int mode = AutoScanCaptureActivity.DEFAULT_MODE;
                if (autoScanCaptureActivity.cameraProvider != null && autoScanCaptureActivity.holdSteadyActive) {
                    // Either an enabled flash quirk or an acceptable frame counts as ready;
                    // otherwise the frame's guidance code picks the hint string through the namer.
                    if (flashQuirkState.enabled || localFrameSource.acceptable) {
                        autoScanCaptureActivity.guidanceText.setText(R.string.ai_scan_guidance_good_capture);
                        return;
                    } else {
                        autoScanCaptureActivity.guidanceText.setText(autoScanCaptureActivity.targetNamer.getScanGuidance(localFrameSource.guidanceCode));
                        return;
                    }
                }
                return;
            }
            // Installs the data callback and error listener on a stream that has not started;
            // checkState fails if it has.
            case 4: {
                BufferedAudioStream bufferedAudioStream = (BufferedAudioStream) this.thirdArg;
                AudioCallback byteBufferProcessor = (AudioCallback) this.firstArg;
                ErrorListener consumerErrorListener = (ErrorListener) this.secondArg;
                StreamState streamState = bufferedAudioStream.state;
                Checks.checkState("AudioStream can not be started when setCallback.", !streamState.started.get());
                // Reset runs before the new callback and listener are stored, so state from an
                // earlier registration does not carry over.
                streamState.reset();
                streamState.callback = byteBufferProcessor;
                streamState.errorListener = consumerErrorListener;
                // Routing callbacks are only handled on API 29 and above; on older releases the
                // callbacks are stored and nothing is registered.
                if (Build.VERSION.SDK_INT >= 29) {
                    RoutingCallback existingCallback = streamState.routingCallback;
                    // The existing routing callback is unregistered before registering again, and
                    // since the field is not cleared the same object is reused, so it is never
                    // registered twice.
                    if (existingCallback != null) {
                        AudioRegistrar.unregister(streamState.context, existingCallback);
                    }
                    if (streamState.routingCallback == null) {
                        streamState.routingCallback = new RoutingCallback(streamState);
                    }
                    AudioRegistrar.register(streamState.context, consumerErrorListener, streamState.routingCallback);
                    return;
                }
                return;
            }
            // Registers a callback and the executor it should run on; the set holds the callback
            // and the map keys the executor by callback, so adding the same callback again
            // replaces its executor.
            case 5: {
                AeSource baseCompStream2 = (AeSource) this.thirdArg;
                Executor executor2 = (Executor) this.firstArg;
                Callback consumer2 = (Callback) this.secondArg;
                ListenerSet listenerSet = baseCompStream2.listeners;
                ((HashSet) listenerSet.callbacks).add(consumer2);
                ((ArrayMap) listenerSet.executors).put(consumer2, executor2);
                return;
            }
            // Triggers the screen-flash UI with a deadline three seconds from now and the state
            // currently held in the reference, then completes the future with null right away
            // rather than waiting for the UI.
            case 6: {
                ScreenFlashController screenFlashController = (ScreenFlashController) this.thirdArg;
                AtomicReference atomicReference = (AtomicReference) this.firstArg;
                ResultCallback2 callbackToFutureAdapter_Completer = (ResultCallback2) this.secondArg;
                Log3.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                screenFlashController.flashUi.apply(System.currentTimeMillis() + 3000L, (FlashUiState) atomicReference.get());
                callbackToFutureAdapter_Completer.complete(null);
                return;
            }
            // Forwards a surface-prepared event from the capture session to the stored callback
            // unchanged.
            case 7: {
                SurfaceCallbackHolder transcodingSession = (SurfaceCallbackHolder) this.thirdArg;
                CameraCaptureSession previewSurface = (CameraCaptureSession) this.firstArg;
                Surface surface = (Surface) this.secondArg;
                transcodingSession.callback.onSurfacePrepared(previewSurface, surface);
                return;
            }
            // Finds the first entry whose id equals the given string (null-safe, so a null id
            // matches a null string) and attaches the observer to its lifecycle.
            case 8: {
                ArrayList viewGroupBackedNode = (ArrayList) this.thirdArg;
                LifecycleCallbackHolder eglSharedContextManager = (LifecycleCallbackHolder) this.firstArg;
                String str = (String) this.secondArg;
                Object found = null;
                try {
                    int size = viewGroupBackedNode.size();
                    while (index < size) {
                        Object obj = viewGroupBackedNode.get(index);
                        index++;
                        if (NullSafeEquals.equalsNullSafe(((RegistryEntry) obj).getId(), str)) {
                            found = obj;
                            break;
                        }
                    }
                    RegistryEntry entry = (RegistryEntry) found;
                    // No match or no lifecycle means nothing is attached and the task ends
                    // quietly.
                    if (entry != null) {
                        androidx.lifecycle.Lifecycle lifecycle = entry.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.addObserver(eglSharedContextManager);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            // Positions a highlight box and a hint label around a target view inside the coach
            // overlay, then fades both in; it does nothing until all three overlay views exist and
            // the target has been laid out with a non-zero size.
            case 9: {
                CaptureActivity captureActivity = (CaptureActivity) this.thirdArg;
                View view = (View) this.firstArg;
                CharSequence charSequence = (CharSequence) this.secondArg;
                if (captureActivity.demoCoachOverlay != null && captureActivity.demoTargetHighlight != null && captureActivity.demoCoachTargetHintView != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    int[] iArr = new int[2];
                    int[] iArr2 = new int[2];
                    captureActivity.demoCoachOverlay.getLocationOnScreen(iArr);
                    view.getLocationOnScreen(iArr2);
                    // Screen positions are subtracted so the target's offset is expressed in
                    // overlay coordinates, which is what the FrameLayout margins use.
                    int i3 = iArr2[0] - iArr[0];
                    int i4 = iArr2[1] - iArr[1];
                    int width = view.getWidth();
                    int height = view.getHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) captureActivity.demoTargetHighlight.getLayoutParams();
                    // The highlight is padded by 10dp on every side, so its size grows by twice
                    // the padding and its margins shift left and up by the padding.
                    int iDpToPx = captureActivity.dpToPx(10);
                    layoutParams.width = (iDpToPx * 2) + width;
                    layoutParams.height = (iDpToPx * 2) + height;
                    layoutParams.leftMargin = i3 - iDpToPx;
                    layoutParams.topMargin = i4 - iDpToPx;
                    captureActivity.demoTargetHighlight.setLayoutParams(layoutParams);
                    captureActivity.demoTargetHighlight.setVisibility(View.VISIBLE);
                    // Starting at zero alpha and 96% scale and animating to full over 260 ms gives
                    // the pop-in effect; cancel() first stops any animation still running from an
                    // earlier call.
                    captureActivity.demoTargetHighlight.setAlpha(0.0f);
                    captureActivity.demoTargetHighlight.setScaleX(0.96f);
                    captureActivity.demoTargetHighlight.setScaleY(0.96f);
                    captureActivity.demoTargetHighlight.bringToFront();
                    captureActivity.demoTargetHighlight.animate().cancel();
                    captureActivity.demoTargetHighlight.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(260L).setInterpolator(new DecelerateInterpolator()).start();
                    captureActivity.demoCoachTargetHintView.setText(charSequence);
                    captureActivity.demoCoachTargetHintView.setVisibility(View.VISIBLE);
                    captureActivity.demoCoachTargetHintView.setAlpha(0.0f);
                    captureActivity.demoCoachTargetHintView.setTranslationY(captureActivity.dpToPx(6));
                    captureActivity.demoCoachTargetHintView.bringToFront();
                    // Integer.MIN_VALUE is the AT_MOST measure mode, so the label is measured to
                    // fit at most the overlay's width and height before its position is computed.
                    captureActivity.demoCoachTargetHintView.measure(View.MeasureSpec.makeMeasureSpec(captureActivity.demoCoachOverlay.getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(captureActivity.demoCoachOverlay.getHeight(), Integer.MIN_VALUE));
                    int unspecifiedMeasureSpec = captureActivity.demoCoachTargetHintView.getMeasuredWidth();
                    int unspecifiedMeasureSpec2 = captureActivity.demoCoachTargetHintView.getMeasuredHeight();
                    int iDpToPx2 = captureActivity.dpToPx(12);
                    // Centres the label horizontally on the target; for example a 300px target at
                    // x=100 and a 200px label gives 100 + (300 - 200) / 2 = 150.
                    int i5 = i3 + ((width - unspecifiedMeasureSpec) / 2);
                    int i6 = (i4 - unspecifiedMeasureSpec2) - iDpToPx2;
                    // The label goes 12dp above the target by default; if that would leave it less
                    // than 24dp from the overlay top it moves below the target instead, e.g.
                    // target y=40, height 80, label 60 tall puts it at 40 + 80 + 12dp.
                    if (i6 < captureActivity.dpToPx(24)) {
                        i6 = i4 + height + iDpToPx2;
                    }
                    // Clamps the left edge into a 16dp inset on both sides: with an overlay 1000
                    // wide, a label 200 wide and 16dp at 48, any x is pinned between 48 and 752,
                    // and when the label is too wide both bounds become 48.
                    int iMax = Math.max(captureActivity.dpToPx(16), (captureActivity.demoCoachOverlay.getWidth() - unspecifiedMeasureSpec) - captureActivity.dpToPx(16));
                    int iMax2 = Math.max(captureActivity.dpToPx(16), Math.min(i5, iMax));
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) captureActivity.demoCoachTargetHintView.getLayoutParams();
                    layoutParams2.leftMargin = iMax2;
                    layoutParams2.topMargin = i6;
                    captureActivity.demoCoachTargetHintView.setLayoutParams(layoutParams2);
                    captureActivity.demoCoachTargetHintView.setVisibility(View.VISIBLE);
                    captureActivity.demoCoachTargetHintView.animate().cancel();
                    captureActivity.demoCoachTargetHintView.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).setInterpolator(new DecelerateInterpolator()).start();
                    return;
                }
                return;
            }
            // Stores a custom key/value on the crash reporter; getClass() is used only to throw
            // early if the writer is null.
            case 10: {
                CrashHolder crashlyticsLifecycleEvents = (CrashHolder) this.thirdArg;
                String str2 = (String) this.firstArg;
                String str3 = (String) this.secondArg;
                CrashKeyWriter crashlyticsCore = crashlyticsLifecycleEvents.writer;
                crashlyticsCore.getClass();
                try {
                    ((CrashKeys) crashlyticsCore.controller.keys).setKey(str2, str3);
                    return;
                } catch (IllegalArgumentException e) {
                    Context context = crashlyticsCore.context;
                    // Flag bit 2 of ApplicationInfo is FLAG_DEBUGGABLE, so a rejected key is
                    // rethrown in debuggable builds and only logged and ignored otherwise.
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            }
            // Applies the capture config to the recorder's target and settles the future: success
            // completes with null, and any RuntimeException fails it instead of propagating, while
            // Errors still escape.
            case 11: {
                RecorderHolder videoCapabilities = (RecorderHolder) this.thirdArg;
                CaptureConfig config = (CaptureConfig) this.firstArg;
                Map map = Collections.EMPTY_MAP;
                ResultCallback2 callbackToFutureAdapter_Completer2 = (ResultCallback2) this.secondArg;
                try {
                    videoCapabilities.target.apply(config);
                    callbackToFutureAdapter_Completer2.complete(null);
                    return;
                } catch (RuntimeException e2) {
                    callbackToFutureAdapter_Completer2.fail(e2);
                    return;
                }
            }
            // Runs exactly one of the two runnables depending on whether the recorder is active at
            // the moment this task executes, not when it was created.
            case 12: {
                RecorderHolder videoCapabilities2 = (RecorderHolder) this.thirdArg;
                Runnable runnable = (Runnable) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                if (videoCapabilities2.active) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            }
            // Same apply-and-settle flow as task 11 but against the export settings' target.
            case 13: {
                ExportSettings scratchInputBufferQueue = (ExportSettings) this.thirdArg;
                CaptureConfig config2 = (CaptureConfig) this.firstArg;
                Map map2 = Collections.EMPTY_MAP;
                ResultCallback2 callbackToFutureAdapter_Completer3 = (ResultCallback2) this.secondArg;
                try {
                    scratchInputBufferQueue.target.apply(config2);
                    callbackToFutureAdapter_Completer3.complete(null);
                    return;
                } catch (RuntimeException e3) {
                    callbackToFutureAdapter_Completer3.fail(e3);
                    return;
                }
            }
            // Same active-flag switch as task 12, reading the export settings' active flag.
            case 14: {
                ExportSettings exportSettings = (ExportSettings) this.thirdArg;
                Runnable runnable3 = (Runnable) this.firstArg;
                Runnable runnable4 = (Runnable) this.secondArg;
                if (exportSettings.active) {
                    runnable3.run();
                    return;
                } else {
                    runnable4.run();
                    return;
                }
            }
            // Loads the font provider's data on the given pool; any failure, including a missing
            // provider, is reported to the sink and the pool is shut down so its threads do not
            // linger.
            case 15: {
                ProofShareHelper localSurfaceReceiver = (ProofShareHelper) this.thirdArg;
                ResultSink threadPoolExecutor = (ResultSink) this.firstArg;
                ThreadPoolExecutor threadPoolExecutor2 = (ThreadPoolExecutor) this.secondArg;
                try {
                    OrientationHelper fontProvider = EmojiFonts.findProvider(localSurfaceReceiver.context);
                    if (fontProvider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiLoader loader = (EmojiLoader) (ProofResultListener) fontProvider.loader;
                    // The executor is assigned under the loader's lock before load() starts, so
                    // the loader never sees a half-set executor.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor2;
                    }
                    loader.load(new EmojiResultTask(threadPoolExecutor, threadPoolExecutor2));
                    return;
                } catch (Throwable th2) {
                    threadPoolExecutor.onFailed(th2);
                    threadPoolExecutor2.shutdown();
                    return;
                }
            }
            // Wraps the message and throwable in an ErrorResult and hands it to the reporter.
            case 16: {
                ErrorReporter reporter = (ErrorReporter) this.firstArg;
                String str4 = (String) this.secondArg;
                Throwable th3 = (Throwable) this.thirdArg;
                reporter.dispatch(new ErrorResult(str4, th3));
                return;
            }
            // Stops or flushes the encoder's codec unless it is in state 8, runs the caller's
            // runnable, then moves the encoder on based on the state read after that runnable.
            case 17: {
                BufferConfig audioEncoder = (BufferConfig) this.thirdArg;
                ArrayList arrayList = (ArrayList) this.firstArg;
                Runnable runnable5 = (Runnable) this.secondArg;
                if (audioEncoder.state != 8) {
                    if (!arrayList.isEmpty()) {
                        Log3.debug(audioEncoder.tag, "encoded data and input buffers are returned");
                    }
                    // Flushing is chosen only when the input is an EncoderState, flushing is not
                    // disabled and the quirk registry reports no
                    // StopCodecAfterSurfaceRemovalCrashMediaServerQuirk; otherwise the codec is
                    // stopped.
                    if ((audioEncoder.input instanceof EncoderState) && !audioEncoder.flushDisabled && ProviderRegistry.instance.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (audioEncoder.stopInsteadOfFlush) {
                            Log3.debug(audioEncoder.tag, "mMediaCodec.stop()");
                            audioEncoder.mediaCodec.stop();
                        } else {
                            Log3.debug(audioEncoder.tag, "mMediaCodec.flush()");
                            audioEncoder.mediaCodec.flush();
                        }
                        // Marks the codec as already handled by stop or flush in this branch,
                        // which later lets the reset step be skipped.
                        audioEncoder.flushed = true;
                    } else {
                        Log3.debug(audioEncoder.tag, "mMediaCodec.stop()");
                        audioEncoder.mediaCodec.stop();
                    }
                }
                runnable5.run();
                // State is read after runnable5 runs because that runnable may have changed it;
                // state 7 releases the encoder and ends the task.
                int encoderState = audioEncoder.state;
                if (encoderState == 7) {
                    audioEncoder.releaseInternal();
                    return;
                } else {
                    // A codec not handled by the flush branch is reset before the encoder returns
                    // to state 1.
                    if (!audioEncoder.flushed) {
                        audioEncoder.resetCodec();
                    }
                    audioEncoder.setState(1);
                    // Prior states 5 and 6 restart the codec, and state 6 also pauses it again, so
                    // the encoder resumes in the same mode it was in before; e.g. state 6 leads to
                    // setState(1), startCodec(), pauseCodec().
                    if (encoderState == 5 || encoderState == 6) {
                        audioEncoder.startCodec();
                        if (encoderState == 6) {
                            audioEncoder.pauseCodec();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Registers an observer with its executor, then immediately posts the current state to
            // it on that executor so a new observer does not wait for the next change to learn it.
            case 18: {
                BufferOwner datagramSocketAdaptor = (BufferOwner) this.thirdArg;
                StateObserver observer = (StateObserver) this.firstArg;
                Executor executor3 = (Executor) this.secondArg;
                Map map3 = datagramSocketAdaptor.listeners;
                // getClass() calls act as null checks, so a null observer or executor throws
                // before the map is changed.
                observer.getClass();
                executor3.getClass();
                map3.put(observer, executor3);
                ProviderState providerState = datagramSocketAdaptor.state;
                executor3.execute(new DispatchRunnable3(observer, 24, providerState));
                return;
            }
            // Posts an error notification to the caller's executor unless the encoder is in state
            // 8; an executor that rejects the task is logged as a warning rather than thrown.
            case 19: {
                EncoderInput virtualDisplayAdapter = (EncoderInput) this.thirdArg;
                Executor executor4 = (Executor) this.firstArg;
                ErrorReporter reporter2 = (ErrorReporter) this.secondArg;
                BufferConfig audioEncoder2 = virtualDisplayAdapter.encoder;
                if (audioEncoder2.state != 8) {
                    try {
                        Objects.requireNonNull(reporter2);
                        executor4.execute(new RunnableAction(reporter2, 1));
                        return;
                    } catch (RejectedExecutionException e4) {
                        Log3.warn(audioEncoder2.tag, "Unable to post to the supplied executor.", e4);
                        return;
                    }
                }
                return;
            }
            // Starts a focus/metering request: validates it, cancels any earlier request, stores
            // the new rectangles, triggers AF if needed, and schedules a fixed timeout plus an
            // optional auto-cancel.
            case 20: {
                FocusController focusController = (FocusController) this.thirdArg;
                ResultCallback2 callbackToFutureAdapter_Completer4 = (ResultCallback2) this.firstArg;
                MeteringRequest focusMeteringAction = (MeteringRequest) this.secondArg;
                if (!focusController.active) {
                    callbackToFutureAdapter_Completer4.fail(new CameraOperationException("Camera is not active."));
                    return;
                }
                // The crop region bounds the metering rectangles; when no preview aspect ratio is
                // known the crop region's own ratio is used, e.g. a 4000x3000 crop gives 4:3.
                Rect rectB = ((CameraCaptureController) focusController.control.cropState.controller).getCropRegion();
                Rational rational = focusController.previewAspectRatio;
                if (rational == null) {
                    Rect cropRect = ((CameraCaptureController) focusController.control.cropState.controller).getCropRegion();
                    rational = new Rational(cropRect.width(), cropRect.height());
                }
                // A camera that reports no maximum region count is treated as supporting zero
                // regions of that kind, so all points of that kind are dropped.
                Integer maxAfRegions = (Integer) focusController.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List afRects = focusController.toMeteringRectangles((List) focusMeteringAction.afPoints, maxAfRegions == null ? 0 : maxAfRegions.intValue(), rational, rectB, 1);
                Integer maxAeRegions = (Integer) focusController.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List aeRects = focusController.toMeteringRectangles((List) focusMeteringAction.aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), rational, rectB, 2);
                Integer maxAwbRegions = (Integer) focusController.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List awbRects = focusController.toMeteringRectangles((List) focusMeteringAction.awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), rational, rectB, 4);
                // The request fails if every kind of point was dropped, because then there is
                // nothing to meter.
                if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                    callbackToFutureAdapter_Completer4.fail(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                ((HashSet) focusController.control.sessionCallbacks.callbacks).remove(focusController.sessionCallback);
                // An earlier pending request is failed with a cancellation error before this one
                // takes over the completer slot, so each caller's future is always settled.
                ResultCallback2 completer = focusController.completer;
                if (completer != null) {
                    completer.fail(new CameraOperationException("Cancelled by another startFocusAndMetering()"));
                    focusController.completer = null;
                }
                ((HashSet) focusController.control.sessionCallbacks.callbacks).remove(null);
                Future<?> future = focusController.autoCancelHandle;
                if (future != null) {
                    future.cancel(true);
                    focusController.autoCancelHandle = null;
                }
                focusController.completer = callbackToFutureAdapter_Completer4;
                // Converting with the shared empty array returns a new array sized to each list's
                // contents, and for an empty list gives zero-length arrays.
                MeteringRectangle[] meteringRectangleArr = FocusController.EMPTY_RECTANGLES;
                MeteringRectangle[] meteringRectangleArr2 = (MeteringRectangle[]) afRects.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArr3 = (MeteringRectangle[]) aeRects.toArray(meteringRectangleArr);
                MeteringRectangle[] meteringRectangleArr4 = (MeteringRectangle[]) awbRects.toArray(meteringRectangleArr);
                SerialScheduler scheduler = focusController.scheduler;
                AeSource cameraControl = focusController.control;
                ((HashSet) cameraControl.sessionCallbacks.callbacks).remove(focusController.sessionCallback);
                Future<?> future2 = focusController.autoCancelHandle;
                if (future2 != null) {
                    future2.cancel(true);
                    focusController.autoCancelHandle = null;
                }
                // Timeout and auto-cancel futures from the earlier request are cancelled so they
                // cannot fire against this one.
                Future<?> future3 = focusController.timeoutHandle;
                if (future3 != null) {
                    future3.cancel(true);
                    focusController.timeoutHandle = null;
                }
                focusController.afRectangles = meteringRectangleArr2;
                focusController.aeRectangles = meteringRectangleArr3;
                focusController.awbRectangles = meteringRectangleArr4;
                long focusStartValue;
                // With AF rectangles the focus phase is marked incomplete and AF is triggered
                // after the session update; without them focus counts as completed at once.
                if (meteringRectangleArr2.length > 0) {
                    focusController.afAutoMode = true;
                    focusController.focusCompleted = false;
                    focusStartValue = cameraControl.updateSession();
                    focusController.triggerAf(true);
                } else {
                    focusController.afAutoMode = false;
                    focusController.focusCompleted = true;
                    focusStartValue = cameraControl.updateSession();
                }
                focusController.afState = 0;
                boolean autoModeSupported = true;
                // Records whether resolving AF mode 1 returns mode 1 unchanged; the result and the
                // session-update value are handed to the new capture callback.
                if (cameraControl.resolveAfMode(1) != 1) {
                    autoModeSupported = false;
                }
                cameraControl.addCaptureCallback(focusController.sessionCallback = new FocusRunnable(focusController, autoModeSupported, focusStartValue));
                // The incremented sequence is passed to both delayed tasks, so each scheduled task
                // carries the number of the request that created it.
                long j = focusController.sequence + 1;
                focusController.sequence = j;
                DelayedTask complete = new DelayedTask(focusController, j, 2);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The request times out after 5000 ms; an auto-cancel is scheduled only for a
                // positive duration, so zero or negative leaves the metering in place.
                focusController.timeoutHandle = scheduler.schedule(complete, 5000L, timeUnit);
                long autoCancelDurationMs = focusMeteringAction.autoCancelDurationMs;
                if (autoCancelDurationMs > 0) {
                    focusController.autoCancelHandle = scheduler.schedule(new DelayedTask(focusController, j, 3), autoCancelDurationMs, timeUnit);
                    return;
                }
                return;
            }
            // Hands the bitmap and format to the dispatcher's target sink.
            case 21: {
                ProofCameraDispatcher2 albumEntry = (ProofCameraDispatcher2) this.thirdArg;
                Bitmap bitmapA = (Bitmap) this.firstArg;
                Format2 lock = (Format2) this.secondArg;
                ((BitmapSink) albumEntry.target).accept(bitmapA, lock);
                return;
            }
            // Rebuilds the period list on the layout helper: it stores a copy, records the first
            // element and the given last period when the list is non-empty, and resolves a current
            // period only if none is set yet.
            case 22: {
                LayoutHolder dividerPreference = (LayoutHolder) this.thirdArg;
                FilterBuilder builder = (FilterBuilder) this.firstArg;
                MediaPeriodInfo mediaPeriodInfo = (MediaPeriodInfo) this.secondArg;
                EventDispatcher eventDispatcher = dividerPreference.dispatcher;
                PeriodList immutableList = builder.build();
                GalleryLayoutHelper galleryLayoutHelper = eventDispatcher.layoutHelper;
                TimelinePeriod timelinePeriod = eventDispatcher.timelinePeriod;
                Objects.requireNonNull(timelinePeriod);
                Objects.requireNonNull(galleryLayoutHelper);
                galleryLayoutHelper.periods = ConfigValue.copyOf(immutableList);
                if (!immutableList.isEmpty()) {
                    galleryLayoutHelper.firstPeriod = (MediaPeriodInfo) immutableList.get(0);
                    // A non-empty list requires the passed period to be non-null; an empty list
                    // leaves first and last untouched.
                    Objects.requireNonNull(mediaPeriodInfo);
                    galleryLayoutHelper.lastPeriod = mediaPeriodInfo;
                }
                if (((MediaPeriodInfo) galleryLayoutHelper.currentPeriod) == null) {
                    galleryLayoutHelper.currentPeriod = GalleryLayoutHelper.resolveCurrent(timelinePeriod, (ConfigValue) galleryLayoutHelper.periods, (MediaPeriodInfo) galleryLayoutHelper.firstPeriod, (TimelineState) galleryLayoutHelper.timelineState);
                }
                // The helper is refreshed from a snapshot of the timeline period after the periods
                // are updated.
                galleryLayoutHelper.update(((DataCollector) timelinePeriod).snapshot());
                return;
            }
            // Unpacks the pair into index and period and dispatches them, with the error handler,
            // through the owner's dispatcher.
            case 23: {
                ProviderHolder mediaLoadListener = (ProviderHolder) this.thirdArg;
                Pair pair = (Pair) this.firstArg;
                ErrorHandler runnable6 = (ErrorHandler) this.secondArg;
                ((EventDispatcher) mediaLoadListener.owner.dispatcher).dispatch((Integer) pair.first, (MediaPeriodInfo) pair.second, runnable6);
                return;
            }
            // Releases the provider's surface with a releaser carrying the GL exception; a null
            // surface throws before release is called.
            case 24: {
                SurfaceInfo surfaceInfo = (SurfaceInfo) this.thirdArg;
                SurfaceProvider surfaceProvider = (SurfaceProvider) this.firstArg;
                GlException glException = (GlException) this.secondArg;
                surfaceProvider.release(new SurfaceReleaser(glException, Objects.requireNonNull(surfaceInfo.surface)));
                return;
            }
            // Synchronises a frame of the SurfaceView's window: when there is no root surface
            // control nothing happens and the runnable is not run.
            case 25: {
                ProofCameraDispatcher2 mediaSyncs = (ProofCameraDispatcher2) this.thirdArg;
                SurfaceView string = (SurfaceView) this.firstArg;
                CloseClickListener catchingFuture = (CloseClickListener) this.secondArg;
                mediaSyncs.getClass();
                AttachedSurfaceControl rootSurfaceControl = string.getRootSurfaceControl();
                if (rootSurfaceControl != null) {
                    // The sync group is stored on the dispatcher before the root is added, and the
                    // check fails if adding the root control is refused.
                    SurfaceSyncGroup surfaceSyncGroup = SurfaceSync.create();
                    mediaSyncs.target = surfaceSyncGroup;
                    Assertions2.check(surfaceSyncGroup.add(rootSurfaceControl, new ResourceCleanupRunnable(1)));
                    // The runnable runs between adding the root and applying the transaction, so
                    // its changes land in the synchronised frame.
                    catchingFuture.run();
                    TrackEventBuilderUtil.applyTransaction(rootSurfaceControl, SurfaceSync2.newTransaction());
                    return;
                }
                return;
            }
            // Finishes a constraint-tracked job: reads whether to reschedule, removes the job if
            // it is still the one registered, and notifies every listener.
            case 26: {
                JobHolder constraintsController = (JobHolder) this.thirdArg;
                Future schedulerConfig = (ListenableFuture2) this.firstArg;
                JobInfo jobInfo = (JobInfo) this.secondArg;
                try {
                    // Interruption or execution failure leaves reschedule at its default of true.
                    reschedule = (Boolean) schedulerConfig.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (constraintsController.lock) {
                    JobKey workGenerationalId = JobKeys.from(jobInfo.workSpec);
                    String workSpecId = workGenerationalId.workSpecId;
                    // Removal uses identity, so a newer job registered under the same id is kept.
                    if (constraintsController.getJob(workSpecId) == jobInfo) {
                        constraintsController.removeJob(workSpecId);
                    }
                    Logger logger = Logger.get();
                    String str5 = JobHolder.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append(JobHolder.class.getSimpleName());
                    sb.append(" ");
                    sb.append(workSpecId);
                    sb.append(" executed; reschedule = ");
                    sb.append(reschedule);
                    logger.debug(str5, sb.toString());
                    ArrayList arrayList2 = constraintsController.listeners;
                    int size2 = arrayList2.size();
                    // Listeners are called while the lock is held, each with the same key and
                    // reschedule flag.
                    while (index < size2) {
                        Object listener = arrayList2.get(index);
                        index++;
                        ((JobListener) listener).onExecuted(workGenerationalId, reschedule);
                    }
                }
                return;
            }
            // Logs an analytics event with a sanitised copy of the parameters: only allow-listed
            // keys survive, always alongside a schema version field.
            case 27: {
                BaseBundle baseBundle = (Bundle) this.thirdArg;
                String str6 = (String) this.firstArg;
                Context context = (Context) this.secondArg;
                Bundle bundle = new Bundle();
                bundle.putString("analytics_schema_version", "2");
                if (baseBundle != null) {
                    for (String str7 : baseBundle.keySet()) {
                        Object obj3 = baseBundle.get(str7);
                        // Allow-listed numeric keys are stored as longs with negatives clamped to
                        // zero, e.g. -5 becomes 0 and 3.7 becomes 3.
                        if (Analytics.NUMERIC_KEYS.contains(str7) && (obj3 instanceof Number)) {
                            bundle.putLong(str7, Math.max(0L, ((Number) obj3).longValue()));
                        } else if (Analytics.BOOLEAN_KEYS.contains(str7) && (Boolean.TRUE.equals(obj3) || Boolean.FALSE.equals(obj3) || "true".equals(obj3) || "false".equals(obj3))) {
                            bundle.putString(str7, obj3.toString());
                        } else {
                            HashMap map4 = Analytics.ENUM_VALUES;
                            // Enum keys must hold strings; the value is lowercased with
                            // Locale.ROOT and kept only if that form is in the allowed set, so
                            // "AUTO" is kept as "auto" when "auto" is listed and dropped
                            // otherwise.
                            if (map4.containsKey(str7) && (obj3 instanceof String)) {
                                String lowerCase = ((String) obj3).toLowerCase(Locale.ROOT);
                                if (((Set) map4.get(str7)).contains(lowerCase)) {
                                    bundle.putString(str7, lowerCase);
                                }
                            }
                        }
                    }
                }
                // Event names starting with "pro_" also get a paywall version field.
                if (str6.startsWith("pro_")) {
                    bundle.putString("paywall_version", "pro_ux_2");
                }
                AnalyticsLogger.logEvent(context, bundle, str6);
                return;
            }
            // Deletes a reminder, logs the deletion, shows a short toast and refreshes the item
            // and reminder list; a null reminder makes the task do nothing.
            case 28: {
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.thirdArg;
                ProofReminder proofReminder = (ProofReminder) this.firstArg;
                MediaItem mediaItem = (MediaItem) this.secondArg;
                PathInterpolator pathInterpolator = ProofCameraActivity.PANEL_INTERPOLATOR;
                if (proofReminder != null) {
                    new ReminderStore(proofCameraActivity, 2).delete(proofReminder.getId());
                    Analytics.logEvent(proofCameraActivity, null, "proof_reminder_deleted");
                    Toast.makeText(proofCameraActivity, R.string.proof_reminder_deleted, 0).show();
                    proofCameraActivity.refreshItem(mediaItem);
                    proofCameraActivity.refreshReminders();
                    return;
                }
                return;
            }
            // Any type outside 0 to 28 opens the media: exactly one item opens the given item as
            // video or photo, and any other count, including zero, shows the list.
            default: {
                ProofCameraActivity proofCameraActivity2 = (ProofCameraActivity) this.thirdArg;
                ArrayList list = (ArrayList) this.firstArg;
                MediaItem mediaItem2 = (MediaItem) this.secondArg;
                PathInterpolator pathInterpolator2 = ProofCameraActivity.PANEL_INTERPOLATOR;
                if (list.size() == 1) {
                    if (mediaItem2.isVideo()) {
                        proofCameraActivity2.openVideo(mediaItem2);
                        return;
                    } else {
                        proofCameraActivity2.openPhoto(mediaItem2);
                        return;
                    }
                }
                proofCameraActivity2.showItems(list, false, false);
                return;
            }
        }
    }
}
