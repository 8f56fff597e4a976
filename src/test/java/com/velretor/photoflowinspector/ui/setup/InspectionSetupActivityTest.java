package com.velretor.photoflowinspector.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LayoutSpec;
import unnamed.ProofCameraResult;
import unnamed.ProofShareHelper;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class InspectionSetupActivityTest {
    private static InspectionSetupActivity start(String source, String templateId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionSetupActivity.class)
                .putExtra("extra_template_source", source).putExtra("extra_template_id", templateId);
        return Robolectric.buildActivity(InspectionSetupActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** Fills the open step dialog and presses Save; returns the dialog. */
    private static AlertDialog fillStep(String label, String min, String max) {
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.etStepLabel)).setText(label);
        ((EditText) dialog.findViewById(R.id.etMinPhotos)).setText(min);
        ((EditText) dialog.findViewById(R.id.etMaxPhotos)).setText(max);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void editedBuiltInStepsStartCaptureOfAStoredSession() throws Exception {
        InspectionSetupActivity activity = start("built_in", "proof_camera_instant");
        int builtInSteps = activity.steps.size();
        assertTrue(builtInSteps > 0);
        assertEquals(builtInSteps, activity.stepsContainer.getChildCount());

        activity.stepsContainer.getChildAt(0).performClick();
        fillStep("Roof", "2", "4");
        activity.addStepButton.performClick();
        fillStep("Keys", "1", "1");
        activity.addStepButton.performClick();
        fillStep("Spare", "1", "1");
        activity.stepsContainer.getChildAt(builtInSteps + 1).performClick();
        latestDialog().findViewById(R.id.tvDeleteStep).performClick();
        assertEquals(builtInSteps + 1, activity.stepsContainer.getChildCount());

        activity.sessionNameInput.setText("Truck 12");
        activity.startInspectionButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals("guided", capture.getStringExtra("extra_session_mode"));
        List<String> titles = capture.getStringArrayListExtra("extra_session_steps");
        assertEquals("Roof", titles.get(0));
        assertEquals("Keys", titles.get(titles.size() - 1));
        SessionManager store = new SessionManager(activity);
        store.loadSession(capture.getStringExtra("extra_session_id"));
        assertEquals("Truck 12", store.getSessionName());
        assertEquals(builtInSteps + 1, store.getStepCount());
        assertEquals(2, store.getMinPhotos(0));
        assertEquals(4, store.getMaxPhotos(0));
        assertEquals("built_in", store.templateSource);
    }

    @Test
    public void savedTemplateKeepsItsStepsAndOpensAgain() throws Exception {
        InspectionSetupActivity activity = start("custom_blank", null);
        activity.addStepButton.performClick();
        // Max below min is raised to min; a blank label keeps the dialog open.
        AlertDialog stepDialog = fillStep(" ", "3", "1");
        assertTrue(stepDialog.isShowing());
        assertNotNull(((TextInputLayout) stepDialog.findViewById(R.id.inputLayoutLabel)).getError());
        fillStep("Tyres", "3", "1");
        assertEquals(3, activity.steps.get(0).maxWidth);

        activity.saveTemplateButton.performClick();
        AlertDialog nameDialog = latestDialog();
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(((TextInputLayout) nameDialog.findViewById(R.id.inputLayout)).getError());
        ((EditText) nameDialog.findViewById(R.id.etName)).setText("Fleet check");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.setup_template_saved), ShadowToast.getTextOfLatestToast());

        ArrayList<ProofCameraResult> saved = new ProofShareHelper(activity, 1).loadUserTemplates();
        assertEquals(1, saved.size());
        InspectionSetupActivity reopened = start("user_saved", saved.get(0).id);
        assertEquals("Fleet check", reopened.headerTitle.getText().toString());
        LayoutSpec step = reopened.steps.get(0);
        assertEquals("Tyres", step.title);
        assertEquals(3, step.minWidth);
        assertEquals(3, step.maxWidth);
    }

    @Test
    public void startNeedsANameAndStepsAndAMissingTemplateGivesABlankOne() {
        InspectionSetupActivity blank = start("user_saved", "user_tpl_gone");
        assertEquals("blank_custom", blank.template.templateId);
        assertTrue(blank.steps.isEmpty());
        blank.startInspectionButton.performClick();
        assertEquals(blank.getString(R.string.setup_add_step_first), ShadowToast.getTextOfLatestToast());

        // The blank template and its empty steps outlive a rotation.
        InspectionSetupActivity rotated = Robolectric.buildActivity(InspectionSetupActivity.class,
                blank.getIntent()).setup().recreate().get();
        assertEquals("blank_custom", rotated.template.templateId);
        assertTrue(rotated.steps.isEmpty());

        InspectionSetupActivity unnamed = start("built_in", "proof_camera_instant");
        unnamed.sessionNameInput.setText(" ");
        unnamed.startInspectionButton.performClick();
        assertEquals(unnamed.getString(R.string.setup_session_name_required), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(unnamed).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new java.io.File(unnamed.getFilesDir(), "sessions").exists());
    }
}
