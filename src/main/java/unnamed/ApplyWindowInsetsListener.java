package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listeners. Kind 1 pads the target view (the screen's controls overlay) by the
 * system bars and display cutout, keeping its own padding from the layout.
 */
public final class ApplyWindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View target;
    private final int baseLeft;
    private final int baseTop;
    private final int baseRight;
    private final int baseBottom;

    public ApplyWindowInsetsListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
        this.baseLeft = target == null ? 0 : target.getPaddingLeft();
        this.baseTop = target == null ? 0 : target.getPaddingTop();
        this.baseRight = target == null ? 0 : target.getPaddingRight();
        this.baseBottom = target == null ? 0 : target.getPaddingBottom();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        if (target != null) {
            target.setPadding(baseLeft + bars.left, baseTop + bars.top, baseRight + bars.right, baseBottom + bars.bottom);
        }
        return insets;
    }
}
