// Stand-in for the camera device (there is no camera under Robolectric or on a test host): opening
// a lens, taking a picture, the preview frame size and, for a screen that analyses frames, a
// stream of YUV_420_888 frames of the preview's size to its analyzer (as CameraX hands them over)
// and the bound camera's info and control. The scene drifts a little from frame to frame like a
// hand-held camera's, so no two pictures are alike; a picture is a real JPEG of one such frame.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** The one open camera of the process: its lens and the size of its preview frames. */
public final class CameraStandIn {
    /** CameraX's default preview size (4:3) when the preview asks for none. */
    public static final Size DEFAULT_PREVIEW_SIZE = new Size(1280, 960);
    /** Analysis frames come at 10 per second. */
    private static final long FRAME_INTERVAL_MS = 100L;

    private static int lensFacing = -1;
    private static Size previewSize = DEFAULT_PREVIEW_SIZE;
    /** Frames and pictures taken so far: the scene's drift follows it. */
    private static int frameNumber;
    private static Thread stream;
    private static Device camera;

    private CameraStandIn() {
    }

    /** Opens the lens (CameraSelector lens facing) for a preview of the given size. */
    public static synchronized void open(int facing, Size size) {
        lensFacing = facing;
        previewSize = size != null ? size : DEFAULT_PREVIEW_SIZE;
    }

    /** Closes the lens; a frame stream ends with it. */
    public static synchronized void close() {
        lensFacing = -1;
        stream = null;
        camera = null;
    }

    public static synchronized boolean isOpen() {
        return lensFacing != -1;
    }

    /** The camera bound by the last bind, or null when none is open. */
    public static synchronized Camera camera() {
        return camera;
    }

    /** The stand-in sensor is mounted like most back cameras: turned 90 degrees. */
    public static final int SENSOR_ORIENTATION = 90;

    private static synchronized int nextFrame() {
        return frameNumber++;
    }

    /**
     * Luma (0..255) of the scene at a sensor pixel in frame n: a checkerboard backdrop and a
     * bright disc that drifts sideways by a few pixels a frame.
     */
    private static int luma(int x, int y, int n, int width, int height) {
        int tile = Math.max(1, height / 24);
        int backdrop = ((x / tile + y / tile) & 1) == 0 ? 96 : 144;
        float cx = width / 2f + (n * 3 % (width / 4)) - width / 8f;
        float r = Math.min(width, height) / 6f;
        float dx = x - cx;
        float dy = y - height / 2f;
        return dx * dx + dy * dy <= r * r ? 235 : backdrop;
    }

    /**
     * Takes a picture: one frame of the preview's size, turned upright for the target Surface
     * rotation 0..3 as a camera HAL would, encoded as JPEG.
     */
    public static byte[] takePicture(int targetRotation) {
        Size size;
        synchronized (CameraStandIn.class) {
            size = previewSize;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        int n = nextFrame();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = luma(x, y, n, width, height);
                pixels[y * width + x] = 0xFF000000 | l << 16 | l << 8 | l;
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        int degrees = ((SENSOR_ORIENTATION - 90 * targetRotation) % 360 + 360) % 360;
        if (degrees != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), turn, true);
            frame.recycle();
            frame = turned;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }

    /**
     * Binds the analysis of a screen: opens the lens and streams frames of the preview's size to
     * the analyzer on its executor while the owner is started, one at a time (a frame that comes
     * while the last one is still open is dropped, as with CameraX's keep-only-latest). The
     * stream ends when the camera closes, the owner is destroyed or the executor shuts down.
     */
    public static Camera bind(LifecycleOwner owner, int facing, Size size, Executor executor,
                              ImageAnalysis.Analyzer analyzer, int targetRotation) {
        open(facing, size);
        Device device = new Device(facing);
        int rotation = device.getSensorRotationDegrees(targetRotation);
        Thread thread = new Thread(() -> {
            Frame last = null;
            while (true) {
                synchronized (CameraStandIn.class) {
                    if (stream != Thread.currentThread()) {
                        return;
                    }
                }
                Lifecycle.State state = owner.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (state.isAtLeast(Lifecycle.State.STARTED) && (last == null || last.closed)) {
                    Frame frame = new Frame(previewSize, nextFrame(), rotation);
                    try {
                        executor.execute(() -> analyzer.analyze(frame));
                    } catch (RejectedExecutionException e) {
                        return;
                    }
                    last = frame;
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "CameraStandIn-frames");
        thread.setDaemon(true);
        synchronized (CameraStandIn.class) {
            stream = thread;
            camera = device;
        }
        thread.start();
        return device;
    }

    /** One YUV_420_888 frame: a full Y plane and U, V planes at half width and height. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final int rotation;
        private final PlaneProxy[] planes;
        private Rect crop;
        volatile boolean closed;

        Frame(Size size, int n, int rotation) {
            width = size.getWidth();
            height = size.getHeight();
            this.rotation = rotation;
            crop = new Rect(0, 0, width, height);
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int x = 0; x < width; x++) {
                    y[row * width + x] = (byte) luma(x, row, n, width, height);
                }
            }
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[] {plane(y, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        }

        private static PlaneProxy plane(byte[] data, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return new PlaneProxy() {
                public int getRowStride() {
                    return rowStride;
                }

                public int getPixelStride() {
                    return 1;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        public void close() {
            closed = true;
        }

        public Rect getCropRect() {
            return new Rect(crop);
        }

        public void setCropRect(Rect rect) {
            crop = rect == null ? new Rect(0, 0, width, height) : new Rect(rect);
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public PlaneProxy[] getPlanes() {
            return planes;
        }

        public ImageInfo getImageInfo() {
            return this;
        }

        /** No platform Image backs a stand-in frame. */
        public Image getImage() {
            return null;
        }

        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getRotationDegrees() {
            return rotation;
        }

        public void populateExifData(ExifData.Builder exif) {
            exif.setOrientationDegrees(rotation);
        }
    }

    /**
     * The bound camera as CameraX sees one: a fixed 1x lens without flash, focus motor or
     * exposure compensation, open while bound.
     */
    private static final class Device implements Camera, CameraInfo, CameraControl {
        private final int facing;
        private final MutableLiveData<androidx.camera.core.ZoomState> zoom;

        Device(int facing) {
            this.facing = facing;
            ZoomState state = new ZoomState(1f, 1f);
            state.setZoomRatio(1f);
            zoom = new MutableLiveData<>(state);
        }

        public CameraControl getCameraControl() {
            return this;
        }

        public CameraInfo getCameraInfo() {
            return this;
        }

        public CameraConfig getExtendedConfig() {
            return CameraConfigs.defaultConfig();
        }

        public int getSensorRotationDegrees() {
            return getSensorRotationDegrees(0);
        }

        /** Rotation that turns a frame upright for a display at Surface rotation 0..3. */
        public int getSensorRotationDegrees(int relativeRotation) {
            int display = 90 * relativeRotation;
            int degrees = facing == CameraSelector.LENS_FACING_FRONT
                    ? SENSOR_ORIENTATION + display : SENSOR_ORIENTATION - display;
            return (degrees % 360 + 360) % 360;
        }

        public boolean hasFlashUnit() {
            return false;
        }

        public LiveData<Integer> getTorchState() {
            return new MutableLiveData<>(TorchState.OFF);
        }

        public LiveData<androidx.camera.core.ZoomState> getZoomState() {
            return zoom;
        }

        public ExposureState getExposureState() {
            return new ExposureState() {
                public int getExposureCompensationIndex() {
                    return 0;
                }

                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        public LiveData<CameraState> getCameraState() {
            return new MutableLiveData<>(CameraState.create(isOpen() ? CameraState.Type.OPEN : CameraState.Type.CLOSED));
        }

        public String getImplementationType() {
            return IMPLEMENTATION_TYPE_FAKE;
        }

        public CameraSelector getCameraSelector() {
            return new CameraSelector.Builder().requireLensFacing(facing).build();
        }

        public int getLensFacing() {
            return facing;
        }

        public ListenableFuture<Void> enableTorch(boolean torch) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }

        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.create(false));
        }

        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        /** Moves the zoom within the lens's range; a ratio outside it fails the future. */
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            androidx.camera.core.ZoomState current = zoom.getValue();
            ZoomState next = new ZoomState(current.getMaxZoomRatio(), current.getMinZoomRatio());
            try {
                next.setZoomRatio(ratio);
            } catch (IllegalArgumentException e) {
                return Futures.immediateFailedFuture(e);
            }
            zoom.postValue(next);
            return Futures.immediateFuture(null);
        }

        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            if (linearZoom < 0f || linearZoom > 1f) {
                return Futures.immediateFailedFuture(new IllegalArgumentException("Requested linearZoom " + linearZoom + " is not within valid range [0..1]"));
            }
            androidx.camera.core.ZoomState current = zoom.getValue();
            float min = current.getMinZoomRatio();
            float max = current.getMaxZoomRatio();
            return setZoomRatio(min == max ? min : 1f / (1f / min + linearZoom * (1f / max - 1f / min)));
        }

        public ListenableFuture<Integer> setExposureCompensationIndex(int index) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("ExposureCompensation is not supported"));
        }
    }
}
