package com.velretor.photoflowinspector.ui.autoscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import unnamed.AutoScanSessionSaver;
import unnamed.CaptureSaveResult;
import unnamed.ScanStep;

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

    private static Intent intentFor(String id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), AutoScanCoverageReviewActivity.class)
                .putExtra("extra_session_id", id).putExtra("extra_session_name", name);
    }

    @Test
    public void listsEveryScanStepWithItsCoverageAndGoesOnToTheSessionReview() throws Exception {
        AutoScanSessionSaver saver = Robolectric.buildActivity(AutoScanCaptureActivity.class,
                AutoScanCaptureActivity.createIntent(app, null)).setup().get().sessionController;
        CaptureSaveResult saved = saver.saveStep(AutoScanCaptureActivityTest.record("front"), ScanStep.FRONT,
                AutoScanCaptureActivityTest.jpegFrame());
        String id = (String) saved.second;
        AutoScanCoverageReviewActivity activity = Robolectric.buildActivity(AutoScanCoverageReviewActivity.class,
                intentFor(id, (String) saved.third)).setup().get();

        List<TextView> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        List<String> shown = new ArrayList<>();
        for (TextView t : texts) {
            shown.add(t.getText().toString());
        }
        int steps = saver.steps.size();
        int front = saver.stepIndexByKey.get("front");
        String frontLabel = saver.sessionStore.getStepTitle(front);
        String sideLabel = saver.sessionStore.getStepTitle(saver.stepIndexByKey.get("rear"));
        assertEquals(saved.third, shown.get(0));
        assertTrue(shown.contains(app.getString(R.string.review_step_index, String.valueOf(front + 1)) + "  " + frontLabel));
        assertEquals(app.getString(R.string.review_step_status_complete), shown.get(shown.indexOf(
                app.getString(R.string.review_step_index, String.valueOf(front + 1)) + "  " + frontLabel) + 1));
        assertTrue(shown.contains(app.getString(R.string.review_step_status_missing, sideLabel)));
        int missing = 0;
        for (String s : shown) {
            if (s.startsWith(app.getString(R.string.review_step_status_missing, ""))) {
                missing++;
            }
        }
        assertEquals(steps - 1, missing);

        Button review = null;
        for (TextView t : texts) {
            if (t.getText().toString().equals(app.getString(R.string.ai_scan_go_to_review))) {
                review = (Button) t;
            }
        }
        review.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SessionReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("extra_session_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWhenTheSessionCannotBeLoaded() {
        Robolectric.buildActivity(AutoScanCoverageReviewActivity.class, intentFor("missing", "")).setup();
        assertEquals(app.getString(R.string.review_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
