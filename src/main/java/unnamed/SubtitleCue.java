package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

/**
 * One subtitle cue: either text or a bitmap, with its placement in the viewport. Fractions are
 * of the viewport; -3.4028235E38F (minus Float.MAX_VALUE) and Integer.MIN_VALUE mean unset.
 */
public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;
    public final int zIndex;

    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
            Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet,
            int windowColor, int verticalType, float shearDegrees, int zIndex) {
        // A cue carries text or a bitmap, never both.
        if (text != null && bitmap != null) {
            throw new IllegalArgumentException("A cue has either text or a bitmap");
        }
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.zIndex = zIndex;
    }

    /** The cue as a Bundle, to be parcelled with other cues; text is kept as plain text. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putCharSequence("0", text.toString());
        }
        if (textAlignment != null) {
            bundle.putSerializable("1", textAlignment);
        }
        if (multiRowAlignment != null) {
            bundle.putSerializable("2", multiRowAlignment);
        }
        if (bitmap != null) {
            bundle.putParcelable("3", bitmap);
        }
        bundle.putFloat("4", line);
        bundle.putInt("5", lineType);
        bundle.putInt("6", lineAnchor);
        bundle.putFloat("7", position);
        bundle.putInt("8", positionAnchor);
        bundle.putInt("9", textSizeType);
        bundle.putFloat("a", textSize);
        bundle.putFloat("b", size);
        bundle.putFloat("c", bitmapHeight);
        bundle.putBoolean("d", windowColorSet);
        bundle.putInt("e", windowColor);
        bundle.putInt("f", verticalType);
        bundle.putFloat("g", shearDegrees);
        bundle.putInt("h", zIndex);
        return bundle;
    }
}
