package unnamed;

import android.hardware.camera2.params.InputConfiguration;

/** The input of a reprocessable capture session (impl.platform is the platform's). */
public final class InputConfig {
    public final Impl impl;

    public InputConfig(int width, int height, int format) {
        this.impl = new Impl(new InputConfiguration(width, height, format));
    }

    public static final class Impl {
        public final InputConfiguration platform;

        public Impl(InputConfiguration platform) {
            this.platform = platform;
        }
    }
}
