package unnamed;

import android.graphics.RectF;

/**
 * A detection box mapped onto the preview view, with the geometry used: the mapping mode (fill or
 * fit), the rotated image size, the scale, the image offset, the displayed image rect, the view
 * rect and the visible part of the image.
 */
public final class BoxMapping {
    public final RectF mappedBox;
    public final int mappingMode;
    public final float rotatedWidth;
    public final float rotatedHeight;
    public final float scale;
    public final float dx;
    public final float dy;
    public final RectF displayRect;
    public final RectF previewViewRect;
    public final RectF visiblePreviewRect;

    public BoxMapping(RectF mappedBox, int mappingMode, float rotatedWidth, float rotatedHeight, float scale,
                      float dx, float dy, RectF displayRect, RectF previewViewRect, RectF visiblePreviewRect) {
        this.mappedBox = mappedBox;
        this.mappingMode = mappingMode;
        this.rotatedWidth = rotatedWidth;
        this.rotatedHeight = rotatedHeight;
        this.scale = scale;
        this.dx = dx;
        this.dy = dy;
        this.displayRect = displayRect;
        this.previewViewRect = previewViewRect;
        this.visiblePreviewRect = visiblePreviewRect;
    }
}
