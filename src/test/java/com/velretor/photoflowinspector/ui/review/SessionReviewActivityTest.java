package com.velretor.photoflowinspector.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Photo;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SessionReviewActivityTest {
    /** Saves a photo into a step and records it, as the capture screen does. */
    public static void addPhoto(SessionManager store, int step) throws Exception {
        File file = store.newPhotoFile(step, null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        store.setStepPhoto(step, null, new Photo(file, store.relativePathForStep(step, null, file), 1L, 1, 1, null, null));
    }

    private static SessionManager vanCheck() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van check", Arrays.asList("Front", "Back"), null, "guided");
        addPhoto(store, 0);
        store.setStepNote(0, " Dent on door ");
        return store;
    }

    private static SessionReviewActivity review(String sessionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionReviewActivity.class)
                .putExtra("extra_session_id", sessionId);
        return Robolectric.buildActivity(SessionReviewActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Real text measuring, so the row's texts take their real widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsStepsNotesAndPhotosAndLeadsToTheMissingStepOrTheReport() throws Exception {
        SessionManager store = vanCheck();
        SessionReviewActivity activity = review(store.getSessionId());
        assertEquals("Van check", activity.sessionNameView.getText().toString());
        assertEquals("1", activity.photoCountView.getText().toString());
        assertEquals("2", activity.stepCountView.getText().toString());
        assertEquals(activity.getString(R.string.review_status_missing_required, 1, 1, 2),
                activity.statusMessage.getText().toString());
        assertEquals(2, activity.stepList.getChildCount());
        View front = activity.stepList.getChildAt(0);
        View back = activity.stepList.getChildAt(1);
        assertEquals("Front", text(front, R.id.tvStepLabel));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(front.findViewById(R.id.tvStepLabel).getWidth() > 0);
        assertEquals("Dent on door", text(front, R.id.tvStepNote));
        assertEquals(View.GONE, back.findViewById(R.id.noteContainer).getVisibility());
        assertEquals(activity.getString(R.string.review_step_status_complete), text(front, R.id.tvStepStatus));
        assertEquals(activity.getString(R.string.review_step_status_missing, 1), text(back, R.id.tvStepStatus));
        ViewGroup thumbs = front.findViewById(R.id.layoutThumbStrip);
        assertEquals(1, thumbs.getChildCount());

        front.performClick();
        Intent step = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepPhotoReviewActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(0, step.getIntExtra("extra_step_index", -1));
        thumbs.getChildAt(0).performClick();
        assertEquals(PhotoPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Not ready: the report button sends the user back to capture at the missing step.
        activity.createReportButton.performClick();
        assertEquals(activity.getString(R.string.review_complete_required_first), ShadowToast.getTextOfLatestToast());
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(1, capture.getIntExtra("extra_step_index", -1));
        assertTrue(activity.isFinishing());

        addPhoto(store, 1);
        SessionReviewActivity ready = review(store.getSessionId());
        assertEquals(activity.getString(R.string.review_status_ready_simple), ready.statusMessage.getText().toString());
        ready.createReportButton.performClick();
        Intent report = shadowOf(ready).getNextStartedActivity();
        assertEquals(ReportPreviewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(store.getSessionId(), report.getStringExtra("extra_session_id"));
    }

    /** Scrolled to the end, a long review's last step ends above the bottom bar, whose buttons keep their margin. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLastStepScrollsAboveTheBottomBar() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van check", Arrays.asList("Front", "Back", "Left", "Right", "Interior", "Odometer reading", "Tyres"), null, "guided");
        addPhoto(store, 6);
        SessionReviewActivity activity = review(store.getSessionId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.reviewScroll).scrollTo(0, Integer.MAX_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] last = new int[2];
        int[] bar = new int[2];
        int[] button = new int[2];
        View lastStep = activity.stepList.getChildAt(6);
        lastStep.getLocationOnScreen(last);
        activity.bottomActions.getLocationOnScreen(bar);
        activity.createReportButton.getLocationOnScreen(button);
        assertTrue(last[1] + lastStep.getHeight() <= bar[1]);
        int margin = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        assertTrue(button[0] + activity.createReportButton.getWidth() <= activity.bottomActions.getWidth() - margin);
    }

    @Test
    public void anExportedSessionIsLockedAndOpensItsExport() throws Exception {
        SessionManager store = vanCheck();
        addPhoto(store, 1);
        store.markExported("exp1", 1000L, "done", "report.pdf", "export.zip", "manifest.json", null);
        SessionReviewActivity activity = review(store.getSessionId());
        assertEquals(View.GONE, activity.backToCaptureButton.getVisibility());
        assertEquals(activity.getString(R.string.export_open_pdf), activity.createReportButton.getText().toString());
        activity.createReportButton.performClick();
        assertEquals(ExportResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownSessionShowsTheLoadFailure() {
        SessionReviewActivity activity = review("no_such_session");
        assertEquals(activity.getString(R.string.review_status_load_failed), activity.statusMessage.getText().toString());
        assertEquals(activity.getString(R.string.review_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.createReportButton.isEnabled());
        assertEquals(View.VISIBLE, activity.emptyStepsView.getVisibility());
    }
}
