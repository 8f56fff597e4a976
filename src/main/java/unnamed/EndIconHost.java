package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The end part of a text field: holds the end icon button next to the field's text input layout.
 * End icon delegates read the layout and icon view from here.
 */
public class EndIconHost extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    /** Custom content shown in the end area (for example suffix text); null when there is none. */
    public Object customContent;

    public EndIconHost(TextInputLayout textInputLayout) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.endIconView = new CheckableImageButton(getContext());
        endIconView.setVisibility(View.GONE);
        addView(endIconView);
    }

    /** True while both this area and the icon are shown. */
    public boolean isEndIconVisible() {
        return getVisibility() == View.VISIBLE && endIconView.getVisibility() == View.VISIBLE;
    }

    public void setIconVisible(boolean visible) {
        endIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the icon's checked state and refreshes its drawable state to match. */
    public void updateIconState(boolean checked) {
        endIconView.setChecked(checked);
        endIconView.refreshDrawableState();
    }
}
