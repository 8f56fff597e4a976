package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;

/** Watches the step dialog's maximum-photos field and shows the extra-photo hint while max is above min. */
public final class MaxPhotosWatcher implements TextWatcher {
    public final InspectionSetupActivity activity;
    public final TextInputEditText minField;
    public final TextView extraHintTitle;
    public final TextInputLayout extraHintLayout;
    public final TextInputEditText maxField;

    public MaxPhotosWatcher(InspectionSetupActivity activity, TextInputEditText minField, TextView extraHintTitle,
            TextInputLayout extraHintLayout, TextInputEditText maxField) {
        this.activity = activity;
        this.minField = minField;
        this.extraHintTitle = extraHintTitle;
        this.extraHintLayout = extraHintLayout;
        this.maxField = maxField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int min = InspectionSetupActivity.parseIntOrDefault(0, minField != null && minField.getText() != null ? minField.getText().toString() : null);
        InspectionSetupActivity.updateFieldVisibility(extraHintTitle, extraHintLayout, maxField, min);
    }
}
