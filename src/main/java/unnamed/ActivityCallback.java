package unnamed;

import android.graphics.RectF;
import android.widget.Toast;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Callbacks of the AI scan screen. Kind 0: camera permission result; 1: location permission
 * result; 2: the frame analyzer (detection, then the auto scan coordinator, which takes the frame
 * as a manual capture when one was asked for, or the hold-steady check); 3: a new heading
 * relative to the anchored front.
 */
public final class ActivityCallback implements ValueConsumer, ImageAnalysis.Analyzer {
    public final AutoScanCaptureActivity activity;
    public final int kind;

    public ActivityCallback(AutoScanCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        AutoScanCaptureActivity a = activity;
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) {
                    FutureHolder future = ProcessCameraProviderHolder.getInstance(a);
                    future.addListener(new TaskRunnable4(a, 12, future), ContextCompat.getMainExecutor(a));
                    a.requestLocationPermission();
                } else {
                    Toast.makeText(a, R.string.capture_camera_permission_required, Toast.LENGTH_LONG).show();
                    a.finish();
                }
                break;
            case 1: {
                Map results = (Map) value;
                boolean granted = results != null
                        && (Boolean.TRUE.equals(results.get("android.permission.ACCESS_FINE_LOCATION"))
                        || Boolean.TRUE.equals(results.get("android.permission.ACCESS_COARSE_LOCATION")));
                if (!granted) {
                    Toast.makeText(a, R.string.capture_location_permission_optional, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                float[] heading = (float[]) value;
                AutoScanCoordinator coordinator = a.coordinator;
                if (coordinator != null) {
                    long now = System.currentTimeMillis();
                    boolean reliable = heading[1] > 0f;
                    synchronized (coordinator) {
                        coordinator.heading = heading[0];
                        coordinator.headingAvailable = true;
                        coordinator.headingReliable = reliable;
                    }
                    coordinator.updateHeading(heading[0], reliable, now);
                    coordinator.updateSectorTracker(now);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Kind 2: runs detection and the scan logic on one frame, then releases the image. */
    @Override
    public void analyze(ImageProxy proxy) {
        AutoScanCaptureActivity a = activity;
        try {
            CameraFrame frame = new CameraFrame(new ProxyImage(proxy), proxy.getWidth(), proxy.getHeight(),
                    proxy.getImageInfo().getRotationDegrees());
            RectF vehicle = a.detectVehicleTarget(frame);
            AutoScanCoordinator coordinator = a.coordinator;
            if (a.autoScanActive && coordinator != null && !coordinator.session.isComplete()) {
                StabilizedTarget stable = a.lastStabilizedTarget;
                VehicleDetection detection = stable == null ? null : new VehicleDetection(stable);
                if (a.captureInFlight) {
                    // The manual capture asked for by the fallback button takes this frame.
                    try {
                        coordinator.processManualCapture(frame, vehicle, detection, new CaptureSink(a));
                    } finally {
                        a.captureInFlight = false;
                        a.runOnUiThread(() -> a.manualFallbackButton.setEnabled(true));
                    }
                } else {
                    coordinator.processAutoFrame(frame, vehicle, detection, a.detector != null, new CaptureSink(a));
                }
            } else {
                a.evaluateHoldFrame(frame);
            }
        } finally {
            proxy.close();
        }
    }

    /** A CameraX image seen as a scan image. */
    private static final class ProxyImage implements CloseableImage {
        private final ImageProxy proxy;

        ProxyImage(ImageProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public int getFormat() {
            return proxy.getFormat();
        }

        @Override
        public ImagePlane[] getPlanes() {
            ImageProxy.PlaneProxy[] planes = proxy.getPlanes();
            ImagePlane[] out = new ImagePlane[planes.length];
            for (int i = 0; i < planes.length; i++) {
                ImageProxy.PlaneProxy plane = planes[i];
                out[i] = new ImagePlane() {
                    @Override
                    public ByteBuffer buffer() {
                        return plane.getBuffer();
                    }

                    @Override
                    public int rowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int pixelStride() {
                        return plane.getPixelStride();
                    }
                };
            }
            return out;
        }

        @Override
        public void close() {
            proxy.close();
        }
    }
}
