package unnamed;

import android.util.Size;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.OptionsBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera request configuration: the request template, the target surfaces and the options,
 * including the target rotation and resolution of the output.
 */
public final class CameraConfig {
    public static final ConfigOption SIZE_OPTION = new ConfigOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION);

    public final int templateType;
    public final List surfaces;
    public final ConfigProvider options;

    public CameraConfig(int templateType, List surfaces, ConfigProvider options) {
        this.templateType = templateType;
        this.surfaces = new ArrayList<>(surfaces);
        this.options = options;
    }

    public final Object getOption(ConfigOption option, Object defaultValue) {
        return options.bundle.retrieveOption(option.option, defaultValue);
    }

    /** The target rotation (Surface.ROTATION_*), or the default when none is set. */
    public final int getRotation(int defaultRotation) {
        return options.bundle.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, defaultRotation);
    }
}
