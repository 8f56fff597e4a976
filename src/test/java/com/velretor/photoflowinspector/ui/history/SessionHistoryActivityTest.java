package com.velretor.photoflowinspector.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ExportStatus;
import unnamed.Photo;
import unnamed.SavedSession;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SessionHistoryActivityTest {
    /** A two-step session in the store with photos in the first `photoSteps` steps. */
    private static SessionManager session(String name, int photoSteps) throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession(name, Arrays.asList("Front", "Back"), null, "guided");
        for (int i = 0; i < photoSteps; i++) {
            File file = store.newPhotoFile(i, null);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            store.setStepPhoto(i, null, new Photo(file, store.relativePathForStep(i, null, file), 1L, 1, 1, null, null));
        }
        return store;
    }

    private static SessionHistoryActivity start() {
        SessionHistoryActivity activity = Robolectric.buildActivity(SessionHistoryActivity.class).setup().get();
        activity.historyList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.historyList.layout(0, 0, 1080, 4000);
        return activity;
    }

    private static View row(SessionHistoryActivity activity, String title) {
        for (int i = 0; i < activity.historyList.getChildCount(); i++) {
            View row = activity.historyList.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tvSessionTitle)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String status(SessionHistoryActivity activity, String title) {
        return ((TextView) row(activity, title).findViewById(R.id.tvStepStatus)).getText().toString();
    }

    @Test
    public void listsSessionsWithTheirStatusOpensAndDeletesThem() throws Exception {
        SessionManager open = session("Open van", 1);
        SessionManager ready = session("Ready van", 2);
        SessionManager exported = session("Sold van", 2);
        exported.markExported("exp1", 1000L, "done", "report.pdf", "export.zip", "manifest.json", null);

        SessionHistoryActivity activity = start();
        assertEquals(3, activity.historyList.getChildCount());
        assertEquals(activity.getString(R.string.history_status_not_exported), status(activity, "Open van"));
        assertEquals(activity.getString(R.string.history_status_ready), status(activity, "Ready van"));
        assertEquals(activity.getString(R.string.history_status_exported), status(activity, "Sold van"));
        // Steps (2), photos (1) and the last change, in that order.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                .format(new java.util.Date(open.sessionJsonFile.lastModified()));
        String meta = ((TextView) row(activity, "Open van").findViewById(R.id.tvDetails)).getText().toString();
        assertTrue(meta, meta.matches(".*2\\D+1\\D+" + java.util.regex.Pattern.quote(date)));
        assertEquals(View.VISIBLE, activity.summaryCard.getVisibility());
        assertEquals(activity.getResources().getQuantityString(R.plurals.history_summary_pending_title, 1, 1),
                activity.summaryTitle.getText().toString());

        row(activity, "Ready van").performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(SessionReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(ready.getSessionId(), review.getStringExtra("extra_session_id"));
        // A locked export opens the report preview (to unlock), an unlocked one the export result.
        row(activity, "Sold van").performClick();
        assertEquals(ReportPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(activity, "Open van").findViewById(R.id.overflow_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        // The word "Delete" beside the button asks to delete too; it doesn't open the session.
        row(activity, "Open van").findViewById(R.id.overflow_label).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(activity.getFilesDir(), "sessions/" + open.getSessionId()).exists());
        assertEquals(2, activity.sessions.size());
        assertEquals(2, new SessionManager(activity).listSessions().size());

        activity.getSharedPreferences("pf_billing", Context.MODE_PRIVATE).edit()
                .putBoolean("session_unlock_" + exported.getSessionId(), true).commit();
        activity.statusCache.clear();
        activity.historyList.getAdapter().notifyDataSetChanged();
        activity.historyList.layout(0, 0, 1080, 4000);
        row(activity, "Sold van").performClick();
        assertEquals(ExportResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusFollowsExportFilesUnlocksAndRequiredPhotos() throws Exception {
        SessionManager partial = session("Partial", 1);
        SessionManager exportedOnDisk = session("On disk", 0);
        File pdf = new File(exportedOnDisk.getSessionDir(), "exports/e1/inspection_report.pdf");
        pdf.getParentFile().mkdirs();
        new FileOutputStream(pdf).close();
        SessionManager optional = session("Optional", 1);
        optional.updateStepLimits(0, 0, 5, false);
        optional.updateStepLimits(1, 0, 5, false);
        SessionManager optionalEmpty = session("Optional empty", 0);
        optionalEmpty.updateStepLimits(0, 0, 5, false);
        optionalEmpty.updateStepLimits(1, 0, 5, false);

        SessionHistoryActivity activity = start();
        assertEquals(ExportStatus.IN_PROGRESS, activity.resolveStatus(find(activity, "Partial")));
        assertEquals(ExportStatus.EXPORTED_LOCKED, activity.resolveStatus(find(activity, "On disk")));
        assertEquals(ExportStatus.READY_FOR_EXPORT, activity.resolveStatus(find(activity, "Optional")));
        assertEquals(ExportStatus.IN_PROGRESS, activity.resolveStatus(find(activity, "Optional empty")));

        activity.getSharedPreferences("pf_billing", Context.MODE_PRIVATE).edit()
                .putBoolean("export_unlock_global", true).commit();
        // The cache keeps the old answer until the screen resumes.
        assertEquals(ExportStatus.EXPORTED_LOCKED, activity.resolveStatus(find(activity, "On disk")));
        activity.statusCache.clear();
        assertEquals(ExportStatus.EXPORTED_UNLOCKED, activity.resolveStatus(find(activity, "On disk")));
    }

    @Test
    public void emptyHistoryShowsTheEmptyState() {
        SessionHistoryActivity activity = start();
        assertEquals(View.VISIBLE, activity.emptyState.getVisibility());
        assertEquals(View.GONE, activity.historyList.getVisibility());
        assertEquals(View.GONE, activity.summaryCard.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static SavedSession find(SessionHistoryActivity activity, String name) {
        for (SavedSession s : activity.sessions) {
            if (name.equals(s.name)) {
                return s;
            }
        }
        throw new AssertionError("no session " + name);
    }
}
