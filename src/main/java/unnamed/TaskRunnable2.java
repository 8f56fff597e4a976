/*
 * Runs one of several unrelated jobs chosen by kind; receiver, primary, secondary and number hold
 * that job's inputs, so each field's type depends on kind and run() casts it back. Kind 0 passes
 * an error to an encoder. Kind 1 handles one output buffer of a MediaCodec encoder: it converts
 * the timestamp, filters the buffer by order, start-stop range, pause ranges and key frames, then
 * sends it on or releases it, and finally tracks end of stream. Kinds 2 and 3 write an audio-track
 * status label for a ProofCameraActivity, kind 4 dismisses a dialog and exports, and kind 5 builds
 * an export archive and posts the result to the main thread. Any other kind runs one sync attempt
 * with a network check and retry scheduling.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.camera.video.internal.compat.quirk.AudioEncoderIgnoresInputTimestampQuirk;
import androidx.camera.video.internal.compat.quirk.CameraUseInconsistentTimebaseQuirk;
import androidx.camera.video.internal.compat.quirk.PrematureEndOfStreamVideoQuirk;
import androidx.camera.video.internal.compat.quirk.VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class TaskRunnable2
implements Runnable {
    /**
     * Picks the job in run(). Values 0 to 5 have their own cases; every other value, such as the 6
     * set by the sync constructor, takes the default sync path.
     */
    public final int kind;
    public final Object receiver;
    public final Object secondary;
    public final Object primary;
    public final int number;

    /**
     * Builds the sync job: primary holds the target, secondary the callback that runs when the
     * attempt ends, and number the attempt count.
     */
    public TaskRunnable2(SyncRunner runner, SyncTarget target, int attempt, Runnable callback) {
        this.kind = 6;
        this.receiver = runner;
        this.primary = target;
        this.number = attempt;
        this.secondary = callback;
    }

    /**
     * Builds the error job: primary is the message, secondary the cause and number the error code.
     */
    public TaskRunnable2(BufferConfig encoder, int code, String message, Throwable cause) {
        this.kind = 0;
        this.receiver = encoder;
        this.number = code;
        this.primary = message;
        this.secondary = cause;
    }

    @Override
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0: {
                ((BufferConfig) this.receiver).handleError(this.number, (String) this.primary, (Throwable) this.secondary);
                return;
            }
            case 1: {
                // For kind 1, receiver is the per-codec input state, primary the buffer info,
                // secondary the codec and number the output buffer index used to release or wrap
                // the buffer.
                EncoderInput encoderInput = (EncoderInput) this.receiver;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) this.primary;
                MediaCodec mediaCodec = (MediaCodec) this.secondary;
                int n = this.number;
                boolean codecReset = encoderInput.codecReset;
                BufferConfig bufferConfig = encoderInput.encoder;
                // After a codec reset, late frames are only logged. The method returns before the
                // release step and the end-of-stream checks.
                if (codecReset) {
                    Log3.warn(bufferConfig.tag, "Receives frame after codec is reset.");
                    return;
                }
                switch (BitFormatter.ordinalOf(bufferConfig.state)) {
                    // States with ordinals 0, 7 and 8 skip the buffer entirely: it is neither sent
                    // nor released, and no end-of-stream or first-output flag changes.
                    case 0:
                    case 7:
                    case 8:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        BufferConfig owner;
                        EncoderListener listener;
                        Executor executor;
                        // The listener and its executor are read together under the encoder lock
                        // and then used outside it, so one matching pair serves both the start
                        // notice and the send below.
                        synchronized (encoderInput.encoder.lock) {
                            owner = encoderInput.encoder;
                            listener = owner.callback;
                            executor = owner.callbackExecutor;
                        }
                        // For video encoders that need it, the timestamp is adjusted first, so
                        // every later check sees the adjusted value.
                        if (owner.isVideoEncoder && owner.shouldAdjustTimestamp()) {
                            bufferInfo.presentationTimeUs = encoderInput.encoder.adjustTimestamp(bufferInfo.presentationTimeUs);
                        }
                        // The start notice (a RunnableAction built with 0) is posted once per
                        // input, on the first buffer handled in states 1 to 6. If the post is
                        // rejected, this is logged and the buffer is still processed.
                        if (!encoderInput.startNotified) {
                            encoderInput.startNotified = true;
                            try {
                                Objects.requireNonNull(listener);
                                executor.execute(new RunnableAction(listener, 0));
                            } catch (RejectedExecutionException rejectedExecutionException) {
                                Log3.logException(encoderInput.encoder.tag, "Unable to post to the supplied executor.", rejectedExecutionException);
                            }
                        }
                        // "sent": the buffer was handed on and must not be released here
                        sent: {
                            // "release": the buffer is dropped and released back to the codec
                            release: {
                                // The drop checks run in this order: already past end of stream,
                                // then size 0 or less, then the codec-config flag (2,
                                // MediaCodec.BUFFER_FLAG_CODEC_CONFIG). Each drop falls through to
                                // the release below.
                                if (encoderInput.reachedEndOfStream) {
                                    Log3.debug(encoderInput.encoder.tag, "Drop buffer by already reach end of stream.");
                                } else if (bufferInfo.size <= 0) {
                                    Log3.debug(encoderInput.encoder.tag, "Drop buffer by invalid buffer size.");
                                } else if ((bufferInfo.flags & 2) != 0) {
                                    Log3.debug(encoderInput.encoder.tag, "Drop buffer by codec config.");
                                } else {
                                    TimebaseConverter converter = encoderInput.timebaseConverter;
                                    if (converter != null) {
                                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                                        TimeProvider timeProvider = (TimeProvider) converter.timeProvider;
                                        // The timebase is resolved only on the first converted
                                        // buffer and kept in resolvedTimebase, so the clock
                                        // comparison runs once per converter.
                                        if ((Timebase) converter.resolvedTimebase == null) {
                                            Timebase timebase = (Timebase) converter.inputTimebase;
                                            detect: {
                                                boolean reportMismatch;
                                                // With the inconsistent-timebase quirk, detection
                                                // always runs but a mismatch is only logged at debug
                                                // level. Without the quirk, detection runs only when
                                                // realtime is more than 3,000,000 µs (3 s) ahead of
                                                // uptime.
                                                if ((CameraUseInconsistentTimebaseQuirk) converter.inconsistentTimebaseQuirk != null) {
                                                    Log3.warn("VideoTimebaseConverter", "CameraUseInconsistentTimebaseQuirk is enabled");
                                                    reportMismatch = false;
                                                } else {
                                                    long uptimeUs = timeProvider.uptimeUs();
                                                    // both clocks agree closely enough, keep the reported timebase
                                                    if (timeProvider.realtimeUs() - uptimeUs <= 3000000L) {
                                                        break detect;
                                                    }
                                                    reportMismatch = true;
                                                }
                                                long currentUptimeUs = timeProvider.uptimeUs();
                                                Timebase detected;
                                                // Picks the clock that the frame timestamp is closer
                                                // to. For example, realtime 10,000,000, uptime
                                                // 4,000,000 and timestamp 9,990,000 give distances
                                                // 10,000 and 5,990,000, so REALTIME is chosen. A tie
                                                // picks UPTIME.
                                                if (Math.abs(presentationTimeUs - timeProvider.realtimeUs())
                                                        < Math.abs(presentationTimeUs - currentUptimeUs)) {
                                                    detected = Timebase.REALTIME;
                                                } else {
                                                    detected = Timebase.UPTIME;
                                                }
                                                // Only a disagreement found without the quirk is
                                                // logged as an error. The report gives manufacturer,
                                                // model, hardware and API level, plus the SoC model
                                                // from API 31 on, where Build.SOC_MODEL exists.
                                                if (reportMismatch && detected != timebase) {
                                                    int sdkInt = Build.VERSION.SDK_INT;
                                                    String socInfo = sdkInt >= 31 ? ", SOC: " + Build.SOC_MODEL : "";
                                                    Log3.error("VideoTimebaseConverter",
                                                            String.format("Detected camera timebase inconsistent. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, Hardware: %s, API Level: %d%s].\nCamera timebase is inconsistent. The timebase reported by the camera is %s, but the actual timebase contained in the frame is detected as %s.",
                                                            Build.MANUFACTURER, Build.MODEL, Build.HARDWARE,
                                                            Integer.valueOf(sdkInt), socInfo, (Timebase) converter.inputTimebase, detected));
                                                } else {
                                                    Log3.debug("VideoTimebaseConverter", "Detect input timebase = " + detected);
                                                }
                                                // In both branches the detected clock replaces the
                                                // one that was reported.
                                                timebase = detected;
                                            }
                                            converter.resolvedTimebase = timebase;
                                        }
                                        // Ordinal 0 leaves the timestamp as it is, ordinal 1
                                        // shifts it by the measured offset, and any other value
                                        // throws.
                                        int ordinal = ((Timebase) converter.resolvedTimebase).ordinal();
                                        if (ordinal != 0) {
                                            if (ordinal != 1) {
                                                throw new AssertionError("Unknown timebase: " + (Timebase) converter.resolvedTimebase);
                                            }
                                            // A value of -1 means the offset has not been measured
                                            // yet. It is measured once and then reused for later
                                            // buffers.
                                            if (converter.uptimeToRealtimeOffsetUs == -1L) {
                                                // take the sample with the narrowest uptime window around the realtime read
                                                long bestGapUs = Long.MAX_VALUE;
                                                long offsetUs = 0L;
                                                // Each sample places one realtime read between two
                                                // uptime reads. Since + binds tighter than >>, the
                                                // midpoint is (before + after) / 2. For example,
                                                // before 1,000, realtime 6,000 and after 1,010 give
                                                // gap 10 and offset 4,995. The sample with the
                                                // smallest gap wins, and the first sample is always
                                                // taken.
                                                for (int attempt = 0; attempt < 3; attempt++) {
                                                    long beforeUs = timeProvider.uptimeUs();
                                                    long realtimeUs = timeProvider.realtimeUs();
                                                    long afterUs = timeProvider.uptimeUs();
                                                    long gapUs = afterUs - beforeUs;
                                                    if (attempt == 0 || gapUs < bestGapUs) {
                                                        offsetUs = realtimeUs - (beforeUs + afterUs >> 1);
                                                        bestGapUs = gapUs;
                                                    }
                                                }
                                                // A negative offset is clamped to 0, so the shift
                                                // never moves timestamps later.
                                                converter.uptimeToRealtimeOffsetUs = Math.max(0L, offsetUs);
                                                Log3.debug("VideoTimebaseConverter",
                                                        "mUptimeToRealtimeOffsetUs = " + converter.uptimeToRealtimeOffsetUs);
                                            }
                                            // Subtracting the realtime-minus-uptime offset moves
                                            // the timestamp onto the uptime clock.
                                            presentationTimeUs -= converter.uptimeToRealtimeOffsetUs;
                                        }
                                        bufferInfo.presentationTimeUs = presentationTimeUs;
                                    }
                                    long timestampUs = bufferInfo.presentationTimeUs;
                                    // Timestamps must rise strictly, so an equal or earlier one is
                                    // dropped. The accepted value is stored before the range
                                    // check, so buffers outside the range still move it forward.
                                    if (timestampUs <= encoderInput.lastPresentationTimeUs) {
                                        Log3.debug(encoderInput.encoder.tag, "Drop buffer by out of order buffer from MediaCodec.");
                                    } else {
                                        encoderInput.lastPresentationTimeUs = timestampUs;
                                        // Range.contains includes both ends.
                                        boolean inRange = encoderInput.encoder.startStopTimeRange.contains(Long.valueOf(timestampUs));
                                        BufferConfig encoder = encoderInput.encoder;
                                        if (inRange) {
                                            long currentUs = bufferInfo.presentationTimeUs;
                                            ArrayDeque pauseRanges = encoder.pauseRanges;
                                            // fold pause ranges that already ended into the total paused duration
                                            while (!pauseRanges.isEmpty()) {
                                                Range first = (Range) pauseRanges.getFirst();
                                                if (currentUs <= (Long) first.getUpper()) {
                                                    break;
                                                }
                                                pauseRanges.removeFirst();
                                                long pausedUs = encoder.totalPausedDurationUs;
                                                // For example, a finished range [100, 200] adds 100
                                                // to a total of 50, giving 150. A range whose upper
                                                // end is at or after the current timestamp stays in
                                                // the queue.
                                                long totalUs = encoder.totalPausedDurationUs = (Long) first.getUpper()
                                                        - (Long) first.getLower() + pausedUs;
                                                Log3.debug(encoder.tag, "Total paused duration = ".concat(DurationFormatter.format(totalUs)));
                                            }
                                            BufferConfig pauseOwner = encoderInput.encoder;
                                            long checkUs = bufferInfo.presentationTimeUs;
                                            Iterator iterator = pauseOwner.pauseRanges.iterator();
                                            boolean inPauseRange;
                                            // Scans the remaining pause ranges for one that holds
                                            // the timestamp. The scan ends with false at the first
                                            // range that starts after the timestamp, so later
                                            // ranges are never checked.
                                            while (true) {
                                                if (iterator.hasNext()) {
                                                    Range range = (Range) iterator.next();
                                                    if (range.contains(Long.valueOf(checkUs))) {
                                                        inPauseRange = true;
                                                        break;
                                                    }
                                                    if (checkUs >= (Long) range.getLower()) {
                                                        continue;
                                                    }
                                                }
                                                inPauseRange = false;
                                                break;
                                            }
                                            boolean wasPaused = encoderInput.isPaused;
                                            // On entering a pause, this posts the pause notice (a
                                            // RunnableAction built with 2), may suspend input and
                                            // codec, stores this timestamp as the stop time and
                                            // completes any pending stop.
                                            if (!wasPaused && inPauseRange) {
                                                Log3.debug(encoderInput.encoder.tag, "Switch to pause state");
                                                encoderInput.isPaused = true;
                                                Executor pauseExecutor;
                                                EncoderListener pauseListener;
                                                synchronized (encoderInput.encoder.lock) {
                                                    BufferConfig locked = encoderInput.encoder;
                                                    pauseExecutor = locked.callbackExecutor;
                                                    pauseListener = locked.callback;
                                                }
                                                Objects.requireNonNull(pauseListener);
                                                pauseExecutor.execute(new RunnableAction(pauseListener, 2));
                                                BufferConfig current = encoderInput.encoder;
                                                // Input and codec are suspended only when the state
                                                // value is 3 and no quirk blocks it: for audio,
                                                // AudioEncoderIgnoresInputTimestampQuirk must be
                                                // absent, and for video,
                                                // VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk
                                                // must be absent.
                                                if (current.state == 3 && (current.isVideoEncoder
                                                        || QuirkRegistry.INSTANCE.getQuirk(AudioEncoderIgnoresInputTimestampQuirk.class)
                                                        == null) && (!encoderInput.encoder.isVideoEncoder
                                                        || QuirkRegistry.INSTANCE.getQuirk(VideoEncoderSuspendDoesNotIncludeSuspendTimeQuirk.class)
                                                        == null)) {
                                                    EncoderSource input = encoderInput.encoder.input;
                                                    if (input instanceof BufferSource) {
                                                        ((BufferSource) input).setActive(false);
                                                    }
                                                    encoderInput.encoder.setPaused(true);
                                                }
                                                encoderInput.encoder.stopTimestampUs = bufferInfo.presentationTimeUs;
                                                BufferConfig stopping = encoderInput.encoder;
                                                // A pending stop is finished here at the pause
                                                // timestamp, after its timeout future is cancelled.
                                                if (stopping.stopPending) {
                                                    Future future = stopping.stopTimeoutFuture;
                                                    if (future != null) {
                                                        future.cancel(true);
                                                    }
                                                    encoderInput.encoder.finishStop();
                                                    encoderInput.encoder.stopPending = false;
                                                }
                                            } else if (wasPaused && !inPauseRange) {
                                                Log3.debug(encoderInput.encoder.tag, "Switch to resume state");
                                                encoderInput.isPaused = false;
                                                // If video resumes on a frame without the key-frame
                                                // flag (1), later frames must wait for a key frame.
                                                if (encoderInput.encoder.isVideoEncoder && (bufferInfo.flags & 1) == 0) {
                                                    encoderInput.requireKeyFrame = true;
                                                }
                                            }
                                            boolean paused = encoderInput.isPaused;
                                            BufferConfig encoderState = encoderInput.encoder;
                                            // While paused, every buffer is dropped and released.
                                            if (paused) {
                                                Log3.debug(encoderState.tag, "Drop buffer by pause.");
                                            } else {
                                                long pausedUs = encoderState.totalPausedDurationUs;
                                                long rawUs = bufferInfo.presentationTimeUs;
                                                // Compares the pause-adjusted time with the last
                                                // sent adjusted time. A buffer that is not strictly
                                                // later is dropped below.
                                                if ((pausedUs > 0L ? rawUs - pausedUs : rawUs)
                                                        > encoderInput.lastSentAdjustedTimeUs) {
                                                    boolean hadFirstData = encoderInput.hasFirstData;
                                                    // The first data of a video encoder must be a key
                                                    // frame.
                                                    if (!hadFirstData && !encoderInput.requireKeyFrame && encoderState.isVideoEncoder) {
                                                        encoderInput.requireKeyFrame = true;
                                                    }
                                                    if (encoderInput.requireKeyFrame) {
                                                        // A non-key frame is released and a key frame is
                                                        // requested. The requirement clears only when a key
                                                        // frame arrives.
                                                        if ((bufferInfo.flags & 1) == 0) {
                                                            Log3.debug(encoderState.tag, "Drop buffer by not a key frame.");
                                                            encoderInput.encoder.requestKeyFrame();
                                                            break release;
                                                        }
                                                        encoderInput.requireKeyFrame = false;
                                                    }
                                                    if (!hadFirstData) {
                                                        encoderInput.hasFirstData = true;
                                                        Log3.debug(encoderState.tag,
                                                                "data timestampUs = "
                                                                + bufferInfo.presentationTimeUs
                                                                + ", data timebase = " + encoderInput.encoder.inputTimebase
                                                                + ", current system uptimeMs = "
                                                                + SystemClock.uptimeMillis()
                                                                + ", current system realtimeMs = "
                                                                + SystemClock.elapsedRealtime());
                                                    }
                                                    long totalPausedUs = encoderInput.encoder.totalPausedDurationUs;
                                                    long originalUs = bufferInfo.presentationTimeUs;
                                                    // For example, timestamp 5,000,000 with 1,200,000 µs
                                                    // of pause sends 3,800,000.
                                                    long adjustedUs = totalPausedUs > 0L ? originalUs - totalPausedUs
                                                            : originalUs;
                                                    MediaCodec.BufferInfo info;
                                                    // With no pause offset, the codec's BufferInfo is
                                                    // passed on as it is. Otherwise a copy carries the
                                                    // adjusted time and the original is not changed.
                                                    if (bufferInfo.presentationTimeUs == adjustedUs) {
                                                        info = bufferInfo;
                                                    } else {
                                                        Checks.checkState(null, adjustedUs > encoderInput.lastSentAdjustedTimeUs);
                                                        info = new MediaCodec.BufferInfo();
                                                        info.set(bufferInfo.offset, bufferInfo.size, adjustedUs, bufferInfo.flags);
                                                    }
                                                    // Stored before sending, so the value moves on even
                                                    // if sending throws.
                                                    encoderInput.lastSentAdjustedTimeUs = info.presentationTimeUs;
                                                    try {
                                                        encoderInput.sendEncodedData(new EncodedBuffer(mediaCodec, n, info), listener, executor);
                                                        break sent;
                                                    } catch (MediaCodec.CodecException codecException) {
                                                        // This unlabeled break leaves the state switch, so
                                                        // it skips the release, the end-of-stream checks and
                                                        // the first-output reset.
                                                        encoderInput.encoder.signalError(1, codecException.getMessage(), codecException);
                                                        break;
                                                    }
                                                }
                                                Log3.debug(encoderState.tag,
                                                        "Drop buffer by adjusted time is less than the last sent time.");
                                                // A dropped key frame turns the requirement back on,
                                                // so following video delta frames are dropped until
                                                // the next key frame.
                                                if (encoderInput.encoder.isVideoEncoder && (bufferInfo.flags & 1) != 0) {
                                                    encoderInput.requireKeyFrame = true;
                                                }
                                            }
                                        } else {
                                            Log3.debug(encoder.tag, "Drop buffer by not in start-stop range.");
                                            BufferConfig rangeOwner = encoderInput.encoder;
                                            // A pending stop completes on the first buffer at or
                                            // past the range's upper end, with that buffer's
                                            // timestamp as the stop time.
                                            if (rangeOwner.stopPending && bufferInfo.presentationTimeUs >= (Long) rangeOwner.startStopTimeRange.getUpper()) {
                                                Future future = encoderInput.encoder.stopTimeoutFuture;
                                                if (future != null) {
                                                    future.cancel(true);
                                                }
                                                encoderInput.encoder.stopTimestampUs = bufferInfo.presentationTimeUs;
                                                encoderInput.encoder.finishStop();
                                                encoderInput.encoder.stopPending = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Every dropped buffer comes here. The false argument means the buffer
                            // is not rendered.
                            try {
                                encoderInput.encoder.mediaCodec.releaseOutputBuffer(n, false);
                            } catch (MediaCodec.CodecException codecException) {
                                encoderInput.encoder.signalError(1, codecException.getMessage(), codecException);
                                // As above, the break leaves the state switch and skips the
                                // end-of-stream checks.
                                break;
                            }
                        }
                        // The end-of-stream flag (4) ends the stream, except on the first output
                        // when PrematureEndOfStreamVideoQuirk is present; there it is treated as
                        // an ordinary buffer. Without the flag, a stopping input that has a stop
                        // time ends the stream once a timestamp passes the range's upper end.
                        if (!encoderInput.reachedEndOfStream) {
                            if ((bufferInfo.flags & 4) == 0
                                    || encoderInput.isFirstOutput && QuirkRegistry.INSTANCE.getQuirk(PrematureEndOfStreamVideoQuirk.class) != null) {
                                if (encoderInput.isStopping) {
                                    BufferConfig stopOwner = encoderInput.encoder;
                                    if (stopOwner.hasStopTime && bufferInfo.presentationTimeUs > (Long) stopOwner.startStopTimeRange.getUpper()) {
                                        encoderInput.reachEndOfStream();
                                    }
                                }
                            } else {
                                encoderInput.reachEndOfStream();
                            }
                        }
                        // Cleared after the first buffer gets this far, so the premature-end
                        // exception applies to one buffer only.
                        if (encoderInput.isFirstOutput) {
                            encoderInput.isFirstOutput = false;
                        }
                        break;
                    }
                    default:
                        // Any ordinal outside 0 to 8 is reported as a failure with the state's
                        // name.
                        Logger2.fail("Unknown state: ".concat(StringUtils.stateName(encoderInput.encoder.state)));
                        break;
                }
                return;
            }
            case 2: {
                // For kinds 2 and 3, primary is the base text and number the audio-track status: 1
                // is present, 2 is absent and anything else is unknown. The label reads as the
                // text, a middle dot, then the status string.
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.receiver;
                ModeButton modeButton = (ModeButton) this.secondary;
                String string = (String) this.primary;
                int n = this.number;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                StringBuilder stringBuilder = StringUtils.builderOf(string, " \u00b7 ");
                int n3 = n == 1 ? R.string.proof_audio_track_present : (n == 2 ? R.string.proof_audio_track_absent : R.string.proof_audio_track_unknown);
                stringBuilder.append(proofCameraActivity.getString(n3));
                // Kind 2 writes the label to a mode button.
                modeButton.setLabel(stringBuilder.toString());
                return;
            }
            case 3: {
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.receiver;
                MediaItem mediaItem = (MediaItem) this.secondary;
                String string = (String) this.primary;
                int n = this.number;
                // Kind 3 applies only while the activity still shows the same item and is not
                // gone; otherwise the result is thrown away.
                if (proofCameraActivity.currentProof != mediaItem || proofCameraActivity.isActivityGone()) return;
                TextView textView = proofCameraActivity.countText;
                StringBuilder stringBuilder = StringUtils.builderOf(string, " \u00b7 ");
                int n2 = n == 1 ? R.string.proof_audio_track_present : (n == 2 ? R.string.proof_audio_track_absent : R.string.proof_audio_track_unknown);
                stringBuilder.append(proofCameraActivity.getString(n2));
                textView.setText(stringBuilder.toString());
                return;
            }
            case 4: {
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) this.receiver;
                AlertDialogHolder[] alertDialogHolderArray = (AlertDialogHolder[]) this.primary;
                PackageRecord packageRecord = (PackageRecord) this.secondary;
                int n = this.number;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // For kind 4, the dialog is in slot 0 of the array and is dismissed before
                // exporting. The flag passed is true only when number is 2.
                alertDialogHolderArray[0].dismiss();
                String string = packageRecord.name();
                if (n == 2) {
                    z = true;
                }
                proofCameraActivity.exportToPackage(string, z);
                return;
            }
            case 5: {
                ProPaywallPanel proPaywallPanel = (ProPaywallPanel) this.receiver;
                Context context = (Context) this.primary;
                ArrayList arrayList = (ArrayList) this.secondary;
                int n = this.number;
                proPaywallPanel.getClass();
                File file = null;
                try {
                    // Kind 5 builds the archive on the current thread. The result, or null after a
                    // failure, is posted to the main thread with the request number as UiTask code
                    // 15.
                    file = ExportArchive.build(context, arrayList, proPaywallPanel.strings);
                } catch (Exception exception) {
                    // a failed build is reported to the UI as a null file
                }
                new Handler(Looper.getMainLooper()).post(new UiTask(proPaywallPanel, n, file, 15));
                return;
            }
            default: {
                SyncRunner runner = (SyncRunner) this.receiver;
                SyncTarget target = (SyncTarget) this.primary;
                int attempt = this.number;
                Runnable callback = (Runnable) this.secondary;
                // On the default sync path, the store task runs through the guard first. With an
                // active, connected network the target is processed now; with no network, or no
                // connection, a retry task goes to the guard instead.
                GuardedStore guard = (GuardedStore) runner.guard;
                try {
                    GuardedStore store = (GuardedStore) runner.store;
                    Objects.requireNonNull(store);
                    guard.runGuarded(new StoreTask(store, 1));
                    NetworkInfo networkInfo = ((ConnectivityManager) ((Context) runner.context)
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        runner.process(target, attempt);
                    } else {
                        guard.runGuarded(new RetryTask(runner, attempt, target));
                    }
                } catch (SyncException syncException) {
                    RetryScheduler scheduler = (RetryScheduler) runner.scheduler;
                    // A SyncException reschedules the same target with the attempt count raised by
                    // one; for example, attempt 2 becomes 3.
                    attempt++;
                    scheduler.schedule(target, attempt, false);
                } finally {
                    // The callback runs whether the attempt succeeds, is rescheduled or throws.
                    callback.run();
                }
                return;
            }
        }
    }

    /**
     * This constructor takes secondary before primary, the reverse of the generic one below. Kinds
     * 2 and 3 read the view or item from secondary and the text from primary.
     */
    public TaskRunnable2(ProofCameraActivity proofCameraActivity, Object secondary, String primary, int number, int kind) {
        this.kind = kind;
        this.receiver = proofCameraActivity;
        this.secondary = secondary;
        this.primary = primary;
        this.number = number;
    }

    /**
     * The generic form; run() casts each field back according to kind.
     */
    public TaskRunnable2(Object receiver, Object primary, Object secondary, int number, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.primary = primary;
        this.secondary = secondary;
        this.number = number;
    }
}
