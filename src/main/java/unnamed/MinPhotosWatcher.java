package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import java.util.ArrayList;

/**
 * Watches the step dialog's minimum-photos field. When the number changes, the per-photo hint
 * fields are rebuilt to that many (typed text is kept) and the extra-photo hint is shown only
 * while the maximum is above the new minimum.
 */
public final class MinPhotosWatcher implements TextWatcher {
    public final InspectionSetupActivity activity;
    public final int[] displayedMin;
    public final TextView extraHintTitle;
    public final TextInputLayout extraHintLayout;
    public final TextInputEditText maxField;
    public final boolean isEditing;
    public final int stepIndex;
    public final LinearLayout hintContainer;
    public final ArrayList<TextInputLayout> hintLayouts;
    public final ArrayList<TextInputEditText> hintEditTexts;

    public MinPhotosWatcher(InspectionSetupActivity activity, int[] displayedMin, TextView extraHintTitle, TextInputLayout extraHintLayout,
            TextInputEditText maxField, boolean isEditing, int stepIndex, LinearLayout hintContainer,
            ArrayList<TextInputLayout> hintLayouts, ArrayList<TextInputEditText> hintEditTexts) {
        this.activity = activity;
        this.displayedMin = displayedMin;
        this.extraHintTitle = extraHintTitle;
        this.extraHintLayout = extraHintLayout;
        this.maxField = maxField;
        this.isEditing = isEditing;
        this.stepIndex = stepIndex;
        this.hintContainer = hintContainer;
        this.hintLayouts = hintLayouts;
        this.hintEditTexts = hintEditTexts;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int min = InspectionSetupActivity.parseIntOrDefault(0, s == null ? null : s.toString());
        if (min != displayedMin[0]) {
            displayedMin[0] = min;
            boolean known = isEditing && stepIndex >= 0 && stepIndex < activity.steps.size();
            activity.populatePhotoHintFields(hintContainer, hintLayouts, hintEditTexts, known ? activity.steps.get(stepIndex) : null, min);
        }
        InspectionSetupActivity.updateFieldVisibility(extraHintTitle, extraHintLayout, maxField, min);
    }
}
