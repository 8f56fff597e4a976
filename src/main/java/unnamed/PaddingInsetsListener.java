package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bar insets on top of the padding it had when the listener was made,
 * so repeated dispatches never add up. Kind 1 also keeps content clear of a display cutout.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;
    public final int kind;

    public PaddingInsetsListener(int start, int top, int end, int bottom, int kind) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int types = WindowInsetsCompat.Type.systemBars();
        if (kind == 1) {
            types |= WindowInsetsCompat.Type.displayCutout();
        }
        Insets bars = insets.getInsets(types);
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        view.setPaddingRelative(start + (rtl ? bars.right : bars.left), top + bars.top,
                end + (rtl ? bars.left : bars.right), bottom + bars.bottom);
        return insets;
    }
}
