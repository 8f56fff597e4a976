package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

/**
 * Builds the plain views the code-built screens (attachment preview, paywall panel, report
 * viewer) are made of, and converts dp to pixels.
 */
public abstract class LayoutFactory {
    /** Rounds to whole pixels, e.g. 5dp at density 2.75 gives 14px. */
    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Same as dp. */
    public static int dpToPx(Context context, int value) {
        return dp(context, value);
    }

    /** A vertical, full-width LinearLayout. */
    public static LinearLayout createLinearLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** A vertical column with 16dp side padding, for panel sections. */
    public static LinearLayout createColumn(Context context) {
        LinearLayout column = createLinearLayout(context);
        column.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return column;
    }

    /** A vertical container with 16dp padding on every side, used inside cards. */
    public static LinearLayout createContainer(Context context) {
        LinearLayout container = createLinearLayout(context);
        int padding = dp(context, 16);
        container.setPadding(padding, padding, padding, padding);
        return container;
    }

    /** A horizontal row with its buttons at the end, for dialog footers. */
    public static LinearLayout createFooter(Activity activity) {
        LinearLayout footer = new LinearLayout(activity);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    /**
     * Puts root into a shown dialog as its whole content and stretches the dialog window to the
     * screen.
     */
    public static void attachContent(AlertDialogHolder dialog, LinearLayout root) {
        dialog.inner.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.inner.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** True for short or narrow windows (under 600dp high or 360dp wide). */
    public static boolean isCompact(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.screenHeightDp < 600 || configuration.screenWidthDp < 360;
    }

    /** The paywall uses its compact heading in compact or multi-window layouts. */
    public static boolean isReviewMode(Activity activity) {
        return isCompact(activity) || activity.isInMultiWindowMode();
    }

    /**
     * A filled button uses the primary color with light text; otherwise a transparent button with
     * a 1dp outline and primary text.
     */
    public static void setFilled(MaterialButton button, boolean filled) {
        Context context = button.getContext();
        int primary = ColorResolver.getColor(context, R.color.pf_primary);
        if (filled) {
            button.setBackgroundTintList(ColorStateList.valueOf(primary));
            button.setTextColor(Color.WHITE);
            button.setIconTint(ColorStateList.valueOf(Color.WHITE));
            button.setStrokeWidth(0);
        } else {
            button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button.setTextColor(primary);
            button.setIconTint(ColorStateList.valueOf(ColorResolver.getColor(context, R.color.pf_on_surface)));
            button.setStrokeColor(ColorStateList.valueOf(ColorResolver.getColor(context, R.color.pf_outline)));
            button.setStrokeWidth(dp(context, 1));
        }
    }

    /** setFilled plus rounded 24dp corners and no all-caps text. */
    public static void styleButton(MaterialButton button, boolean filled) {
        setFilled(button, filled);
        button.setCornerRadius(dp(button.getContext(), 24));
        button.setAllCaps(false);
    }
}
