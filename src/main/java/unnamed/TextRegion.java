package unnamed;

/**
 * A subtitle region: where its cues sit (position and line as viewport fractions), its size,
 * and the text size and writing direction of its text.
 */
public final class TextRegion {
    public final String id;
    public final float position;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float width;
    public final float height;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;

    public TextRegion(String id, float position, float line, int lineType, int lineAnchor, float width,
            float height, int textSizeType, float textSize, int verticalType) {
        this.id = id;
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.width = width;
        this.height = height;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
    }
}
