/*
 * Builds card-style UI inside a vertical LinearLayout: outlined flat cards with rounded corners,
 * inset dividers, tinted icons and action rows, all sized in dp and coloured from app colour
 * resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.velretor.photoflowinspector.proofcamera.R;

public abstract class CardLayoutHelper {
    public static MaterialCardView addCardView(LinearLayout container) {
        Context context = container.getContext();
        MaterialCardView materialCardView = new MaterialCardView(context);
        materialCardView.setCardBackgroundColor(ColorResolver.getColor(context, R.color.pf_card));
        materialCardView.setStrokeColor(ColorResolver.getColor(context, R.color.pf_outline_variant));
        materialCardView.setStrokeWidth(LayoutFactory.dpToPx(context, 1));
        materialCardView.setCardElevation(0.0f);
        materialCardView.setRadius(LayoutFactory.dpToPx(context, 16));
        // Clipping to the outline keeps child content inside the 16 dp rounded corners.
        materialCardView.setClipToOutline(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card is full width and as tall as
        // its content, with 12 dp between stacked cards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = LayoutFactory.dpToPx(context, 12);
        container.addView(materialCardView, layoutParams);
        return materialCardView;
    }

    public static void addDivider(LinearLayout container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(ColorResolver.getColor(container.getContext(), R.color.pf_outline_variant));
        // A 1 dp full-width line, inset 16 dp from each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, LayoutFactory.dpToPx(container.getContext(), 1));
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(LayoutFactory.dpToPx(container.getContext(), 16), 0, LayoutFactory.dpToPx(container.getContext(), 16), 0);
        container.addView(view, layoutParams);
    }

    public static LinearLayout addCardSection(LinearLayout container) {
        MaterialCardView card = addCardView(container);
        // Returns the inner container rather than the card, so callers add their rows inside the
        // card.
        LinearLayout section = LayoutFactory.createContainer(container.getContext());
        card.addView(section);
        return section;
    }

    public static ImageView createIcon(Context context, int iconRes) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setColorFilter(ColorResolver.getColor(context, R.color.pf_primary));
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the decorative icon.
        icon.setImportantForAccessibility(2);
        return icon;
    }

    public static ModeButton addActionRow(LinearLayout container, int iconRes, String title, String description, Runnable onClick) {
        ModeButton row = new ModeButton(container.getContext(), iconRes, title, description, onClick);
        // Rows span the container's width and wrap their content height.
        container.addView(row, new LinearLayout.LayoutParams(-1, -2));
        return row;
    }
}
