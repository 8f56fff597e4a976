package unnamed;

import android.graphics.RectF;

/**
 * The empty rectangle (0, 0, 0, 0), used where no destination area applies.
 */
public final class EmptyRect {
    public static final RectF EMPTY = new RectF();

    private EmptyRect() {
    }
}
