package com.velretor.photoflowinspector.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import unnamed.PurchaseAckCallback;
import unnamed.SessionManager;
import unnamed.du;

@RunWith(RobolectricTestRunner.class)
public class ReportPreviewActivityTest {
    static String newSession() throws Exception {
        SessionManager manager = new SessionManager(RuntimeEnvironment.getApplication());
        manager.createSession("Site A", Arrays.asList("Front door"), null, "guided");
        return manager.getSessionId();
    }

    /** Starts the preview and waits until its background load has reported back. */
    static ReportPreviewActivity start(Intent intent) throws Exception {
        ReportPreviewActivity activity = Robolectric.buildActivity(ReportPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.loadTask != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent intentFor(String sessionId) {
        return new Intent(RuntimeEnvironment.getApplication(), ReportPreviewActivity.class)
                .putExtra("extra_session_id", sessionId).putExtra("extra_session_name", " Site A ");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void unlockGoesThroughBillingAndOpensTheExportOnceBought() throws Exception {
        String id = newSession();
        ReportPreviewActivity activity = start(intentFor(id));
        assertEquals("Site A", activity.toolbar.getSubtitle().toString());
        // The preview PDF is written, but this host can't render it (PdfRenderer has no native
        // back end): the preview shows its error state, the unlock stays.
        assertEquals(app().getString(R.string.report_preview_error_title), activity.titleView.getText().toString());
        File preview = new File(new File(new File(new File(app().getFilesDir(), "sessions"), id), "preview"),
                "inspection_report_preview.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(preview.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        assertTrue(activity.secondaryButton.isEnabled());

        // Unpaid: the billing stand-in answers unavailable, so nothing opens and the button comes back.
        activity.secondaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(app().getString(R.string.billing_error_generic), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.processing);
        assertTrue(activity.secondaryButton.isEnabled());

        // The store confirms the consumed purchase (test code stands in for a paid store).
        Purchase purchase = new Purchase("{\"productId\":\"verified_report_credit\",\"purchaseToken\":\"t1\"}");
        new PurchaseAckCallback(activity.unlockChecker, "t1", purchase, 1).onConsumeResponse(new du(0, null), "t1");
        ShadowLooper.idleMainLooper();
        assertTrue(app().getSharedPreferences("pf_billing", 0).getBoolean("session_unlock_" + id, false));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("extra_session_id"));
        assertEquals("Site A", next.getStringExtra("extra_session_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyThisSessionsOrTheGlobalUnlockSkipsBilling() throws Exception {
        String id = newSession();
        app().getSharedPreferences("pf_billing", 0).edit().putBoolean("session_unlock_other", true).commit();
        ReportPreviewActivity locked = start(intentFor(id));
        assertEquals(View.VISIBLE, locked.primaryButton.getVisibility());

        app().getSharedPreferences("pf_billing", 0).edit().putBoolean("export_unlock_global", true).commit();
        ReportPreviewActivity unlocked = start(intentFor(id));
        unlocked.updateActions();
        assertEquals(View.GONE, unlocked.primaryButton.getVisibility());
        assertEquals(app().getString(R.string.billing_continue_to_export), unlocked.secondaryButton.getText().toString());
        unlocked.secondaryButton.performClick();
        assertEquals(ExportResultActivity.class.getName(),
                Shadows.shadowOf(unlocked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBlankSessionIdShowsTheMissingSessionError() throws Exception {
        ReportPreviewActivity activity = start(intentFor("  "));
        assertNull(activity.sessionId);
        assertEquals(app().getString(R.string.export_error_missing_session_id), activity.detailsView.getText().toString());
        // Without a session the unlock refuses to start a purchase.
        activity.secondaryButton.performClick();
        assertFalse(activity.processing);
        assertEquals(app().getString(R.string.review_status_no_session), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSampleBeforeDemoTourSkipsBillingAndRemovesItsSession() throws Exception {
        String id = newSession();
        File dir = new File(new File(app().getFilesDir(), "sessions"), id);
        ReportPreviewActivity activity = start(intentFor(id).putExtra("extra_demo_tour_mode", true)
                .putExtra("extra_sample_before_demo", true));
        assertNull(activity.unlockChecker);
        assertEquals(View.GONE, activity.primaryButton.getVisibility());
        activity.secondaryButton.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateChooserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("flow_quick_capture", next.getStringExtra("extra_flow_mode"));
        assertFalse(dir.exists());
    }
}
