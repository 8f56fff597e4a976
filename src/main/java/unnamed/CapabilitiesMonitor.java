package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Watches the audio output capabilities (HDMI plug and device changes) for the playback
 * attributes and routed device, and reports each change once.
 */
public final class CapabilitiesMonitor {
    public final Context context;
    public final AudioAttributes attributes;
    public final AudioDeviceInfo routing;
    public final Consumer<int[]> listener;
    public int[] capabilities;

    public CapabilitiesMonitor(Context context, AudioAttributes attributes, AudioDeviceInfo routing, Consumer<int[]> listener) {
        this.context = context;
        this.attributes = attributes;
        this.routing = routing;
        this.listener = listener;
    }

    /** The current output devices. */
    public List currentDevices() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Arrays.asList(audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
    }

    public void onCapabilitiesChanged(int[] newCapabilities) {
        if (!Arrays.equals(newCapabilities, capabilities)) {
            capabilities = newCapabilities;
            listener.accept(newCapabilities);
        }
    }
}
