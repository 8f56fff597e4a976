package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.velretor.photoflowinspector.proofcamera.R;

/** End icon that shows or hides the password in the field; the icon is checked while shown. */
public class PasswordEndIconDelegate extends EndIconDelegate {
    private EditText editText;
    private final View.OnClickListener toggle = v -> {
        if (editText == null) {
            return;
        }
        int selection = editText.getSelectionEnd();
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        host.updateIconState(hidden);
    };

    public PasswordEndIconDelegate(EndIconHost host) {
        super(host);
    }

    @Override
    public int getIconResId() {
        return R.drawable.design_password_eye;
    }

    @Override
    public int getIconTypeId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public boolean isRetainCheckState() {
        return true;
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        this.editText = editText;
        host.updateIconState(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public View.OnClickListener getIconClickListener() {
        return toggle;
    }
}
