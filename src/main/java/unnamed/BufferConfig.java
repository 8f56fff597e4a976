package unnamed;

import android.media.MediaCodec;
import android.util.Log;
import android.util.Range;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * State of one media encoder (audio or video) around its MediaCodec. States: 1 configured,
 * 2 started, 3 paused, 4 stopping, 5 pending start, 6 pending start paused, 7 pending release,
 * 8 error, 9 released. Pause ranges, the start/stop time range and the pending input requests
 * are tracked to drop and shift buffers.
 */
public final class BufferConfig {
    public final Object lock = new Object();
    public final String tag;
    public final boolean isVideoEncoder;
    public final MediaCodec mediaCodec;
    public final EncoderSource input;
    public final Object encoderConfig;
    public final Object inputTimebase;
    public long stopTimestampUs = -1L;
    public boolean paused;
    public int state = 1;
    public EncoderListener callback;
    public Executor callbackExecutor;
    public boolean flushDisabled;
    public boolean stopInsteadOfFlush;
    public boolean flushed;
    public final ArrayDeque<Range<Long>> pauseRanges = new ArrayDeque<>();
    public long totalPausedDurationUs;
    public Range<Long> startStopTimeRange = Range.create(Long.MAX_VALUE, Long.MAX_VALUE);
    public Range<Long> timeRange = Range.create(0L, Long.MAX_VALUE);
    public boolean stopPending;
    public boolean hasStopTime;
    public Future<?> stopTimeoutFuture;
    public Future<?> stopTimeout;
    public Object pendingOutput;
    public final HashSet<Object> pendingInputs = new HashSet<>();
    public final HashSet<Object> pendingFutures = new HashSet<>();
    public final ConcurrentLinkedQueue<Integer> queue = new ConcurrentLinkedQueue<>();
    public boolean timeLapseRequested;

    public BufferConfig(String tag, boolean isVideoEncoder, MediaCodec mediaCodec, EncoderSource input,
                        Object encoderConfig, Object inputTimebase) {
        this.tag = tag;
        this.isVideoEncoder = isVideoEncoder;
        this.mediaCodec = mediaCodec;
        this.input = input;
        this.encoderConfig = encoderConfig;
        this.inputTimebase = inputTimebase;
    }

    public final void setState(int newState) {
        if (state != newState) {
            Log.d(tag, "Transitioning encoder internal state: " + StringUtils.stateName(state) + " --> "
                    + StringUtils.stateName(newState));
            state = newState;
        }
    }

    public final void startCodec() {
        mediaCodec.start();
        setState(2);
    }

    public final void pauseCodec() {
        setState(3);
    }

    public final void resetCodec() {
        mediaCodec.reset();
        flushed = false;
        queue.clear();
        setState(1);
    }

    public final void releaseInternal() {
        mediaCodec.release();
        setState(9);
    }

    /** Feeds queued input buffer indices to the pending input requests. */
    public final void drain() {
        while (!pendingInputs.isEmpty() && !queue.isEmpty()) {
            Integer index = queue.poll();
            Object request = pendingInputs.iterator().next();
            pendingInputs.remove(request);
            Log.v(tag, "Input buffer " + index + " handed to " + request);
        }
    }

    /** The stop has finished: the stop range is closed and the encoder goes back to configured. */
    public final void completeStop() {
        stopPending = false;
        if (stopTimeout != null) {
            stopTimeout.cancel(false);
            stopTimeout = null;
        }
        pendingOutput = null;
        setState(1);
    }

    /** Completes a pending stop at the recorded stop timestamp. */
    public final void finishStop() {
        completeStop();
    }

    /** Asks the codec for a sync frame as soon as possible. */
    public final void requestKeyFrame() {
        android.os.Bundle params = new android.os.Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
        mediaCodec.setParameters(params);
    }

    /** Suspends or resumes the codec input (PARAMETER_KEY_SUSPEND). */
    public final void setPaused(boolean pause) {
        android.os.Bundle params = new android.os.Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, pause ? 1 : 0);
        mediaCodec.setParameters(params);
        paused = pause;
    }

    public final void signalError(int code, String message, Throwable error) {
        notifyError(code, message, error);
    }

    public final void handleError(int code, String message, Throwable error) {
        notifyError(code, message, error);
    }

    /** Moves to the error state and tells the listener on its executor. */
    public final void notifyError(int code, String message, Throwable error) {
        setState(8);
        EncoderListener listener = callback;
        Executor executor = callbackExecutor;
        if (listener != null && executor != null) {
            Throwable cause = error != null ? error : new IllegalStateException(message);
            executor.execute(() -> listener.onEncodeError(cause));
        }
    }

    /** Video timestamps are shifted by the total pause time once any pause happened. */
    public final boolean shouldAdjustTimestamp() {
        return totalPausedDurationUs > 0;
    }

    public final long adjustTimestamp(long presentationTimeUs) {
        return presentationTimeUs - totalPausedDurationUs;
    }

    /** A future for the next input buffer; it is tracked until it completes or is cancelled. */
    public final ListenableFuture2 createFuture() {
        PendingFuture future = new PendingFuture();
        pendingFutures.add(future);
        future.addListener(() -> pendingFutures.remove(future), Runnable::run);
        return future;
    }

    /** Time-lapse needs a video encoder. */
    public final boolean supportsTimeLapse() {
        return isVideoEncoder;
    }
}
