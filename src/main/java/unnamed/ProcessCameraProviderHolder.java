package unnamed;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide CameraX camera provider. registry is the provider itself, whose unbindAll
 * releases every bound use case.
 */
public final class ProcessCameraProviderHolder {
    public final ProcessCameraProvider registry;

    public ProcessCameraProviderHolder(ProcessCameraProvider provider) {
        this.registry = provider;
    }

    /** Completes with a holder once CameraX has initialised. */
    public static FutureHolder getInstance(Context context) {
        try {
            return new FutureHolder(Futures.transform(ProcessCameraProvider.getInstance(context),
                    ProcessCameraProviderHolder::new, MoreExecutors.directExecutor()));
        } catch (IllegalStateException e) {
            // CameraX has no camera implementation configured: the future fails instead.
            return new FutureHolder(Futures.immediateFailedFuture(e));
        }
    }

    /** Every camera CameraX can open. */
    public final List<LensFacing> availableCameras() {
        ArrayList<LensFacing> cameras = new ArrayList<>();
        for (CameraInfo info : registry.getAvailableCameraInfos()) {
            cameras.add(new LensFacing(info));
        }
        return cameras;
    }

    /** Binds preview and analysis to the owner's lifecycle on the selected camera. */
    public final LifecycleCamera bindToLifecycle(LifecycleOwner owner, CameraFilterSet selector,
                                                 PreviewUseCase preview, ImageAnalysisUseCase analysis) {
        synchronized (analysis.analyzerLock) {
            if (analysis.analyzer != null && analysis.executor != null) {
                analysis.useCase.setAnalyzer(analysis.executor, analysis.analyzer);
            }
        }
        UseCase[] useCases = {preview.preview, analysis.useCase};
        return (LifecycleCamera) registry.bindToLifecycle(owner, selector.selector, useCases);
    }
}
