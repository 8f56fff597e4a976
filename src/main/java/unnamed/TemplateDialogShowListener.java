/*
 * Wires the positive button of a template dialog once the dialog is shown. The button gets an
 * ActivityClickListener2 of kind 2 that carries the activity, the text field, its layout, the
 * result callback and the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

public final class TemplateDialogShowListener implements DialogInterface.OnShowListener {
    public final TemplateChooserActivity activity;
    public final AlertDialogHolder dialog;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final ProofCameraResult callback;

    public TemplateDialogShowListener(TemplateChooserActivity templateChooserActivity, AlertDialogHolder alertDialogHolder, TextInputEditText textInputEdit2, TextInputLayout textInputLayout, ProofCameraResult templateOperationCallback) {
        this.activity = templateChooserActivity;
        this.dialog = alertDialogHolder;
        this.input = textInputEdit2;
        this.layout = textInputLayout;
        this.callback = templateOperationCallback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int s = TemplateChooserActivity.NO_FLAGS;
        // -1 is DialogInterface.BUTTON_POSITIVE. If the dialog returns no such button, nothing is
        // attached; otherwise setOnClickListener replaces any listener the button already had.
        if (this.dialog.getButton(-1) != null) {
            this.dialog.getButton(-1).setOnClickListener(new ActivityClickListener2(this.activity, this.input, this.layout, this.callback, this.dialog, 2));
        }
    }
}
