package com.velretor.photoflowinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.CameraStandIn;
import unnamed.RequestContext;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SessionManager newSession() throws Exception {
        SessionManager sessions = new SessionManager(app);
        sessions.createSession("Roof", Arrays.asList("Front", "Back"), null, "guided");
        return sessions;
    }

    private CaptureActivity start(SessionManager session) {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, CaptureActivity.class)
                .putExtra("extra_session_id", session.getSessionId())
                .putExtra("extra_session_name", "Roof")
                .putExtra("extra_session_mode", "guided");
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the camera hands back for a shutter press on the current step: a saved JPEG. */
    private static void deliverPhoto(CaptureActivity activity, int step, String label) throws Exception {
        activity.auxHolder = new RequestContext(step, label, System.currentTimeMillis());
        File file = activity.sessionRepository.newPhotoFile(step, label);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CameraStandIn.takePicture(0));
        }
        activity.onFileReady(file);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShutterSavesAPhotoForTheCurrentStepAndCountsIt() throws Exception {
        SessionManager session = newSession();
        CaptureActivity activity = start(session);
        assertFalse(activity.isFinishing());
        assertEquals(session.getSessionId(), activity.sessionId);
        assertEquals("Front", activity.stepTitleView.getText().toString());
        assertEquals(app.getString(R.string.capture_progress, 1, 2), activity.progressView.getText().toString());
        // There is no CameraX camera here: the device stand-in takes the picture.
        activity.shutterButton.performClick();
        for (int i = 0; i < 100 && activity.captureCount == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.captureCount);
        SessionManager stored = new SessionManager(app);
        stored.loadSession(session.getSessionId());
        assertEquals(1, stored.getPhotoCount(0));
        assertEquals("Back", activity.stepTitleView.getText().toString());
    }

    @Test
    public void aSavedPhotoIsStoredCountedAndMovesOnOnceTheStepHasItsMinimum() throws Exception {
        SessionManager session = newSession();
        CaptureActivity activity = start(session);
        deliverPhoto(activity, 0, "Front");

        SessionManager stored = new SessionManager(app);
        stored.loadSession(session.getSessionId());
        assertEquals(1, stored.getPhotoCount(0));
        JSONObject json = new JSONObject(new String(Files.readAllBytes(stored.sessionJsonFile.toPath()), StandardCharsets.UTF_8));
        JSONObject entry = json.getJSONArray("steps").getJSONObject(0).getJSONArray("photos").getJSONObject(0);
        assertTrue(entry.getString("path").startsWith("steps/01_front/IMG_"));
        assertEquals(1, activity.captureCount);
        // The minimum of one photo is met, so the screen moves on to the next step.
        assertEquals(1, activity.stepTracker.currentIndex);
        assertEquals("Back", activity.stepTitleView.getText().toString());
        assertEquals(app.getString(R.string.capture_photo_taken_next_step, 1), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isInspectionComplete());

        // A second photo for the first step is counted there, without moving the step again.
        deliverPhoto(activity, 0, "Front");
        assertEquals(2, activity.captureCount);
        assertEquals(1, activity.stepTracker.currentIndex);
        assertEquals(app.getString(R.string.capture_photo_taken, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(2, new File(stored.getSessionDir(), "steps/01_front").listFiles().length);

        deliverPhoto(activity, 1, "Back");
        assertTrue(activity.isInspectionComplete());
        assertFalse(activity.photoSaving);
        assertNull(activity.auxHolder);
    }

    @Test
    public void aNewIntentOpensItsOwnSessionAtItsStep() throws Exception {
        SessionManager first = newSession();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).putExtra("extra_session_id", first.getSessionId())).setup();
        SessionManager second = new SessionManager(app);
        second.createSession("Yard", Arrays.asList("Gate", "Fence", "Shed"), null, "guided");
        // What a review screen sends to reuse the open capture screen (CLEAR_TOP | SINGLE_TOP).
        controller.newIntent(new Intent(app, CaptureActivity.class)
                .putExtra("extra_session_id", second.getSessionId()).putExtra("extra_step_index", 1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CaptureActivity activity = controller.get();
        assertEquals(second.getSessionId(), activity.sessionId);
        assertEquals("Fence", activity.stepTitleView.getText().toString());
    }

    @Test
    public void flashAndSwitchCameraRebindAndRedrawTheFlashControl() throws Exception {
        CaptureActivity activity = start(newSession());
        activity.flashButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_flash_on_24, Shadows.shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());
        // The front lens has no flash: the control is disabled once the lens is switched.
        activity.switchCameraButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.flashButton.isEnabled());
    }

    @Test
    public void theNoteButtonsSheetSavesTheStepsNote() throws Exception {
        SessionManager session = newSession();
        CaptureActivity activity = start(session);
        activity.noteButton.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) sheet.findViewById(R.id.etNoteInput)).setText("  Cracked tile ");
        sheet.findViewById(R.id.btnSaveNote).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.capture_note_saved), ShadowToast.getTextOfLatestToast());
        SessionManager stored = new SessionManager(app);
        stored.loadSession(session.getSessionId());
        assertEquals("Cracked tile", stored.getNote(0));
    }

    @Test
    public void aReopenedSessionsThumbnailIsItsNewestPhoto() throws Exception {
        SessionManager session = newSession();
        CaptureActivity activity = start(session);
        deliverPhoto(activity, 0, "Front");
        Thread.sleep(20);
        deliverPhoto(activity, 1, "Back");
        Thread.sleep(20);
        // Back to the first step for one more photo: it is the newest, though its step comes first.
        deliverPhoto(activity, 0, "Front");
        File newest = activity.lastPhotoFile;
        assertTrue(newest.getPath().contains("01_front"));
        assertEquals(newest, start(session).lastPhotoFile);
    }
}
