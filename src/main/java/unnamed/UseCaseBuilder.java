package unnamed;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.PreviewConfig;

/** Collects options for a use case (kind 2 preview, 0 analysis, 1 photo capture) and builds it. */
public final class UseCaseBuilder {
    public final int kind;
    public final OptionsBuilder options = OptionsBuilder.create();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    /** Builds the preview use case from the collected options. */
    public final PreviewUseCase build() {
        PreviewConfig config = new PreviewConfig(OptionsBundle.from(options.bundle));
        return new PreviewUseCase(Preview.Builder.fromConfig(config).build());
    }
}
