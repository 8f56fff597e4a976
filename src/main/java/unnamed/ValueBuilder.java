package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Five loosely typed slots. Kind 0 builds audio settings (first format, second capture rate,
 * third encode rate, fourth channel count, fifth source); other kinds only carry values, e.g.
 * first holding the SurfaceEdge an output belongs to.
 */
public final class ValueBuilder {
    private static final String[] AUDIO_NAMES = {"audioFormat", "captureSampleRate", "encodeSampleRate", "channelCount", "audioSource"};

    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public ValueBuilder(int kind) {
        this.kind = kind;
    }

    /** The named settings; throws naming every slot still unset (null or -1). */
    public final Map<String, Object> build() {
        Object[] values = {first, second, third, fourth, fifth};
        Map<String, Object> settings = new LinkedHashMap<>();
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null || Integer.valueOf(-1).equals(values[i])) {
                missing.append(' ').append(AUDIO_NAMES[i]);
            }
            settings.put(AUDIO_NAMES[i], values[i]);
        }
        if (missing.length() > 0) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return settings;
    }
}
