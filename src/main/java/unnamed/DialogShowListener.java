package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import java.util.ArrayList;

/**
 * Wires the step dialog once it is shown. Save checks the label, reads min and max (max is raised
 * to min), the per-photo hints and the extra hint, then replaces the edited step or appends a new
 * one. Delete, shown only when editing, removes the step. Both redraw the steps and close the
 * dialog; a missing label keeps it open with an error on the label field.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final InspectionSetupActivity activity;
    public final TextView deleteView;
    public final boolean isEditing;
    public final int stepIndex;
    public final AlertDialogHolder dialog;
    public final TextInputEditText labelField;
    public final TextInputEditText hintField;
    public final TextInputEditText minField;
    public final TextInputEditText maxField;
    public final ArrayList<TextInputEditText> photoHintFields;
    public final TextInputEditText extraHintField;
    public final TextInputLayout labelLayout;
    public final TextInputLayout minLayout;
    public final TextInputLayout maxLayout;
    public final TextInputLayout hintLayout;
    public final TextInputLayout extraHintLayout;
    public final ArrayList<TextInputLayout> photoHintLayouts;

    public DialogShowListener(InspectionSetupActivity activity, TextView deleteView, boolean isEditing, int stepIndex, AlertDialogHolder dialog,
            TextInputEditText labelField, TextInputEditText hintField, TextInputEditText minField, TextInputEditText maxField,
            ArrayList<TextInputEditText> photoHintFields, TextInputEditText extraHintField, TextInputLayout labelLayout,
            TextInputLayout minLayout, TextInputLayout maxLayout, TextInputLayout hintLayout, TextInputLayout extraHintLayout,
            ArrayList<TextInputLayout> photoHintLayouts) {
        this.activity = activity;
        this.deleteView = deleteView;
        this.isEditing = isEditing;
        this.stepIndex = stepIndex;
        this.dialog = dialog;
        this.labelField = labelField;
        this.hintField = hintField;
        this.minField = minField;
        this.maxField = maxField;
        this.photoHintFields = photoHintFields;
        this.extraHintField = extraHintField;
        this.labelLayout = labelLayout;
        this.minLayout = minLayout;
        this.maxLayout = maxLayout;
        this.hintLayout = hintLayout;
        this.extraHintLayout = extraHintLayout;
        this.photoHintLayouts = photoHintLayouts;
    }

    private static String text(TextInputEditText field) {
        return field != null && field.getText() != null ? field.getText().toString().trim() : "";
    }

    @Override
    public void onShow(DialogInterface d) {
        if (deleteView != null && isEditing) {
            deleteView.setOnClickListener(v -> {
                if (stepIndex >= 0 && stepIndex < activity.steps.size()) {
                    activity.steps.remove(stepIndex);
                }
                activity.renderSteps();
                dialog.dismiss();
            });
        }
        Button save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (save != null) {
            save.setOnClickListener(this::save);
        }
    }

    private void save(View v) {
        String label = text(labelField);
        if (labelLayout != null) {
            labelLayout.setError(null);
        }
        if (label.isEmpty()) {
            if (labelLayout != null) {
                labelLayout.setError(labelLayout.getHint());
            }
            return;
        }
        int min = InspectionSetupActivity.parseIntOrDefault(0, text(minField));
        int max = Math.max(min, InspectionSetupActivity.parseIntOrDefault(Math.max(1, min), text(maxField)));
        ArrayList<String> hints = new ArrayList<>();
        for (String h : InspectionSetupActivity.readEditTexts(photoHintFields)) {
            if (!h.isEmpty()) {
                hints.add(h);
            }
        }
        String extraHint = max > min ? text(extraHintField) : "";
        boolean editing = isEditing && stepIndex >= 0 && stepIndex < activity.steps.size();
        LayoutSpec old = editing ? activity.steps.get(stepIndex) : null;
        String id = old != null ? old.id : "step_" + System.currentTimeMillis();
        // An edited step keeps its built-in flag and string ids, so report texts stay translated.
        LayoutSpec step = new LayoutSpec(id, label, text(hintField), min, max, hints, extraHint,
                old != null && old.enabled, old != null ? old.countA : 0, old != null ? old.countB : 0,
                old != null ? old.countC : 0, old != null ? old.countD : 0);
        if (editing) {
            activity.steps.set(stepIndex, step);
        } else {
            activity.steps.add(step);
        }
        activity.renderSteps();
        dialog.dismiss();
    }
}
