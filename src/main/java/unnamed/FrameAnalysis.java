package unnamed;

/** What analysis found in a camera frame: sharpness and brightness (0..1). */
public final class FrameAnalysis {
    public final float sharpness;
    public final float brightness;

    public FrameAnalysis(float sharpness, float brightness) {
        this.sharpness = sharpness;
        this.brightness = brightness;
    }
}
