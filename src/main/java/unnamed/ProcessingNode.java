package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The second node of the photo pipeline. On its executor each image becomes JPEG bytes, is
 * checked, optionally redrawn through a bitmap (needsBitmap, or YUV input), saved to a file and
 * reported as a SaveOutcome to resultListener. Capture results that reach it carry no image and
 * are ignored. On LEGACY devices JPEGs are always redrawn, because their metadata is unreliable.
 */
public final class ProcessingNode {
    public final Executor executor;
    public final QuirkSet quirks;
    public final boolean needsBitmap;
    public CaptureOutputSpec inputSpec;
    public PacketConverter packetConverter;
    public TaggedHolder encodeStep;
    public ImageStep firstImageStep;
    public DiskWriter diskStep;
    public BitmapEncoder bitmapEncoder;
    public ResultConverter resultConverter;
    public ImageStep secondImageStep;
    public BitmapDecoder bitmapStep;
    /** Receives each SaveOutcome, or the Throwable of a failed capture. */
    public Consumer<Object> resultListener;

    public ProcessingNode(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        Integer level = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        boolean legacy = level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        this.quirks = new QuirkSet(legacy ? Collections.singleton("IncorrectJpegMetadataQuirk")
                : Collections.<String>emptySet());
        this.needsBitmap = quirks.contains("IncorrectJpegMetadataQuirk");
    }

    public void process(Object input) {
        if (!(input instanceof Image)) {
            return;
        }
        executor.execute(() -> {
            Image image = (Image) input;
            Object result;
            try {
                Object bytes = packetConverter.apply(image);
                bytes = firstImageStep.apply(bytes);
                if (bitmapStep != null) {
                    bytes = bitmapEncoder.apply(bitmapStep.apply(bytes));
                }
                bytes = secondImageStep.apply(bytes);
                result = resultConverter.apply(diskStep.apply(bytes));
            } catch (RuntimeException e) {
                result = e;
            } finally {
                image.close();
            }
            deliver(result);
        });
    }

    public void fail(Throwable error) {
        executor.execute(() -> deliver(error));
    }

    private void deliver(Object result) {
        Consumer<Object> listener = resultListener;
        if (listener != null) {
            listener.accept(result);
        }
    }
}
