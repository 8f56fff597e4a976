package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Re-probes audio output capabilities when the routed device changes and reports each new set
 * of capabilities once to its listener.
 */
public final class CapabilitiesReceiver {
    public final Context context;
    public final OutputAttributes attributes;
    public final Consumer<Object> listener;
    public AudioDeviceInfo routedDevice;
    public Object capabilities;

    public CapabilitiesReceiver(Context context, OutputAttributes attributes, Consumer<Object> listener) {
        this.context = context;
        this.attributes = attributes;
        this.listener = listener;
    }

    /** The output devices currently connected. */
    public final List listDevices() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Arrays.asList(audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
    }

    public final void onCapabilitiesChanged(Object newCapabilities) {
        boolean same = newCapabilities instanceof int[] && capabilities instanceof int[]
                ? Arrays.equals((int[]) newCapabilities, (int[]) capabilities)
                : java.util.Objects.equals(newCapabilities, capabilities);
        if (!same) {
            capabilities = newCapabilities;
            listener.accept(newCapabilities);
        }
    }
}
