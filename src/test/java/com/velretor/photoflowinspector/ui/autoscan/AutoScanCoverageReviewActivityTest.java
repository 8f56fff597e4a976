package com.velretor.photoflowinspector.ui.autoscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class AutoScanCoverageReviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private TextView find(AutoScanCoverageReviewActivity activity, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        for (TextView t : texts) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void countsTheViewsAWalkAroundCoveredAndGoesOnToTheSessionReview() throws Exception {
        Intent review = AutoScanCaptureActivityTest.scanToReview(
                AutoScanCaptureActivity.createIntent(app, "proof_camera_instant"));
        assertEquals(AutoScanCoverageReviewActivity.class.getName(), review.getComponent().getClassName());
        String id = review.getStringExtra("extra_session_id");
        SessionManager session = new SessionManager(app);
        session.loadSession(id);
        AutoScanCoverageReviewActivity activity = Robolectric.buildActivity(AutoScanCoverageReviewActivity.class,
                review).setup().get();

        // All eight exterior views, and every photo of the session.
        String count = app.getString(R.string.ai_scan_coverage_count, 8, session.getTotalPhotoCount());
        assertTrue(count.contains("8") && find(activity, count) != null);
        String front = app.getString(R.string.review_step_index, "1") + "  " + session.getStepTitle(0);
        assertTrue(find(activity, front) != null);

        find(activity, app.getString(R.string.ai_scan_go_to_review)).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SessionReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("extra_session_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWhenTheSessionCannotBeLoaded() {
        Robolectric.buildActivity(AutoScanCoverageReviewActivity.class, new Intent(app, AutoScanCoverageReviewActivity.class)
                .putExtra("extra_session_id", "missing")).setup();
        assertEquals(app.getString(R.string.review_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
