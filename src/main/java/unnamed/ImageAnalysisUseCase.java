package unnamed;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;

import java.util.concurrent.Executor;

/**
 * An image analysis use case (CameraX ImageAnalysis). The analyzer and executor are stored under
 * analyzerLock; state 1 means active. The analyzer is attached to CameraX when bound.
 */
public final class ImageAnalysisUseCase {
    public final Object analyzerLock = new Object();
    public final ImageAnalysis useCase;
    public AnalyzerAdapter analyzerAdapter;
    public ImageAnalysis.Analyzer analyzer;
    public Executor executor;
    public int state;

    public ImageAnalysisUseCase(ImageAnalysisConfig config) {
        // CameraX defaults (target class and name) overlaid with the configured options.
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        MutableConfig target = builder.getMutableConfig();
        for (Config.Option<?> option : config.config.listOptions()) {
            @SuppressWarnings("unchecked")
            Config.Option<Object> key = (Config.Option<Object>) option;
            target.insertOption(key, config.config.retrieveOption(key));
        }
        this.useCase = builder.build();
    }

    /** Marks the use case active; an analyzer already stored is (re)attached. */
    public final void notifyActive() {
        if (analyzer != null && executor != null) {
            useCase.setAnalyzer(executor, analyzer);
        }
    }
}
