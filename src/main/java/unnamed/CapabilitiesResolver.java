package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Works out the audio capabilities: element 0 is the max channel count, the rest the supported
 * encodings (sorted). A plugged HDMI sink reports its own; otherwise stereo PCM, plus the
 * encodings of the routed or connected HDMI/digital devices.
 */
public final class CapabilitiesResolver {
    /**
     * The most channels each surround encoding carries, for an HDMI sink that names its encodings
     * but not its channel count.
     */
    public static final DefaultTable defaults;

    static {
        Map<Integer, Integer> maxChannels = new HashMap<>();
        maxChannels.put(AudioFormat.ENCODING_AC3, 6);
        maxChannels.put(AudioFormat.ENCODING_E_AC3, 8);
        maxChannels.put(AudioFormat.ENCODING_E_AC3_JOC, 8);
        maxChannels.put(AudioFormat.ENCODING_AC4, 10);
        maxChannels.put(AudioFormat.ENCODING_DOLBY_TRUEHD, 8);
        maxChannels.put(AudioFormat.ENCODING_DTS, 6);
        maxChannels.put(AudioFormat.ENCODING_DTS_HD, 10);
        defaults = new DefaultTable(maxChannels);
    }

    private CapabilitiesResolver() {
    }

    public static int[] resolve(Context context, Intent intent, Object attributes, Object routing, List devices) {
        TreeSet<Integer> encodings = new TreeSet<>();
        int channels = 2;
        encodings.add(AudioFormat.ENCODING_PCM_16BIT);
        if (intent != null && AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())
                && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            int[] hdmi = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
            int fallbackChannels = 2;
            if (hdmi != null) {
                for (int e : hdmi) {
                    encodings.add(e);
                    fallbackChannels = Math.max(fallbackChannels, defaults.get(e, 2));
                }
            }
            channels = intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, fallbackChannels);
        } else {
            for (Object o : devices) {
                AudioDeviceInfo device = (AudioDeviceInfo) o;
                boolean digital = device.getType() == AudioDeviceInfo.TYPE_HDMI
                        || device.getType() == AudioDeviceInfo.TYPE_HDMI_ARC
                        || device.getType() == AudioDeviceInfo.TYPE_HDMI_EARC;
                if (digital || device.equals(routing)) {
                    for (int e : device.getEncodings()) {
                        encodings.add(e);
                    }
                    for (int c : device.getChannelCounts()) {
                        channels = Math.max(channels, c);
                    }
                }
            }
        }
        int[] result = new int[encodings.size() + 1];
        result[0] = channels;
        int i = 1;
        for (int e : encodings) {
            result[i++] = e;
        }
        return result;
    }
}
