package com.velretor.photoflowinspector.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class StepPhotoReviewActivityTest {
    private static SessionManager twoFrontPhotos() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van check", Arrays.asList("Front", "Back"), null, "guided");
        SessionReviewActivityTest.addPhoto(store, 0);
        SessionReviewActivityTest.addPhoto(store, 0);
        return store;
    }

    private static StepPhotoReviewActivity open(String sessionId, int step) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepPhotoReviewActivity.class)
                .putExtra("extra_session_id", sessionId).putExtra("extra_step_index", step);
        StepPhotoReviewActivity activity = Robolectric.buildActivity(StepPhotoReviewActivity.class, intent).setup().get();
        layout(activity);
        return activity;
    }

    private static void layout(StepPhotoReviewActivity activity) {
        activity.photoList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.photoList.layout(0, 0, 1080, 4000);
    }

    @Test
    public void showsAStepsPhotosOpensDeletesAndRetakes() throws Exception {
        SessionManager store = twoFrontPhotos();
        SessionReviewActivityTest.addPhoto(store, 0);
        File first = store.getSortedPhotoFiles(0).get(0);
        StepPhotoReviewActivity activity = open(store.getSessionId(), 0);
        assertEquals("Front", activity.toolbar.getTitle().toString());
        assertEquals(activity.getResources().getQuantityString(R.plurals.review_step_photos, 3, 3),
                activity.subtitleView.getText().toString());
        assertEquals(3, activity.photoList.getChildCount());

        activity.photoList.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("extra_start_index", -1));
        assertEquals("step_only", preview.getStringExtra("extra_preview_scope"));

        activity.photoList.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        assertFalse(first.exists());
        assertEquals(2, activity.photoList.getChildCount());
        assertEquals(activity.getResources().getQuantityString(R.plurals.review_step_photos, 2, 2),
                activity.subtitleView.getText().toString());
        // session.json lists the two that are left.
        JSONArray listed = new JSONObject(new String(Files.readAllBytes(store.sessionJsonFile.toPath()),
                StandardCharsets.UTF_8)).getJSONArray("steps").getJSONObject(0).getJSONArray("photos");
        assertEquals(2, listed.length());
        assertFalse(listed.toString().contains(first.getName()));

        activity.retakeButton.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(0, capture.getIntExtra("extra_step_index", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExportedStepIsReadOnlyAndAMissingStepCloses() throws Exception {
        SessionManager store = twoFrontPhotos();
        store.markExported("exp1", 1000L, "done", "report.pdf", "export.zip", "manifest.json", null);
        StepPhotoReviewActivity locked = open(store.getSessionId(), 0);
        assertEquals(View.GONE, locked.retakeButton.getVisibility());
        assertTrue(locked.subtitleView.getText().toString().endsWith(" • " + locked.getString(R.string.review_status_locked_short)));
        assertFalse(locked.photoList.getChildAt(0).performLongClick());
        assertEquals(2, store.getSortedPhotoFiles(0).size());

        StepPhotoReviewActivity noStep = open(store.getSessionId(), -1);
        assertTrue(noStep.isFinishing());
        assertEquals(noStep.getString(R.string.review_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
