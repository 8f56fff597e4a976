package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

/** The options of a video use case; the recorder (ProofCallback) is stored under OUTPUT_OPTION. */
public final class VideoCaptureConfig {
    public static final Config.Option<Object> OUTPUT_OPTION =
            Config.Option.create("camerax.video.VideoCapture.videoOutput", Object.class);

    public final OptionsBundle options;

    public VideoCaptureConfig(OptionsBundle options) {
        this.options = options;
    }

    public final ProofCallback getVideoOutput() {
        return (ProofCallback) options.retrieveOption(OUTPUT_OPTION);
    }
}
