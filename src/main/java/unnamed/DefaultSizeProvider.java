package unnamed;

import android.util.Size;

import java.util.ArrayList;

/**
 * Default supported capture sizes: the configured target resolution when one is set, else
 * common 4:3 and 16:9 sizes from large to small.
 */
public final class DefaultSizeProvider implements CaptureSizeProvider {
    @Override
    public ArrayList getSupportedSizes(CaptureConfig captureConfig) {
        ArrayList<Size> sizes = new ArrayList<>();
        Object target = captureConfig.retrieveOption(CameraConfig.SIZE_OPTION, null);
        if (target instanceof Size) {
            sizes.add((Size) target);
        }
        int[][] defaults = {{4032, 3024}, {3840, 2160}, {1920, 1440}, {1920, 1080}, {1280, 960}, {1280, 720}, {640, 480}};
        for (int[] d : defaults) {
            Size size = new Size(d[0], d[1]);
            if (!sizes.contains(size)) {
                sizes.add(size);
            }
        }
        return sizes;
    }
}
