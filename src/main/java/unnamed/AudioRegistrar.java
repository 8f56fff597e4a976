package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Registers and unregisters audio recording callbacks with the AudioManager. */
public final class AudioRegistrar {
    private AudioRegistrar() {
    }

    public static void register(Context context, ErrorListener listener, RoutingCallback callback) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            callback.state.errorListener = listener;
            manager.registerAudioRecordingCallback(callback, null);
        }
    }

    public static void unregister(Context context, RoutingCallback callback) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.unregisterAudioRecordingCallback(callback);
        }
    }
}
