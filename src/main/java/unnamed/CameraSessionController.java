package unnamed;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Camera of the guided capture screen: binds a preview and a photo capture use case to the
 * activity's lifecycle with CameraX, takes photos into files and reports to its listener.
 */
public final class CameraSessionController {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewView previewView;
    public final ExecutorService executor;
    public final CameraSessionListener listener;
    public boolean flashEnabled;
    public CameraLens lensFacing = CameraLens.BACK;
    public float zoomRatio = 1f;
    private ProcessCameraProvider provider;
    private Camera camera;
    private ImageCapture imageCapture;

    public CameraSessionController(Context context, LifecycleOwner lifecycleOwner, PreviewView previewView,
                                   ExecutorService executor, CameraSessionListener listener) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.executor = executor;
        this.listener = listener;
    }

    /** Gets the process camera provider asynchronously and binds the use cases on the main thread. */
    public final void start() {
        ListenableFuture<ProcessCameraProvider> future;
        try {
            future = ProcessCameraProvider.getInstance(context);
        } catch (IllegalStateException e) {
            // CameraX has no camera implementation configured (no CameraXConfig.Provider): the
            // device stand-in serves the photos instead.
            openStandIn();
            return;
        }
        future.addListener(() -> {
            try {
                provider = future.get();
                bindUseCases();
            } catch (Exception e) {
                listener.onCameraStartFailed();
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public final void stop() {
        if (provider != null) {
            provider.unbindAll();
        }
        camera = null;
        imageCapture = null;
    }

    /**
     * Rebinds preview and capture with the current lens and flash setting; without CameraX the
     * stand-in device, once started, is reopened instead.
     */
    public final void bindUseCases() {
        if (provider == null) {
            if (CameraStandIn.isOpen()) {
                openStandIn();
            }
            return;
        }
        try {
            provider.unbindAll();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(flashEnabled ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF)
                    .build();
            CameraSelector selector = lensFacing == CameraLens.FRONT
                    ? CameraSelector.DEFAULT_FRONT_CAMERA : CameraSelector.DEFAULT_BACK_CAMERA;
            camera = provider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture);
            ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
            zoomRatio = zoom != null ? zoom.getZoomRatio() : 1f;
            listener.onPausedChanged(lensFacing == CameraLens.FRONT);
            listener.onProgress(zoomRatio);
            listener.onCameraReady();
        } catch (RuntimeException e) {
            listener.onCameraStartFailed();
        }
    }

    /** Goes back to 1x, or to the lens minimum when that is above 1x. */
    public final void resetZoom() {
        if (camera == null) {
            return;
        }
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        if (zoom == null) {
            return;
        }
        zoomRatio = Math.max(1f, zoom.getMinZoomRatio());
        camera.getCameraControl().setZoomRatio(zoomRatio);
        listener.onProgress(zoomRatio);
    }

    /** Multiplies the zoom ratio by a pinch factor, kept within the camera's range. */
    public final void zoomBy(float scaleFactor) {
        if (camera == null) {
            return;
        }
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        if (zoom == null) {
            return;
        }
        float ratio = zoom.getZoomRatio() * scaleFactor;
        zoomRatio = Math.max(zoom.getMinZoomRatio(), Math.min(ratio, zoom.getMaxZoomRatio()));
        camera.getCameraControl().setZoomRatio(zoomRatio);
        listener.onProgress(zoomRatio);
    }

    /** Opens the stand-in camera device with the current lens, for a host without CameraX. */
    private void openStandIn() {
        CameraStandIn.open(lensFacing == CameraLens.FRONT ? CameraSelector.LENS_FACING_FRONT
                : CameraSelector.LENS_FACING_BACK, null);
        listener.onPausedChanged(lensFacing == CameraLens.FRONT);
        listener.onCameraReady();
    }

    /** Writes a photo to the file; the listener gets onFileReady, or onFinish on failure. */
    public final void takePicture(File file) {
        if (imageCapture == null && CameraStandIn.isOpen()) {
            int rotation = previewView.getDisplay() != null ? previewView.getDisplay().getRotation() : 0;
            executor.execute(() -> {
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    out.write(CameraStandIn.takePicture(rotation));
                } catch (java.io.IOException e) {
                    listener.onFinish();
                    return;
                }
                listener.onFileReady(file);
            });
            return;
        }
        if (imageCapture == null) {
            listener.onFinish();
            return;
        }
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        imageCapture.takePicture(options, executor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults results) {
                listener.onFileReady(file);
            }

            @Override
            public void onError(ImageCaptureException exception) {
                listener.onFinish();
            }
        });
    }
}
