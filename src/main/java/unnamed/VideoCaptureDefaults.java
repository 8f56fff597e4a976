package unnamed;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

/** The default options of a video use case: natural rotation and the 16:9 aspect ratio. */
public final class VideoCaptureDefaults {
    public final OptionsBundle config;

    public VideoCaptureDefaults() {
        MutableOptionsBundle bundle = MutableOptionsBundle.create();
        bundle.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, 0);
        bundle.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, androidx.camera.core.AspectRatio.RATIO_16_9);
        config = OptionsBundle.from(bundle);
    }
}
