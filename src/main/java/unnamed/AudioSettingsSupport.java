package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The sample rates audio capture commonly supports, in ascending order. */
public final class AudioSettingsSupport {
    public static final List<Integer> SUPPORTED = Collections.unmodifiableList(
            Arrays.asList(8000, 11025, 16000, 22050, 32000, 44100, 48000));

    private AudioSettingsSupport() {
    }
}
