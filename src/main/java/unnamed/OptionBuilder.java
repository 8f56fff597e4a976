package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.ArrayList;

/** Builds a CameraConfig: template type, surfaces and merged options (later values win). */
public final class OptionBuilder {
    public int templateType = -1;
    public final ArrayList<SurfaceReleaser> surfaces = new ArrayList<>();
    private final MutableOptionsBundle options = MutableOptionsBundle.create();

    public final void addSurface(SurfaceReleaser surface) {
        surfaces.add(surface);
    }

    /** Merges options from a ConfigProvider or a CaptureOptionConfig. */
    public final void addOptions(Object config) {
        OptionsBundle bundle = config instanceof CaptureOptionConfig ? ((CaptureOptionConfig) config).provider.bundle
                : config instanceof ConfigProvider ? ((ConfigProvider) config).bundle : null;
        if (bundle == null) {
            return;
        }
        for (Config.Option<?> option : bundle.listOptions()) {
            @SuppressWarnings("unchecked")
            Config.Option<Object> key = (Config.Option<Object>) option;
            options.insertOption(key, bundle.retrieveOption(key));
        }
    }

    public final CameraConfig build() {
        OptionsBuilder snapshot = OptionsBuilder.create();
        for (Config.Option<?> option : options.listOptions()) {
            @SuppressWarnings("unchecked")
            Config.Option<Object> key = (Config.Option<Object>) option;
            snapshot.bundle.insertOption(key, options.retrieveOption(key));
        }
        return new CameraConfig(templateType, surfaces, ConfigProvider.from(snapshot));
    }
}
