package unnamed;

/**
 * Quality of one camera frame: brightness (0..1), sharpness (mean luma gradient, 0..1), motion
 * and repetition against the previous frame, a combined score and a guidance code for the user
 * (1 too dark, 2 too bright, 3 hold steady, 4 keep moving slowly, 7 good).
 */
public final class FrameQuality {
    public final boolean acceptable;
    public final float score;
    public final float brightness;
    public final float sharpness;
    /** Same value as sharpness; low values mean blur. */
    public final float blurScore;
    public final boolean moving;
    public final boolean duplicate;
    public final int guidanceCode;
    /** Same value as guidanceCode. */
    public final int issue;

    public FrameQuality(boolean acceptable, float score, float brightness, float sharpness,
                        boolean moving, boolean duplicate, int guidanceCode) {
        this.acceptable = acceptable;
        this.score = score;
        this.brightness = brightness;
        this.sharpness = sharpness;
        this.blurScore = sharpness;
        this.moving = moving;
        this.duplicate = duplicate;
        this.guidanceCode = guidanceCode;
        this.issue = guidanceCode;
    }
}
