package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class AutoScanSessionSaverTest {
    /** A JPEG analysis frame (format 256, one plane), as the camera hands one to the analyzer. */
    private static CameraFrame jpegFrame() {
        ByteBuffer bytes = ByteBuffer.wrap(CameraStandIn.takePicture(1));
        ImagePlane plane = new ImagePlane() {
            public ByteBuffer buffer() { return bytes; }
            public int rowStride() { return 0; }
            public int pixelStride() { return 0; }
        };
        CloseableImage image = new CloseableImage() {
            public int getFormat() { return 256; }
            public ImagePlane[] getPlanes() { return new ImagePlane[] {plane}; }
            public void close() { }
        };
        return new CameraFrame(image, 1280, 960, 0);
    }

    private static CaptureRecord record(String key) {
        return new CaptureRecord(key, 0.8f, System.currentTimeMillis(), 1, null, 0.5f, 0.1f, false, null, 0, "",
                false, -1f, false, false, "");
    }

    private static AutoScanSessionSaver saver() {
        AutoScanCaptureActivity activity = Robolectric.buildActivity(AutoScanCaptureActivity.class,
                AutoScanCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        return activity.sessionController;
    }

    private static void save(AutoScanSessionSaver saver, ScanStep step) throws Exception {
        saver.saveStep(record(step.key), step, jpegFrame());
    }

    private static void assertRefused(AutoScanSessionSaver saver, ScanStep step) throws Exception {
        try {
            save(saver, step);
            fail("saved beyond the limit of " + step.key);
        } catch (IllegalStateException expected) {
            assertEquals("AutoScan step already saved: " + step.key, expected.getMessage());
        }
    }

    @Test
    public void keepsOnePhotoPerCornerAndTwoPerSideInOneSession() throws Exception {
        AutoScanSessionSaver saver = saver();
        assertFalse(saver.isReady());
        save(saver, ScanStep.FRONT);
        assertTrue(saver.isReady());
        String sessionId = saver.sessionStore.getSessionId();
        assertRefused(saver, ScanStep.FRONT);
        save(saver, ScanStep.RIGHT_SIDE);
        save(saver, ScanStep.RIGHT_SIDE);
        assertRefused(saver, ScanStep.RIGHT_SIDE);

        SessionManager stored = new SessionManager(RuntimeEnvironment.getApplication());
        stored.loadSession(sessionId);
        int front = saver.stepIndexByKey.get("front");
        int side = saver.stepIndexByKey.get("right_side");
        assertEquals(1, stored.getPhotoCount(front));
        assertEquals(2, stored.getPhotoCount(side));
        assertEquals(3, stored.getTotalPhotoCount());
        assertEquals(sessionId, saver.sessionStore.getSessionId());
    }

    @Test
    public void refusesAStepTheScanDoesNotHaveWithoutKeepingAPhoto() throws Exception {
        AutoScanSessionSaver saver = saver();
        assertFalse(saver.stepIndexByKey.containsKey("kitchen_area"));
        try {
            save(saver, ScanStep.KITCHEN_AREA);
            fail("saved a step that is not in the scan");
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown AutoScan step: kitchen_area", expected.getMessage());
        }
        assertEquals(0, saver.sessionStore.getTotalPhotoCount());
    }
}
