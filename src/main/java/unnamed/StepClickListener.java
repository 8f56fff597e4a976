package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;

/**
 * A click on a step control. On the setup screen the row (kind 0) and its edit button (kind 1)
 * open the step dialog (index -1 adds a step), kind 2 asks for a name and saves the steps as a
 * template, and kind 3 checks the session name and steps, asks for the subject fields and starts
 * the inspection. On the session review a thumbnail (kind 0) opens the step's photos full
 * screen, and the row (kind 1) opens the step's photo review.
 */
public final class StepClickListener implements View.OnClickListener {
    public final Object host;
    public final int stepIndex;
    public final int kind;

    public StepClickListener(Object host, int stepIndex, int kind) {
        this.host = host;
        this.stepIndex = stepIndex;
        this.kind = kind;
    }

    private static void askTemplateName(InspectionSetupActivity setup) {
        View content = setup.getLayoutInflater().inflate(R.layout.dialog_template_name, null);
        TextInputLayout layout = content.findViewById(R.id.inputLayout);
        TextInputEditText name = content.findViewById(R.id.etName);
        if (layout != null) {
            layout.setHint(setup.getString(R.string.setup_menu_template));
        }
        if (name != null && setup.template != null && setup.template.userSaved) {
            name.setText(setup.template.name);
        }
        AlertDialogHolder dialog = new AlertDialogBuilder(setup, 0).setTitle(R.string.setup_menu_template).setView(content)
                .setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_save, null).create();
        // The save button is wired after show so a rejected name keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ClickActionListener(setup, name, layout, dialog, 0)));
        dialog.show();
    }

    private static void startInspection(InspectionSetupActivity setup) {
        String name = setup.sessionNameInput != null && setup.sessionNameInput.getText() != null
                ? setup.sessionNameInput.getText().toString().trim() : "";
        if (name.isEmpty()) {
            if (setup.sessionNameInput != null) {
                setup.sessionNameInput.setError(setup.getString(R.string.setup_session_name_required));
            }
            Toast.makeText(setup, R.string.setup_session_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        PairHolder steps = setup.buildStepLabelsState();
        if (steps.primary.isEmpty()) {
            Toast.makeText(setup, R.string.setup_add_step_first, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogHelper.show(setup, R.string.session_metadata_title, R.string.session_metadata_message,
                new CaptureDispatcher(setup, name, steps.primary, steps.secondary, 2));
    }

    @Override
    public void onClick(View v) {
        if (host instanceof InspectionSetupActivity) {
            InspectionSetupActivity setup = (InspectionSetupActivity) host;
            if (kind == 2) {
                askTemplateName(setup);
            } else if (kind == 3) {
                startInspection(setup);
            } else {
                setup.showStepDialog(stepIndex);
            }
            return;
        }
        SessionReviewActivity activity = (SessionReviewActivity) host;
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(activity, PhotoPreviewActivity.class);
                intent.putExtra("extra_preview_scope", "step_only");
                intent.putExtra("extra_start_index", 0);
                break;
            default:
                intent = new Intent(activity, StepPhotoReviewActivity.class);
        }
        intent.putExtra("extra_session_id", activity.sessionId);
        intent.putExtra("extra_step_index", stepIndex);
        activity.startActivity(intent);
    }
}
