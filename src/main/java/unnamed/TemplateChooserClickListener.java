/*
 * Handles clicks on a saved template in the chooser screen. Index 0 asks for confirmation before
 * deleting the template, and the positive button hands the delete to a CopyMessageListener. Any
 * other index logs a selection event and a debug routing line. It then either opens the guided
 * setup screen with the template's details as extras, or shows a dialog asking for a session name
 * prefilled from the template name and today's date. That dialog's buttons get no listeners here;
 * a TemplateDialogShowListener attached before show takes over once the dialog is visible.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class TemplateChooserClickListener implements View.OnClickListener {
    public final int index;
    public final TemplateChooserActivity activity;
    public final ProofCameraResult template;

    public TemplateChooserClickListener(TemplateChooserActivity activity, ProofCameraResult template, int index) {
        this.index = index;
        this.activity = activity;
        this.template = template;
    }

    @Override
    public final void onClick(View v) {
        switch(this.index) {
            case 0: {
                // Confirm deleting the template
                TemplateChooserActivity chooser = this.activity;
                AlertDialogBuilder builder = new AlertDialogBuilder(chooser, R.style.ThemeOverlay_PhotoFlowInspector_Dialog_Neutral);
                builder.setTitle(R.string.template_delete_dialog_title);
                Object[] args = new Object[1];
                args[0] = this.template.name;
                // The message is formatted with the template name as its only argument.
                builder.params.message = chooser.getString(R.string.template_delete_dialog_message, args);
                // Cancel has no listener, so it only closes the dialog.
                AlertDialogHolder deleteDialog = builder.setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.common_delete, new CopyMessageListener(chooser, this.template, 10))
                        .create();
                deleteDialog.show();
                chooser.styleDialogBackground(deleteDialog);
                break;
            }
            default: {
                String flowMode = this.activity.flowMode;
                String templateName = this.template.name;
                ArrayList steps = this.template.steps;
                // Step count is sent as 0 when the template has no step list, so a null list never
                // reaches size().
                AnalyticsLogger.logEvent(this.activity, AnalyticsLogger.params("flow_mode", flowMode, "template_id", this.template.id, "template_name", templateName, "step_count", steps != null ? steps.size() : 0), "template_selected");

                String sourceTemplateId = this.template.sourceTemplateId;
                // The logged route is fixed to manual capture. Only the reason varies: it depends
                // on whether sourceTemplateId has non-blank text, which marks an edited copy
                // rather than a template the user created. A null source id is logged as an empty
                // string.
                Log.d("TemplateChooserActivity", "AI Scan routing launchPoint=template_selection route=" + "MANUAL_CAPTURE_REQUIRED" + " flowMode=" + this.activity.flowMode + " templateId=" + this.template.id + " sourceTemplateId=" + (sourceTemplateId != null ? sourceTemplateId : "") + " builtIn=" + this.template.builtIn + " reason=" + (sourceTemplateId != null && !sourceTemplateId.trim().isEmpty() ? "user_edited_template_requires_manual_capture" : "user_created_template_requires_manual_capture"));

                // Only the guided-setup flow mode opens the setup screen. Any other mode, null
                // included, goes to the naming dialog, since equals is called on the literal.
                if("flow_guided_setup".equals(this.activity.flowMode)) {
                    Intent intent = new Intent(this.activity, InspectionSetupActivity.class);
                    intent.putExtra("extra_template_id", this.template.id);
                    intent.putExtra("extra_template_name", templateName);
                    // A missing description is sent as an empty string, so this extra is never
                    // null.
                    intent.putExtra("extra_template_description", this.template.description != null ? this.template.description : "");
                    intent.putExtra("extra_template_source", "user_saved");
                    this.activity.startActivity(intent);
                }
                else {
                    // Ask for a session name before starting from the template
                    View dialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_template_name, null);
                    TextInputLayout inputLayout = (TextInputLayout) dialogView.findViewById(R.id.inputLayout);
                    TextInputEditText nameInput = (TextInputEditText) dialogView.findViewById(R.id.etName);
                    // Both views are null-checked because findViewById may return null. Without
                    // them the dialog still opens, just without hints or prefilled text.
                    if(inputLayout != null) {
                        inputLayout.setHint(this.activity.getString(R.string.setup_session_name_hint));
                        inputLayout.setHelperText(this.activity.getString(R.string.template_session_name_helper));
                    }

                    String dateText = new SimpleDateFormat(this.activity.getString(R.string.session_date_format), Locale.getDefault()).format(new Date());
                    // A null or blank name falls back to the saved-template badge text, so a name
                    // of only spaces gives the same session name as no name at all. Either way,
                    // the date is combined in through the same string resource.
                    String trimmedName = templateName == null ? "" : templateName.trim();
                    String sessionName;
                    if(trimmedName.isEmpty()) {
                        sessionName = this.activity.getString(R.string.session_name_template_fallback, this.activity.getString(R.string.template_badge_saved), dateText);
                    }
                    else {
                        sessionName = this.activity.getString(R.string.session_name_template_fallback, trimmedName, dateText);
                    }

                    if(nameInput != null) {
                        nameInput.setText(sessionName);
                        if(nameInput.getText() != null) {
                            // Puts the cursor at the end of the prefilled name.
                            nameInput.setSelection(nameInput.getText().length());
                        }
                    }

                    AlertDialogBuilder startBuilder = new AlertDialogBuilder(this.activity, R.style.ThemeOverlay_PhotoFlowInspector_Dialog_Neutral);
                    startBuilder.setTitle(R.string.template_dialog_start_title);
                    startBuilder.setMessage(R.string.template_dialog_start_message);
                    // Continue gets no listener here. The show listener below receives the dialog,
                    // the name input, the layout and the template, and handles the button from
                    // there.
                    AlertDialogHolder startDialog = startBuilder.setView(dialogView).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_continue, null).create();
                    startDialog.setOnShowListener(new TemplateDialogShowListener(this.activity, startDialog, nameInput, inputLayout, this.template));
                    startDialog.show();
                    this.activity.styleDialogBackground(startDialog);
                }
            }
        }
    }
}
