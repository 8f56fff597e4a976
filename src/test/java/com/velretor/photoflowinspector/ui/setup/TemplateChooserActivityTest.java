package com.velretor.photoflowinspector.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LayoutSpec;
import unnamed.ProofCameraResult;
import unnamed.ProofShareHelper;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class TemplateChooserActivityTest {
    /** Saves a two-step template the way the setup screen does and returns its stored id. */
    private static String saveTemplate(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<LayoutSpec> steps = new ArrayList<>();
        steps.add(new LayoutSpec("s1", "Front bumper", "Close up", 2, 3, new ArrayList<>(), "", false, 0, 0, 0, 0));
        steps.add(new LayoutSpec("s2", "Odometer", "", 1, 1, new ArrayList<>(), "", false, 0, 0, 0, 0));
        new ProofShareHelper(context, 1).saveTemplate(new ProofCameraResult("", name, "Yard check", false, null, steps));
        return new ProofShareHelper(context, 1).loadUserTemplates().get(0).id;
    }

    private static TemplateChooserActivity start(String flowMode, boolean returnHome) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateChooserActivity.class)
                .putExtra("extra_flow_mode", flowMode).putExtra("extra_return_home_on_back", returnHome);
        return Robolectric.buildActivity(TemplateChooserActivity.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void guidedSetupOpensSetupWithTheBuiltInOrSavedTemplate() throws Exception {
        String savedId = saveTemplate("Van return");
        TemplateChooserActivity activity = start("flow_guided_setup", false);

        activity.builtInContainer.getChildAt(0).performClick();
        Intent builtIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionSetupActivity.class.getName(), builtIn.getComponent().getClassName());
        assertEquals("built_in", builtIn.getStringExtra("extra_template_source"));
        assertEquals("proof_camera_instant", builtIn.getStringExtra("extra_template_id"));

        assertEquals(1, activity.userTemplateContainer.getChildCount());
        activity.userTemplateContainer.getChildAt(0).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionSetupActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("user_saved", saved.getStringExtra("extra_template_source"));
        assertEquals(savedId, saved.getStringExtra("extra_template_id"));
        assertEquals("Van return", saved.getStringExtra("extra_template_name"));

        // The word "Delete" beside the saved template's delete button deletes it; it starts nothing.
        ArrayList<View> words = new ArrayList<>();
        activity.userTemplateContainer.getChildAt(0).findViewsWithText(words, activity.getString(R.string.common_delete), View.FIND_VIEWS_WITH_TEXT);
        words.get(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ProofShareHelper(activity, 1).loadUserTemplates().isEmpty());
    }

    @Test
    public void quickCaptureFromASavedTemplateNamesAndStoresTheSession() throws Exception {
        saveTemplate("Van return");
        TemplateChooserActivity activity = start("flow_quick_capture", false);
        activity.userTemplateContainer.getChildAt(0).performClick();

        AlertDialog nameDialog = latestDialog();
        EditText name = nameDialog.findViewById(R.id.etName);
        TextInputLayout nameLayout = nameDialog.findViewById(R.id.inputLayout);
        // A blank name is refused in place: the dialog stays and nothing is started.
        name.setText("  ");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(nameLayout.getError());
        assertTrue(nameDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("Yard 7 ");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog metadata = latestDialog();
        metadata.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(Arrays.asList("Front bumper", "Odometer"), capture.getStringArrayListExtra("extra_session_steps"));
        SessionManager store = new SessionManager(activity);
        store.loadSession(capture.getStringExtra("extra_session_id"));
        assertEquals("Yard 7", store.getSessionName());
        assertEquals(2, store.getStepCount());
        assertEquals(2, store.getMinPhotos(0));
        assertEquals(3, store.getMaxPhotos(0));
        assertTrue(store.isEditable());
    }

    @Test
    public void aiScanPickerHidesSavedTemplatesAndBackCanReturnHome() throws Exception {
        saveTemplate("Van return");
        TemplateChooserActivity picker = start("flow_ai_scan_picker", true);
        assertEquals(View.GONE, picker.userTemplateContainer.getVisibility());
        assertEquals(View.GONE, picker.noUserTemplatesView.getVisibility());
        assertEquals(View.GONE, picker.customGuidedButton.getVisibility());
        assertEquals(1, picker.builtInContainer.getChildCount());

        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        // Guided setup offers a blank custom template.
        TemplateChooserActivity guided = start("flow_guided_setup", false);
        assertEquals(View.VISIBLE, guided.customGuidedButton.getVisibility());
        guided.customGuidedButton.performClick();
        assertEquals("custom_blank", shadowOf(guided).getNextStartedActivity().getStringExtra("extra_template_source"));
    }

    @Test
    public void startInspectionsBuiltInCardStartsTheAiScanItsRouteAllows() {
        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnHomePrimary).performClick();
        TemplateChooserActivity chooser = Robolectric.buildActivity(TemplateChooserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        chooser.builtInContainer.getChildAt(0).performClick();
        Intent scan = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AutoScanCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("proof_camera_instant", scan.getStringExtra("extra_template_id"));
    }
}
