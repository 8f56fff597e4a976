package unnamed;

import android.content.Context;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The process camera provider: binds a preview and one capture use case to a lifecycle. It hands
 * on to CameraX's ProcessCameraProvider; the lens itself is opened on the camera device.
 */
public class CameraProvider {
    public final CameraRegistry cameraRepository;

    public CameraProvider(ProcessCameraProvider process) {
        this.cameraRepository = new CameraRegistry(process);
    }

    /** How long CameraX may take to start before the provider arrives without it. */
    public static final long CAMERAX_START_TIMEOUT_MS = 3000;

    /**
     * A future of the provider. When CameraX cannot start (no camera service, or not within
     * CAMERAX_START_TIMEOUT_MS) the provider still arrives, without a CameraX provider behind it.
     */
    public static FutureHolder getInstance(ActivityContext activity) {
        Context context = activity.getApplicationContext();
        ListenableFuture<CameraProvider> future = CallbackToFutureAdapter.getFuture(completer -> {
            ListenableFuture<ProcessCameraProvider> process;
            try {
                process = ProcessCameraProvider.getInstance(context);
            } catch (RuntimeException e) {
                completer.set(new CameraProvider(null));
                return "CameraProvider";
            }
            process.addListener(() -> {
                ProcessCameraProvider provider = null;
                try {
                    provider = process.get();
                } catch (Exception e) {
                    Logger2.warn("CameraX is not available: " + e);
                }
                completer.set(new CameraProvider(provider));
            }, Runnable::run);
            Thread timeout = new Thread(() -> {
                try {
                    Thread.sleep(CAMERAX_START_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // A no-op when CameraX already answered: a completer is set only once.
                completer.set(new CameraProvider(null));
            }, "CameraProvider-timeout");
            timeout.setDaemon(true);
            timeout.start();
            return "CameraProvider";
        });
        return new FutureHolder(future);
    }

    /**
     * Opens the selected lens with a frame of the preview's size and binds both use cases.
     * Throws IllegalStateException when there is no CameraX provider to bind to.
     */
    public final LifecycleCamera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview preview, Object captureUseCase) {
        CameraStandIn.open(selector.lensFacing, preview.getResolution());
        synchronized (cameraRepository.lock) {
            cameraRepository.openCameras.add(selector);
        }
        ProcessCameraProvider process = cameraRepository.process;
        if (process == null) {
            throw new IllegalStateException("No CameraX provider to bind the use cases to");
        }
        androidx.camera.core.UseCase capture = captureUseCase instanceof ImageCapture
                ? ((ImageCapture) captureUseCase).delegate
                : ((VideoCapture) captureUseCase).delegate;
        return (LifecycleCamera) process.bindToLifecycle(owner, selector.selector, preview.delegate, capture);
    }
}
