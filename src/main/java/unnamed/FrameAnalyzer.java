package unnamed;

import java.nio.ByteBuffer;

/**
 * Two roles. Kind 1 rates camera frames from a sparse grid of luma samples: brightness, sharpness
 * (mean absolute neighbour difference) and change against the previous frame. The no-argument
 * form is a width/height pair used when mapping rotated sizes.
 */
public final class FrameAnalyzer {
    private static final int GRID_W = 48;
    private static final int GRID_H = 36;
    public final int kind;
    public float width;
    public float height;
    private float[] previous;

    public FrameAnalyzer() {
        this.kind = 0;
    }

    public FrameAnalyzer(int kind) {
        this.kind = kind;
    }

    public final synchronized FrameQuality analyze(CameraFrame frame) {
        float[] luma = sample(frame);
        if (luma == null) {
            return new FrameQuality(false, 0f, 0f, 0f, false, false, 3);
        }
        float sum = 0f;
        float gradient = 0f;
        int gradientCount = 0;
        for (int y = 0; y < GRID_H; y++) {
            for (int x = 0; x < GRID_W; x++) {
                float v = luma[y * GRID_W + x];
                sum += v;
                if (x + 1 < GRID_W) {
                    gradient += Math.abs(v - luma[y * GRID_W + x + 1]);
                    gradientCount++;
                }
                if (y + 1 < GRID_H) {
                    gradient += Math.abs(v - luma[(y + 1) * GRID_W + x]);
                    gradientCount++;
                }
            }
        }
        float brightness = sum / luma.length;
        float sharpness = gradientCount == 0 ? 0f : gradient / gradientCount;
        float change = -1f;
        if (previous != null) {
            float diff = 0f;
            for (int i = 0; i < luma.length; i++) {
                diff += Math.abs(luma[i] - previous[i]);
            }
            change = diff / luma.length;
        }
        previous = luma;
        boolean moving = change > 0.08f;
        boolean duplicate = change >= 0f && change < 0.006f;
        int code;
        if (brightness < 0.12f) {
            code = 1;
        } else if (brightness > 0.94f) {
            code = 2;
        } else if (moving || sharpness < 0.014f) {
            code = 3;
        } else if (duplicate) {
            code = 4;
        } else {
            code = 7;
        }
        float exposure = 1f - Math.min(1f, Math.abs(brightness - 0.5f) * 2f);
        float sharp = Math.min(1f, sharpness / 0.06f);
        float score = exposure * 0.4f + sharp * 0.5f + (moving ? 0f : 0.1f);
        boolean acceptable = code == 7 || code == 4;
        return new FrameQuality(acceptable, score, brightness, sharpness, moving, duplicate, code);
    }

    /** Luma samples (0..1) on a fixed grid from the first plane, or null without pixels. */
    private static float[] sample(CameraFrame frame) {
        if (frame == null || frame.image == null || frame.width <= 0 || frame.height <= 0) {
            return null;
        }
        ImagePlane[] planes = frame.image.getPlanes();
        if (planes == null || planes.length == 0 || frame.image.getFormat() == 256) {
            return null;
        }
        ByteBuffer buffer = planes[0].buffer();
        int rowStride = planes[0].rowStride();
        int pixelStride = Math.max(1, planes[0].pixelStride());
        float[] out = new float[GRID_W * GRID_H];
        for (int gy = 0; gy < GRID_H; gy++) {
            int y = (int) ((gy + 0.5f) * frame.height / GRID_H);
            for (int gx = 0; gx < GRID_W; gx++) {
                int x = (int) ((gx + 0.5f) * frame.width / GRID_W);
                int index = y * rowStride + x * pixelStride;
                out[gy * GRID_W + gx] = index < buffer.limit() ? (buffer.get(index) & 0xFF) / 255f : 0f;
            }
        }
        return out;
    }
}
