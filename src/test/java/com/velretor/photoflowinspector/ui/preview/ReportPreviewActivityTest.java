package com.velretor.photoflowinspector.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivityTest;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** Starts the preview and waits until its background load and page render have reported back. */
    static ReportPreviewActivity start(Intent intent) throws Exception {
        ReportPreviewActivity activity = Robolectric.buildActivity(ReportPreviewActivity.class, intent).setup().get();
        String rendering = app().getString(R.string.report_preview_placeholder_rendering);
        for (int i = 0; i < 500 && (activity.loadTask != null || (activity.previewPlaceholderView.isShown()
                && rendering.contentEquals(activity.previewPlaceholderView.getText()))); i++) {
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

    /** A session whose steps all have a photo, its report created from the review as a user does. */
    static ReportPreviewActivity createReportFromReview(String note) throws Exception {
        SessionManager store = new SessionManager(app());
        store.createSession("Site A", Arrays.asList("Front door", "Roof"), null, "guided");
        for (int step = 0; step < 2; step++) {
            SessionReviewActivityTest.addPhoto(store, step);
        }
        store.setStepNote(0, note);
        return reportFromReview(store);
    }

    /** The session's review, whose Create report opens the preview. */
    static ReportPreviewActivity reportFromReview(SessionManager store) throws Exception {
        SessionReviewActivity review = Robolectric.buildActivity(SessionReviewActivity.class,
                new Intent(app(), SessionReviewActivity.class).putExtra("extra_session_id", store.getSessionId())).setup().get();
        review.createReportButton.performClick();
        return start(Shadows.shadowOf(review).getNextStartedActivity());
    }

    static String pdfText(ReportPreviewActivity activity) throws Exception {
        return new String(Files.readAllBytes(activity.reportFile.toPath()), "ISO-8859-1");
    }

    @Test
    public void theReviewsCreateReportShowsEveryPageOfThePreviewPdf() throws Exception {
        ReportPreviewActivity activity = createReportFromReview("Door scratched");
        Matcher count = Pattern.compile("/Type /Pages /Kids \\[.*\\] /Count (\\d+)").matcher(pdfText(activity));
        assertTrue(count.find());
        int pages = Integer.parseInt(count.group(1));
        assertTrue(pages > 2);
        assertEquals(app().getString(R.string.report_preview_locked_hero_title), activity.titleView.getText().toString());
        assertFalse(activity.detailsView.getText().toString().contains("Exception"));
        assertEquals(View.VISIBLE, activity.previewRecycler.getVisibility());
        assertEquals(pages, activity.previewRecycler.getAdapter().getItemCount());
        // Each page is drawn white at its PDF size (A4 points here).
        Bitmap first = activity.pageBitmaps.get(0);
        assertEquals(Color.WHITE, first.getPixel(first.getWidth() / 2, first.getHeight() / 2));
        assertEquals(1.414f, first.getHeight() / (float) first.getWidth(), 0.01f);
    }

    @Test
    public void theReportsTextGoesThroughLanguageIdentificationAndKeepsItsLanguage() throws Exception {
        ReportPreviewActivity activity = createReportFromReview("Kratzer an der T\u00fcr");
        assertTrue(pdfText(activity).contains("Kratzer an der T\u00fcr"));
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("LanguageIdentifier");
        assertFalse(answers.isEmpty());
        for (ShadowLog.LogItem answer : answers) {
            assertTrue(answer.msg, answer.msg.startsWith("identified und "));
        }
    }

    /** An AI scan's session, named by its name format, is named and moded by the AI scan's title. */
    @Test
    public void anAiScanSessionsReportCarriesTheAiScanTitle() throws Exception {
        SessionManager store = new SessionManager(app());
        store.createSession(app().getString(R.string.ai_scan_session_name_format, "2025-01-01 10:00"),
                Arrays.asList("Front"), null, "AI_SCAN");
        SessionReviewActivityTest.addPhoto(store, 0);
        String pdf = pdfText(reportFromReview(store));
        assertTrue(pdf.contains("(AI Scan - 2025-01-01 10:00) Tj"));
        assertTrue(pdf.contains("(AI Scan) Tj"));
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
