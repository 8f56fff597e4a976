package com.velretor.photoflowinspector.ui.autoscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;

import com.velretor.photoflowinspector.proofcamera.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ScanStep;
import unnamed.SessionManager;
import unnamed.SideSteps;

@RunWith(RobolectricTestRunner.class)
public class AutoScanCaptureActivityTest {
    private static SensorManager sensors() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    /** Turns the phone to a compass heading, as the rotation vector sensor reports it. */
    private static void turn(float degrees) {
        double half = Math.toRadians(degrees) / 2;
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(System.nanoTime()).build());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The scan screen from its intent, camera and location allowed, on a phone with a rotation sensor. */
    private static ActivityController<AutoScanCaptureActivity> start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        ActivityController<AutoScanCaptureActivity> scan = Robolectric.buildActivity(AutoScanCaptureActivity.class, intent)
                .setup();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /**
     * Anchors the front, walks around the car taking each view (sides in two halves) with the
     * manual fallback, continues and holds steady for each interior target in turn until the damage
     * phase offers its photo. Returns the interior targets' chips.
     */
    private static List<String> scanToDamage(AutoScanCaptureActivity activity) throws InterruptedException {
        View anchor = activity.findViewById(R.id.btnAutoScanAnchorFront);
        View manual = activity.findViewById(R.id.btnAutoScanManualFallback);
        turn(0);
        anchor.performClick();
        for (int shot = 0; shot < 12 && manual.getVisibility() == View.VISIBLE; shot++) {
            turn(36 * shot);
            manual.performClick();
            await(manual::isEnabled);
        }
        anchor.performClick();
        List<String> targets = new ArrayList<>();
        for (int shot = 0; shot < 12 && manual.getVisibility() != View.VISIBLE; shot++) {
            targets.add(activity.stepChipText.getText().toString());
            anchor.performClick();
            await(anchor::isEnabled);
        }
        return targets;
    }

    /** Scans to the damage phase, goes to the review and returns the screen the scan starts at its end. */
    public static Intent scanToReview(Intent intent) throws Exception {
        ActivityController<AutoScanCaptureActivity> scan = start(intent);
        try {
            scanToDamage(scan.get());
            scan.get().findViewById(R.id.btnAutoScanManualFallback).performClick();
            scan.get().findViewById(R.id.btnAutoScanAnchorFront).performClick();
            return shadowOf(scan.get()).getNextStartedActivity();
        } finally {
            scan.pause().stop().destroy();
        }
    }

    /** The number of photos the scan's session holds for a step. */
    private static int photos(AutoScanCaptureActivity activity, ScanStep step) throws Exception {
        SessionManager session = new SessionManager(activity);
        session.loadSession(activity.sessionId);
        return session.getPhotoCount(activity.sessionController.stepIndexByKey.get(step.key));
    }

    /** The car scan started by a test, closed after it. */
    private ActivityController<AutoScanCaptureActivity> carScan;

    @After
    public void closeCarScan() {
        if (carScan != null) {
            carScan.pause().stop().destroy();
        }
    }

    @Test
    public void manualFallbackPhotographsEachInteriorTargetInTurnThenOffersDamage() throws Exception {
        carScan = start(AutoScanCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), "proof_camera_instant"));
        AutoScanCaptureActivity activity = carScan.get();
        List<ScanStep> interior = Arrays.asList(ScanStep.ODOMETER, ScanStep.FRONT_SEATS, ScanStep.REAR_SEATS, ScanStep.TRUNK);
        List<String> targets = scanToDamage(activity);
        assertEquals(4, targets.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(activity.getString(R.string.ai_scan_target_chip_format,
                    activity.getString(interior.get(i).labelRes), i + 1, 4), targets.get(i));
            assertEquals(1, photos(activity, interior.get(i)));
        }
        assertEquals(activity.getString(R.string.ai_scan_add_damage_photo),
                ((Button) activity.findViewById(R.id.btnAutoScanAnchorFront)).getText().toString());
    }

    @Test
    public void addDamagePhotoSavesItUnderDamageDetail() throws Exception {
        carScan = start(AutoScanCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), "proof_camera_instant"));
        scanToDamage(carScan.get());
        View anchor = carScan.get().findViewById(R.id.btnAutoScanAnchorFront);
        anchor.performClick();
        await(anchor::isEnabled);
        assertEquals(1, photos(carScan.get(), ScanStep.DAMAGE_DETAIL));
        assertNull(ShadowToast.getLatestToast());
        // The damage phase stays and offers another photo.
        assertEquals(carScan.get().getString(R.string.ai_scan_add_another_damage_photo), ((TextView) anchor).getText().toString());
        anchor.performClick();
        await(anchor::isEnabled);
        assertEquals(2, photos(carScan.get(), ScanStep.DAMAGE_DETAIL));
    }

    @Test
    public void manualFallbackSavesEachSectorFromTheCameraWithTheButtonsOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AutoScanCaptureActivity> scan = start(AutoScanCaptureActivity.createIntent(app,
                "proof_camera_instant"));
        AutoScanCaptureActivity activity = scan.get();
        try {
            // The camera started: no "Camera start failed".
            assertNull(ShadowToast.getLatestToast());
            View root = activity.findViewById(R.id.autoScanRoot);
            View anchor = activity.findViewById(R.id.btnAutoScanAnchorFront);
            View manual = activity.findViewById(R.id.btnAutoScanManualFallback);
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            assertTrue(anchor.getHeight() > 0 && at[1] + anchor.getHeight() <= root.getHeight());

            turn(0);
            anchor.performClick();
            byte[][] digests = new byte[2][];
            for (int sector = 0; sector < 2; sector++) {
                turn(45 * sector);
                manual.performClick();
                assertFalse(manual.isEnabled());
                await(manual::isEnabled);
                SessionManager session = new SessionManager(app);
                session.loadSession(activity.sessionId);
                assertEquals(sector + 1, session.getTotalPhotoCount());
                File photo = session.getSortedPhotoFiles(sector).get(0);
                JSONObject comment = new JSONObject(new ExifInterface(photo).getAttribute(ExifInterface.TAG_USER_COMMENT));
                assertEquals(SideSteps.HEADING_ORDER.get(sector).key, comment.getString("stepKey"));
                assertTrue(comment.getBoolean("manualCapture"));
                assertEquals(1280, BitmapFactory.decodeFile(photo.getPath()).getWidth());
                digests[sector] = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(photo.toPath()));
            }
            assertFalse(Arrays.equals(digests[0], digests[1]));
        } finally {
            scan.pause().stop().destroy();
        }
    }

    @Test
    public void aSectorThatCannotBeSavedIsNotCountedAndTheScanGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No session folder can be made: a file holds the name of their root.
        assertTrue(new File(app.getFilesDir(), "sessions").createNewFile());
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            carScan = start(AutoScanCaptureActivity.createIntent(app, "proof_camera_instant"));
            View manual = carScan.get().findViewById(R.id.btnAutoScanManualFallback);
            turn(0);
            carScan.get().findViewById(R.id.btnAutoScanAnchorFront).performClick();
            manual.performClick();
            await(manual::isEnabled);
            // A failed save thrown out of the frame analyzer would end the app on its thread.
            for (int i = 0; i < 25 && crashes.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList(), crashes);
            assertEquals(0, carScan.get().coordinator.session.captures.size());
            assertEquals(SideSteps.HEADING_ORDER.get(0), carScan.get().coordinator.session.currentStep());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
