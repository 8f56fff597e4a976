package unnamed;

import java.util.concurrent.Future;

/**
 * A video recorder as its video source state moves it: sourceState is the source state (1 active, 2
 * inactive while streaming, 3 inactive), activeRecording the recording being written (null when none), inProgressItem the
 * proof item waiting for that recording's result, setupRetry a pending setup retry, sourceTimeout the pending source
 * timeout, and videoEncoder the video encoder.
 */
public final class VideoSourceRecorder {
    public int sourceState = 1;
    public Object activeRecording;
    public ProofItem inProgressItem;
    public RetryTask setupRetry;
    public boolean needsReset;
    public Future sourceTimeout;
    public BufferConfig videoEncoder;

    /**
     * Resets the recorder with no recording: the pending timeout is dropped and the encoder goes
     * back to its configured state, or is released for good when no set-up follows.
     */
    public final void resetVideo(boolean setUpAgain) {
        if (sourceTimeout != null) {
            sourceTimeout.cancel(false);
            sourceTimeout = null;
        }
        needsReset = false;
        BufferConfig encoder = videoEncoder;
        if (encoder != null) {
            if (setUpAgain) {
                encoder.resetCodec();
            } else {
                encoder.releaseInternal();
                videoEncoder = null;
            }
        }
    }

    /** Ends the item's recording with an error code (4: source inactive) and the cause, if any. */
    public final void finishWithError(ProofItem item, int errorCode, Throwable cause) {
        if (item == inProgressItem) {
            inProgressItem = null;
        }
        item.resultListener.accept(new ProofResult(System.currentTimeMillis(), errorCode, cause));
    }

    /** Stops the encoder's input once the source is gone: the stop completes at once. */
    public static void stopEncoderInput(BufferConfig encoder) {
        synchronized (encoder.lock) {
            encoder.completeStop();
        }
    }
}
