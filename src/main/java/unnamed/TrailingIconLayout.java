package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon area that owns its delegate: it applies the delegate's icon, description and listeners,
 * and watches the attached EditText so the delegate hears text changes.
 */
public final class TrailingIconLayout extends EndIconHost {
    public final IconTextWatcher textWatcher = new IconTextWatcher(this);
    public EditText editText;
    public EndIconDelegate delegate;

    public TrailingIconLayout(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public EndIconDelegate getDelegate() {
        return delegate;
    }

    /** Installs the delegate's icon, content description and listeners on the icon and field. */
    public void refreshDelegate(EndIconDelegate delegate) {
        this.delegate = delegate;
        int iconRes = delegate.getIconResId();
        endIconView.setImageResource(iconRes);
        int descriptionRes = delegate.getIconTypeId();
        endIconView.setContentDescription(descriptionRes != 0 ? getResources().getText(descriptionRes) : null);
        View.OnClickListener click = delegate.getIconClickListener();
        endIconView.setOnClickListener(click);
        endIconView.setOnFocusChangeListener(delegate.getIconFocusListener());
        View.OnFocusChangeListener editFocus = delegate.getEditFocusListener();
        if (editText != null && editFocus != null) {
            editText.setOnFocusChangeListener(editFocus);
        }
        setIconVisible(iconRes != 0);
    }
}
