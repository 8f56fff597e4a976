package unnamed;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

/** Collects options for a use case (kind 2 preview, 0 analysis, 1 photo capture) and builds it. */
public final class UseCaseBuilder {
    public final int kind;
    public final OptionsBuilder options = OptionsBuilder.create();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    /** Builds the preview use case: CameraX defaults overlaid with the collected options. */
    public final PreviewUseCase build() {
        Preview.Builder builder = new Preview.Builder();
        MutableConfig target = builder.getMutableConfig();
        for (Config.Option<?> option : options.bundle.listOptions()) {
            @SuppressWarnings("unchecked")
            Config.Option<Object> key = (Config.Option<Object>) option;
            target.insertOption(key, options.bundle.retrieveOption(key));
        }
        return new PreviewUseCase(builder.build());
    }
}
