package com.velretor.photoflowinspector.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.billing.BillingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ExportResultActivityTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String newSession() throws Exception {
        SessionManager manager = new SessionManager(app());
        manager.createSession("Site A", Arrays.asList("Front door"), null, "guided");
        return manager.getSessionId();
    }

    static void pay(String id) {
        app().getSharedPreferences("pf_billing", 0).edit().putBoolean("session_unlock_" + id, true).commit();
    }

    static File write(File dir, String name, int size, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        dir.setLastModified(modified);
        return file;
    }

    static File exportsDir(String id) {
        return new File(new File(new File(app().getFilesDir(), "sessions"), id), "exports");
    }

    /** Starts the screen and waits until a running export has reported back. */
    static ExportResultActivity start(String id) throws Exception {
        Intent intent = new Intent(app(), ExportResultActivity.class)
                .putExtra("extra_session_id", id).putExtra("extra_session_name", "Site A");
        ExportResultActivity activity = Robolectric.buildActivity(ExportResultActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.activeCancelToken != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aPaidSessionShowsItsNewestExportAndSharesTheZip() throws Exception {
        String id = newSession();
        pay(id);
        write(new File(exportsDir(id), "old"), "old.pdf", 10, 1_000_000L);
        File pdf = write(new File(exportsDir(id), "new"), "inspection_report.PDF", 10, 2_000_000L);
        File zip = write(new File(exportsDir(id), "new"), "inspection_export.zip", 10, 2_000_000L);
        ExportResultActivity activity = start(id);
        assertFalse(activity.isFinishing());
        assertEquals(app().getString(R.string.export_result_success_title), activity.titleView.getText().toString());
        String details = activity.detailsView.getText().toString();
        assertTrue(details.contains(pdf.getAbsolutePath()));
        assertTrue(details.contains(zip.getAbsolutePath()));
        assertEquals(app().getString(R.string.export_open_pdf), activity.primaryButton.getText().toString());

        activity.secondaryButton.performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("inspection_export.zip"));
    }

    @Test
    public void unpaidSessionsAreSentToBillingWithoutExporting() throws Exception {
        String id = newSession();
        app().getSharedPreferences("pf_billing", 0).edit().putBoolean("session_unlock_other", true).commit();
        ExportResultActivity activity = start(id);
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("extra_session_id"));
        assertEquals("Site A", next.getStringExtra("extra_session_name"));
        assertFalse(exportsDir(id).exists());
    }

    @Test
    public void aFreshExportWritesTheReportPdfAndZipAndMarksTheSessionExported() throws Exception {
        String id = newSession();
        pay(id);
        // The newest version holds only an empty PDF, so a fresh export runs rather than the older one.
        write(new File(exportsDir(id), "old"), "a.pdf", 10, 1_000_000L);
        write(new File(exportsDir(id), "new"), "b.pdf", 0, 2_000_000L);
        ExportResultActivity activity = start(id);
        assertEquals(app().getString(R.string.export_result_success_title), activity.titleView.getText().toString());
        File[] made = exportsDir(id).listFiles((dir, name) -> !name.equals("old") && !name.equals("new"));
        assertEquals(1, made.length);
        File pdf = new File(made[0], "inspection_report.pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-") && text.trim().endsWith("%%EOF"));
        assertTrue(text.contains("(Site A) Tj"));
        // The zip holds each file its manifest lists (the older versions' files included).
        try (ZipFile zip = new ZipFile(new File(made[0], "inspection_export.zip"))) {
            JSONArray listed = new JSONObject(new String(Files.readAllBytes(new File(made[0], "manifest.json").toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("files");
            assertTrue(listed.length() >= 3);
            for (int i = 0; i < listed.length(); i++) {
                assertNotNull(listed.getJSONObject(i).getString("relative_path"),
                        zip.getEntry(listed.getJSONObject(i).getString("relative_path")));
            }
        }
        assertTrue(activity.detailsView.getText().toString().contains(pdf.getAbsolutePath()));
        SessionManager session = new SessionManager(app());
        session.loadSession(id);
        assertTrue(session.isExported());
    }

    @Test
    public void aFailedExportShowsRetryAndLeavesTheSessionUnexported() throws Exception {
        String id = newSession();
        pay(id);
        File sessionFile = new File(exportsDir(id).getParentFile(), "session.json");
        String stored = new String(Files.readAllBytes(sessionFile.toPath()), StandardCharsets.UTF_8);
        Files.write(sessionFile.toPath(), "{".getBytes(StandardCharsets.UTF_8)); // an unreadable session
        ExportResultActivity activity = start(id);
        assertEquals(app().getString(R.string.export_failed_title), activity.titleView.getText().toString());
        assertFalse(activity.detailsView.getText().toString().isEmpty());
        assertEquals(app().getString(R.string.export_retry), activity.primaryButton.getText().toString());
        assertEquals(app().getString(R.string.export_failed_message), ShadowToast.getTextOfLatestToast());
        Files.write(sessionFile.toPath(), stored.getBytes(StandardCharsets.UTF_8));
        SessionManager session = new SessionManager(app());
        session.loadSession(id);
        assertFalse(session.isExported());

        ExportResultActivity missing = start(" ");
        assertEquals(app().getString(R.string.export_error_missing_session_id), missing.detailsView.getText().toString());
        assertNotNull(missing.coordinator);
    }
}
