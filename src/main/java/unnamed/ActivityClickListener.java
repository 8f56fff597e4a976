/*
 * Handles a click for one of two screens, picked by kind, which only the constructors set. With
 * kind 0 it opens a bottom sheet for editing the note of one step on the coverage review screen,
 * loading the session again on each click. With kind 1 it hands the package record's file to the
 * proof camera screen. host and payload are cast back to the matching types inside onClick.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCoverageReviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.List;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity host;
    public final int index;
    /**
     * Holds the step label String for kind 0 and the PackageRecord, possibly null, for kind 1.
     */
    public final Object payload;

    public ActivityClickListener(ProofCameraActivity proofCameraActivity, PackageRecord packageRecord, int index) {
        this.kind = 1;
        this.host = proofCameraActivity;
        this.payload = packageRecord;
        this.index = index;
    }

    public ActivityClickListener(AutoScanCoverageReviewActivity autoScanCoverageReviewActivity, int index, String string) {
        this.kind = 0;
        this.host = autoScanCoverageReviewActivity;
        this.index = index;
        this.payload = string;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        BaseActivity baseActivity = this.host;
        // Step index for kind 0; for kind 1 only the value 2 matters, as it turns on the alternate
        // mode.
        int i = this.index;
        boolean useAlternate = false;
        switch (kind) {
            case 0:
                AutoScanCoverageReviewActivity autoScanCoverageReviewActivity = (AutoScanCoverageReviewActivity) baseActivity;
                String str = (String) obj;
                List list = AutoScanCoverageReviewActivity.DEFAULT_STEPS;
                try {
                    SessionManager sessionManager = new SessionManager(autoScanCoverageReviewActivity);
                    // The session is read fresh on every click, so the lock check and the note
                    // shown reflect its current state.
                    sessionManager.loadSession(autoScanCoverageReviewActivity.sessionId);
                    // A session that is not editable gets a short toast instead of the dialog.
                    if (sessionManager.isEditable()) {
                        StepNoteBottomSheet noteDialog = new StepNoteBottomSheet(autoScanCoverageReviewActivity);
                        View viewInflate = autoScanCoverageReviewActivity.getLayoutInflater().inflate(R.layout.dialog_step_note, null, false);
                        TextView textView = (TextView) viewInflate.findViewById(R.id.tvNoteTitle);
                        TextView textView2 = (TextView) viewInflate.findViewById(R.id.tvNoteSubtitle);
                        TextInputLayout textInputLayout = (TextInputLayout) viewInflate.findViewById(R.id.layoutNoteInput);
                        TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(R.id.etNoteInput);
                        MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(R.id.btnCancelNote);
                        MaterialButton materialButton2 = (MaterialButton) viewInflate.findViewById(R.id.btnClearNote);
                        MaterialButton materialButton3 = (MaterialButton) viewInflate.findViewById(R.id.btnSaveNote);
                        textView.setText(R.string.ai_scan_note_title);
                        // The subtitle shows the step label passed in at construction.
                        textView2.setText(str);
                        textInputLayout.setHint(autoScanCoverageReviewActivity.getString(R.string.ai_scan_note_hint));
                        materialButton2.setText(R.string.ai_scan_note_remove);
                        materialButton3.setText(R.string.ai_scan_note_save);
                        textInputEditText.setText(sessionManager.getNote(i));
                        // Places the cursor after the existing note text so typing continues it;
                        // skipped when the field has no text object.
                        if (textInputEditText.getText() != null) {
                            textInputEditText.setSelection(textInputEditText.getText().length());
                        }
                        // Cancel only dismisses the dialog; clear and save receive the same
                        // session manager, step index and dialog, so they act on the session
                        // loaded by this click.
                        materialButton.setOnClickListener(new DialogDismissClickListener(noteDialog, 0));
                        materialButton2.setOnClickListener(new NoteClearClickListener(autoScanCoverageReviewActivity, sessionManager, i, noteDialog));
                        materialButton3.setOnClickListener(new NoteSaveClickListener(autoScanCoverageReviewActivity, textInputEditText, sessionManager, i, noteDialog));
                        noteDialog.setContentView(viewInflate);
                        noteDialog.show();
                    } else {
                        Toast.makeText(autoScanCoverageReviewActivity, R.string.review_session_locked, 0).show();
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while loading the session or building the dialog ends in a short
                    // load-failed toast rather than escaping the click handler.
                    Toast.makeText(autoScanCoverageReviewActivity, R.string.review_load_failed, 0).show();
                    return;
                }
            default:
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) baseActivity;
                PackageRecord packageRecord = (PackageRecord) obj;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // A null record makes the click do nothing.
                if (packageRecord != null) {
                    // Example: index 2 calls onFileReady(file, true); index 0 or 1 calls it with
                    // false.
                    if (i == 2) {
                        useAlternate = true;
                    }
                    proofCameraActivity.onFileReady(packageRecord.getFile(), useAlternate);
                }
                return;
        }
    }
}
