package unnamed;

import android.util.Size;

/** Size arithmetic. */
public final class SizeUtil {
    private SizeUtil() {
    }

    public static int area(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
