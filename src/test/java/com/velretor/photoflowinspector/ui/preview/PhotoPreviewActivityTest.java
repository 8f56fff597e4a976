package com.velretor.photoflowinspector.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Photo;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    /** A session with two photos of "Front" and one of "Back door", saved as the capture screen saves them. */
    private static SessionManager session() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van check", Arrays.asList("Front", "Back door", "Roof"), null, "guided");
        for (int step : new int[] {0, 0, 1}) {
            File file = store.newPhotoFile(step, null);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            store.setStepPhoto(step, null, new Photo(file, store.relativePathForStep(step, null, file), 1L, 8, 8, null, null));
        }
        return store;
    }

    private static PhotoPreviewActivity preview(String sessionId, String scope, int step, int start) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("extra_session_id", sessionId).putExtra("extra_preview_scope", scope)
                .putExtra("extra_step_index", step).putExtra("extra_start_index", start);
        return Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSessionsPhotosWithTheirStepAndPosition() throws Exception {
        SessionManager store = session();
        PhotoPreviewActivity all = preview(store.getSessionId(), "session_all", -1, 2);
        assertEquals("3 / 3", all.counterView.getText().toString());
        assertEquals(all.getString(R.string.preview_all_photos_title), all.stepTitleView.getText().toString());
        assertEquals("Step 2 • Back Door", all.fileNameView.getText().toString());
        all.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 / 3", all.counterView.getText().toString());
        assertEquals("Step 1 • Front", all.fileNameView.getText().toString());

        List<File> front = store.getSortedPhotoFiles(0);
        PhotoPreviewActivity step = preview(store.getSessionId(), "step_only", 0, 1);
        assertEquals("2 / 2", step.counterView.getText().toString());
        assertEquals("Front", step.stepTitleView.getText().toString());
        assertEquals(front.get(1).getName(), step.fileNameView.getText().toString());
    }

    @Test
    public void aBadPositionFallsBackAndNothingToShowCloses() throws Exception {
        SessionManager store = session();
        assertEquals("1 / 2", preview(store.getSessionId(), "step_only", 0, 7).counterView.getText().toString());

        PhotoPreviewActivity empty = preview(store.getSessionId(), "step_only", 2, 0);
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.review_status_no_photos), ShadowToast.getTextOfLatestToast());
        PhotoPreviewActivity noStep = preview(store.getSessionId(), "step_only", -1, 0);
        assertTrue(noStep.isFinishing());
        assertEquals(noStep.getString(R.string.review_load_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(preview(" ", "session_all", 0, 0).isFinishing());
    }
}
