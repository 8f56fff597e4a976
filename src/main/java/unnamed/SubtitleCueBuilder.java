package unnamed;

/**
 * Collects a text cue while its region's text is built; the placement fields start unset
 * (-3.4028235E38F, Integer.MIN_VALUE) until the region fills them in.
 */
public final class SubtitleCueBuilder {
    public CharSequence text;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public float size = -3.4028235E38F;
    public float textSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public SubtitleCue build() {
        return new SubtitleCue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE,
                textSizeType, textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F, 0);
    }
}
