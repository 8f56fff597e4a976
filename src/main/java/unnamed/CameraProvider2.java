package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two roles on kind: 0 a video quality selector (qualities in order of preference and a fallback
 * rule), 8 the photo-saved callback of a CameraController, which reports the saved file, or on
 * failure deletes the partial file (unless keepPartial) and reports onPause.
 */
public final class CameraProvider2 implements ImageCapture.OnImageSavedCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean keepPartial;

    public CameraProvider2(int kind, Object first, Object second, boolean keepPartial) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.keepPartial = keepPartial;
    }

    /** A selector trying the qualities in order, then the fallback rule. */
    public static CameraProvider2 fromList(List<VideoQuality> qualities, FallbackRule fallback) {
        for (VideoQuality quality : qualities) {
            if (!VideoQuality.VALID.contains(quality)) {
                throw new IllegalArgumentException("qualities contain invalid quality: " + quality);
            }
        }
        return new CameraProvider2(0, new ArrayList<>(qualities), fallback, false);
    }

    /** The CameraX selector of the kind 0 role. */
    public final QualitySelector toQualitySelector() {
        List<Quality> list = new ArrayList<>();
        for (VideoQuality quality : (List<VideoQuality>) first) {
            list.add(quality.quality);
        }
        FallbackStrategy strategy = ((FallbackRule) second).toStrategy();
        return strategy == null ? QualitySelector.fromOrderedList(list) : QualitySelector.fromOrderedList(list, strategy);
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults results) {
        CameraController controller = (CameraController) first;
        controller.callback.onFileReady((File) second);
    }

    @Override
    public void onError(ImageCaptureException error) {
        CameraController controller = (CameraController) first;
        File file = (File) second;
        Logger2.warn("Photo capture failed: " + error.getMessage());
        if (!keepPartial && file.exists()) {
            file.delete();
        }
        controller.callback.onPause();
    }

    @Override
    public String toString() {
        return kind == 0 ? "QualitySelector{qualities=" + first + ", fallback=" + second + "}" : "PhotoSaved{" + second + "}";
    }
}
