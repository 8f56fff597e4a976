package com.velretor.photoflowinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstOpenShowsTheIntroOnceThenAnEntryModeStartsAQuickInspection() {
        Intent intro = shadowOf(home()).getNextStartedActivity();
        assertEquals(ValueIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("first_open", intro.getStringExtra("mode"));

        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        MainActivity home = home();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.btnEntryPickup).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("flow_quick_capture", chooser.getStringExtra("extra_flow_mode"));
        assertEquals("pickup", chooser.getStringExtra("extra_entry_mode"));
        assertTrue(home.getSharedPreferences(MainActivity.PREFS, 0)
                .getBoolean(MainActivity.KEY_FIRST_ENTRY_COMPLETED, false));
    }

    @Test
    public void primaryButtonResumesOnlyARealSessionAndSkipsDemoAndBrokenOnes() throws Exception {
        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        new SessionManager(RuntimeEnvironment.getApplication())
                .createSession("Demo", Collections.singletonList("Front"), null, "demo_tour");
        MainActivity home = home();
        // A demo tour's session is not resumable: a fresh quick inspection starts.
        assertEquals(home.getString(R.string.home_start_inspection),
                ((TextView) home.findViewById(R.id.btnHomePrimary)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.btnHomeSecondary).getVisibility());
        home.findViewById(R.id.btnHomePrimary).performClick();
        Intent fresh = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateChooserActivity.class.getName(), fresh.getComponent().getClassName());
        assertFalse(fresh.hasExtra("extra_entry_mode"));

        SessionManager real = new SessionManager(RuntimeEnvironment.getApplication());
        real.createSession("Van 12", Collections.singletonList("Front"), null, "quick_capture");
        // A newer folder without a readable session is passed over.
        File broken = new File(real.getSessionsRoot(), "zz_broken");
        broken.mkdirs();
        broken.setLastModified(System.currentTimeMillis() + 60_000L);
        home = home();
        assertEquals(home.getString(R.string.home_resume_inspection),
                ((TextView) home.findViewById(R.id.btnHomePrimary)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnHomeSecondary).getVisibility());
        home.findViewById(R.id.btnHomePrimary).performClick();
        // No photos yet and not exported: capture goes on.
        Intent resume = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(real.getSessionId(), resume.getStringExtra("extra_session_id"));
        assertEquals("Van 12", resume.getStringExtra("extra_session_name"));
        assertEquals("quick_capture", resume.getStringExtra("extra_session_mode"));
    }

    @Test
    public void splashHandsOverToTheAppThemeAndCheckForUpdatesShowsTheStoresAnswer() {
        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        MainActivity home = home();
        assertEquals(R.style.Theme_PhotoFlowInspector, (int) shadowOf(home).callGetThemeResId());

        home.findViewById(R.id.btnHomeCheckUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.home_update_none), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proofCameraEntryOpensTheIntroInInfoModeThenTheCamera() {
        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        MainActivity home = home();
        home.findViewById(R.id.btnHomeProofCamera).performClick();
        ValueIntroActivity intro = Robolectric.buildActivity(ValueIntroActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(intro.getString(R.string.value_intro_toolbar_info), intro.toolbar.getTitle().toString());
        intro.primaryButton.performClick();
        assertEquals(ProofCameraActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidedAiScanStartsTheScanWithThePickedTemplate() {
        MainActivity.markValueIntroSeen(RuntimeEnvironment.getApplication());
        MainActivity home = home();
        home.findViewById(R.id.btnHomeGuidedFlow).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("flow_ai_scan_picker", request.intent.getStringExtra("extra_flow_mode"));
        TemplateChooserActivity picker = Robolectric.buildActivity(TemplateChooserActivity.class, request.intent).setup().get();
        picker.builtInContainer.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(AutoScanCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("proof_camera_instant", scan.getStringExtra("extra_template_id"));
    }
}
