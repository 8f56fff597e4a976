package unnamed;

import android.content.Context;

/** Unit conversion. */
public final class Dimensions {
    private Dimensions() {
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
