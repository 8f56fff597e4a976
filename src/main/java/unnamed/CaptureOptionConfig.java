package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

/** Camera2 capture request options carried in a use case config; kind 17 is the Camera2 set. */
public final class CaptureOptionConfig {
    public final int kind;
    public final ConfigProvider provider;

    public CaptureOptionConfig(int kind, ConfigProvider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    /** The config key under which a capture request key's value is stored. */
    public static ConfigOption optionFor(CaptureRequest.Key<?> key) {
        return new ConfigOption(Config.Option.create("camera2.captureRequest.option." + key.getName(), Object.class, key));
    }
}
