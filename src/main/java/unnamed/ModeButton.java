package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velretor.photoflowinspector.proofcamera.R;

/**
 * A tappable action row: icon, title (labelView) and a description below it. Disabled rows
 * ignore taps; the owner dims them.
 */
public final class ModeButton extends LinearLayout {
    public final TextView labelView;
    public final TextView descriptionView;

    public ModeButton(Context context, int iconRes, String title, String description, Runnable onClick) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(Math.round(56 * context.getResources().getDisplayMetrics().density));
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            setBackgroundResource(ripple.resourceId);
        }
        addView(CardLayoutHelper.createIcon(context, iconRes), new LayoutParams(pad * 2, pad * 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextSize(16f);
        labelView.setTextColor(ColorResolver.getColor(context, R.color.pf_on_surface));
        labelView.setText(title);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(13f);
        descriptionView.setText(description);
        descriptionView.setVisibility(description == null || description.isEmpty() ? GONE : VISIBLE);
        texts.addView(labelView);
        texts.addView(descriptionView);
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(pad);
        addView(texts, textParams);
        setClickable(true);
        setOnClickListener(v -> {
            if (isEnabled() && onClick != null) {
                onClick.run();
            }
        });
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
}
