package unnamed;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide camera provider. registry holds CameraX's provider when the platform has a
 * camera implementation, otherwise the camera device itself serves; its unbindAll releases every
 * bound use case.
 */
public final class ProcessCameraProviderHolder {
    public final CameraRegistry registry;

    public ProcessCameraProviderHolder(ProcessCameraProvider provider) {
        this.registry = new CameraRegistry(provider);
    }

    /** Completes with a holder once CameraX has initialised, or at once without CameraX. */
    public static FutureHolder getInstance(Context context) {
        try {
            return new FutureHolder(Futures.transform(ProcessCameraProvider.getInstance(context),
                    ProcessCameraProviderHolder::new, MoreExecutors.directExecutor()));
        } catch (IllegalStateException e) {
            // CameraX has no camera implementation configured: the camera device is used directly.
            return new FutureHolder(Futures.immediateFuture(new ProcessCameraProviderHolder(null)));
        }
    }

    /** Every camera that can be opened (without CameraX, the one the device has open). */
    public final List<LensFacing> availableCameras() {
        ArrayList<LensFacing> cameras = new ArrayList<>();
        if (registry.process == null) {
            Camera open = CameraStandIn.camera();
            if (open != null) {
                cameras.add(new LensFacing(open.getCameraInfo()));
            }
            return cameras;
        }
        for (CameraInfo info : registry.process.getAvailableCameraInfos()) {
            cameras.add(new LensFacing(info));
        }
        return cameras;
    }

    /**
     * Binds preview and analysis to the owner's lifecycle on the selected camera. Without CameraX
     * the camera device streams the analysis frames itself.
     */
    public final Camera bindToLifecycle(LifecycleOwner owner, CameraFilterSet selector,
                                        PreviewUseCase preview, ImageAnalysisUseCase analysis) {
        synchronized (analysis.analyzerLock) {
            if (analysis.analyzer != null && analysis.executor != null) {
                analysis.useCase.setAnalyzer(analysis.executor, analysis.analyzer);
            }
        }
        if (registry.process == null) {
            Integer facing = selector.selector.getLensFacing();
            synchronized (registry.lock) {
                registry.openCameras.add(selector);
            }
            return CameraStandIn.bind(owner, facing == null ? CameraSelector.LENS_FACING_BACK : facing,
                    new Preview(preview.preview).getResolution(),
                    analysis.executor, analysis.analyzer, analysis.useCase.getTargetRotation());
        }
        UseCase[] useCases = {preview.preview, analysis.useCase};
        return registry.process.bindToLifecycle(owner, selector.selector, useCases);
    }
}
