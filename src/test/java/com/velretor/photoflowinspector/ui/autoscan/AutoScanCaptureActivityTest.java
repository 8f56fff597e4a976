package com.velretor.photoflowinspector.ui.autoscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

import unnamed.CameraFrame;
import unnamed.CameraStandIn;
import unnamed.CaptureRecord;
import unnamed.CaptureSaveResult;
import unnamed.ImagePlane;
import unnamed.ScanStep;
import unnamed.SessionManager;
import unnamed.e02;

@RunWith(RobolectricTestRunner.class)
public class AutoScanCaptureActivityTest {
    /** A JPEG analysis frame as the camera would hand it over (format 256, one plane). */
    public static CameraFrame jpegFrame() {
        ByteBuffer bytes = ByteBuffer.wrap(CameraStandIn.takePicture(1));
        ImagePlane plane = new ImagePlane() {
            public ByteBuffer buffer() { return bytes; }
            public int rowStride() { return 0; }
            public int pixelStride() { return 0; }
        };
        e02 image = new e02() {
            public int getFormat() { return 256; }
            public ImagePlane[] e() { return new ImagePlane[] {plane}; }
            public void close() { }
        };
        return new CameraFrame(image, 1280, 960, 0);
    }

    public static CaptureRecord record(String key) {
        return new CaptureRecord(key, 0.8f, System.currentTimeMillis(), 1, null, 0.5f, 0.1f, false, null, 0, "",
                false, -1f, false, false, "");
    }

    @Test
    public void aSavedScanStepBecomesASessionThatTheCoverageReviewOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AutoScanCaptureActivity activity = Robolectric.buildActivity(AutoScanCaptureActivity.class,
                AutoScanCaptureActivity.createIntent(app, null)).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // CameraX can't start here, which the screen reports.
        assertEquals(app.getString(R.string.ai_scan_camera_start_failed), ShadowToast.getTextOfLatestToast());

        // The analyzer's save of an accepted front frame, then the review button.
        CaptureSaveResult result = activity.sessionController.saveStep(record("front"), ScanStep.FRONT, jpegFrame());
        activity.sessionId = (String) result.second;
        activity.sessionName = (String) result.third;
        activity.showReviewReady();
        activity.anchorFrontButton.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoScanCoverageReviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(result.second, next.getStringExtra("extra_session_id"));
        assertTrue(activity.isFinishing());
        SessionManager stored = new SessionManager(app);
        stored.loadSession(next.getStringExtra("extra_session_id"));
        assertEquals("AI_SCAN", stored.getSessionMode());
        assertEquals(1, stored.getPhotoCount(0));
        assertEquals(1, stored.getTotalPhotoCount());
    }
}
