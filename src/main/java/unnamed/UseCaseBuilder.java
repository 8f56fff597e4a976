package unnamed;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

/**
 * Collects options for a use case (kind 2 preview, 0 analysis, 1 photo capture, 3 video capture)
 * and builds it.
 */
public final class UseCaseBuilder {
    public final int kind;
    public final OptionsBuilder options = OptionsBuilder.create();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    /** Kind 3: a video capture builder; the recorder goes under the video output option. */
    public UseCaseBuilder(ProofCallback recorder) {
        this.kind = 3;
        options.insert(new ConfigOption(VideoCaptureConfig.OUTPUT_OPTION), recorder);
    }

    /** Copies the collected options over the CameraX builder's defaults. */
    private void applyTo(MutableConfig target) {
        for (Config.Option<?> option : options.bundle.listOptions()) {
            @SuppressWarnings("unchecked")
            Config.Option<Object> key = (Config.Option<Object>) option;
            target.insertOption(key, options.bundle.retrieveOption(key));
        }
    }

    /** The preview use case, as the app's Preview. */
    public final unnamed.Preview buildPreview() {
        return new unnamed.Preview(build().preview);
    }

    /** Kind 1: the photo use case with the collected options (capture mode, target rotation). */
    public final ImageCapture buildImageCapture() {
        androidx.camera.core.ImageCapture.Builder builder = new androidx.camera.core.ImageCapture.Builder();
        applyTo(builder.getMutableConfig());
        return new ImageCapture(builder.build());
    }

    /** Builds the preview use case: CameraX defaults overlaid with the collected options. */
    public final PreviewUseCase build() {
        Preview.Builder builder = new Preview.Builder();
        applyTo(builder.getMutableConfig());
        return new PreviewUseCase(builder.build());
    }
}
