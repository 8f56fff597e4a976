package unnamed;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

/**
 * Watches the app's audio recordings (API 29+). When any of them is silenced by the system the
 * stream's error listener is told, so recording without sound does not go unnoticed.
 */
public final class RoutingCallback extends AudioManager.AudioRecordingCallback {
    public final StreamState state;

    public RoutingCallback(StreamState state) {
        this.state = state;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        ErrorListener listener = state.errorListener;
        if (listener == null || android.os.Build.VERSION.SDK_INT < 29) {
            return;
        }
        for (AudioRecordingConfiguration config : configs) {
            if (config.isClientSilenced()) {
                listener.onError(new IllegalStateException("Audio recording is silenced by the system"));
                return;
            }
        }
    }
}
