package unnamed;

import android.media.MediaFormat;

/**
 * The controller of a capture or playback loop. Work is requested through {@link #dispatcher} and
 * {@link #messageHandler}; {@link #events} reports to listeners; {@link #callbackRegistry} holds
 * the camera callbacks; {@link #slots} are the per-stream controllers, each with its
 * {@link #config}. The state flags say whether capture runs, a stop is pending, or the owner is
 * resumed.
 */
public class CaptureController implements FormatListener {
    public MessagePool dispatcher;
    public MessagePool messageHandler;
    public EventDispatcher events;
    public CallbackRegistry callbackRegistry;
    public CaptureController requestProcessor;
    public CaptureController[] slots = new CaptureController[0];
    public Object config;
    public boolean captureActive;
    public boolean stopPending;
    public boolean resumed;
    public boolean released;
    public Format2 outputFormat;
    public long outputFormatTimeUs = -9223372036854775807L;

    /** Records the format decoded frames now have. */
    @Override
    public void onOutputFormat(long presentationTimeUs, long releaseTimeNs, Format2 format, MediaFormat mediaFormat) {
        this.outputFormat = format;
        this.outputFormatTimeUs = presentationTimeUs;
    }

    /** Stops taking requests and releases the per-stream controllers. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        captureActive = false;
        for (CaptureController slot : slots) {
            if (slot != null && slot != this) {
                slot.release();
            }
        }
    }
}
