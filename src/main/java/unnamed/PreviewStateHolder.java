package unnamed;

import android.graphics.Rect;
import android.util.Size;

/**
 * The transform that fits camera frames into the preview: the frame resolution and the crop
 * of it to show. Implementations read it when they lay out their surface.
 */
public final class PreviewStateHolder {
    public Size resolution;
    public Rect cropRect;
}
