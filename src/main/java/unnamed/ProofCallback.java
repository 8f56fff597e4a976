package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.video.Recorder;

/**
 * The video recorder: its CameraX Recorder (built from the media settings and encoder choices)
 * and the recording state machine the encoder and audio callbacks drive. States: 0 configuring,
 * 1 pending recording, 2 pending paused, 3 idling, 4 recording, 5 paused, 6 stopping,
 * 7 resetting, 8 error. It is also the sink of proof errors reported by ProofVideoTask.
 */
public final class ProofCallback {
    /** Encoder choice: the platform's default encoder. */
    public static final int PRIMARY_DEFAULT = 0;
    /** Encoder choice for a second stream: the default encoder, but software when needed. */
    public static final int SECONDARY_DEFAULT = 1;

    public final RecorderConfig config;
    public final int videoEncoder;
    public final int audioEncoder;
    public final int fallbackEncoder;
    public final Recorder recorder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 3;
    public int pendingState = 3;
    public Object inProgressRecording;
    public Object pendingRecording;
    public boolean silenced;
    public double audioLevel;
    public ProofResult lastResult;

    public ProofCallback(RecorderConfig config, int videoEncoder, int audioEncoder, int fallbackEncoder) {
        this.config = config;
        this.videoEncoder = videoEncoder;
        this.audioEncoder = audioEncoder;
        this.fallbackEncoder = fallbackEncoder;
        Recorder.Builder builder = new Recorder.Builder();
        VideoSettings video = config.videoSettings;
        if (video.qualitySelector != null) {
            builder.setQualitySelector(video.qualitySelector.toQualitySelector());
        }
        if (video.aspectRatio >= 0) {
            builder.setAspectRatio(video.aspectRatio);
        }
        // An open upper bound means "let the encoder choose"; only a real cap becomes the target.
        if (video.bitrate != null && (Integer) video.bitrate.getUpper() < Integer.MAX_VALUE) {
            builder.setTargetVideoEncodingBitRate((Integer) video.bitrate.getUpper());
        }
        this.recorder = builder.build();
    }

    /** Moves to a new state; leaving 4/5 without a pending recording drops the in-progress one. */
    public final synchronized void updateState(int newState) {
        Log.d("Recorder", "Transitioning Recorder internal state: " + state + " --> " + newState);
        state = newState;
        if (newState != 4 && newState != 5 && newState != 6) {
            inProgressRecording = null;
        }
        if (newState == 3 && pendingRecording != null) {
            inProgressRecording = pendingRecording;
            pendingRecording = null;
        }
    }

    /**
     * Re-publishes the status of the in-progress recording after a change such as the audio
     * source going silent; when there is none the state is only logged.
     */
    public final synchronized void updateState(boolean notify) {
        if (inProgressRecording == null) {
            Log.d("Recorder", "No in-progress recording to update");
            return;
        }
        if (notify) {
            Log.d("Recorder", "Recording status: state " + state + ", silenced " + silenced + ", level " + audioLevel);
        }
    }

    /** Hands a failed proof step to the item's result listener, on the main thread. */
    public final void reportError(ProofItem item, long timestamp, int scope, Throwable error) {
        ProofResult result = new ProofResult(timestamp, scope, error);
        lastResult = result;
        Log.w("Recorder", "Proof step failed in scope " + scope, error);
        handler.post(new SwitchRunnable(item, 22, result));
    }
}
