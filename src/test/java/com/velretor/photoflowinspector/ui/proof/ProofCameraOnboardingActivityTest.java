package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProofCameraOnboardingActivityTest {
    private static ActivityController<ProofCameraOnboardingActivity> start(boolean launchCamera) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProofCameraOnboardingActivity.class)
                .putExtra("launch_camera", launchCamera);
        return Robolectric.buildActivity(ProofCameraOnboardingActivity.class, intent).setup();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void startingTheCameraFromOnboardingAnswersOkAfterTheExitFade() {
        ProofCameraOnboardingActivity onboarding = start(true).windowFocusChanged(true).get();
        // The intro fades the hidden views in once the window has focus.
        settle();
        assertEquals(1f, onboarding.titleView.getAlpha(), 0f);
        assertEquals(onboarding.getString(R.string.proof_camera_onboarding_start),
                onboarding.primaryButton.getText().toString());
        onboarding.primaryButton.performClick();
        settle();
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
    }

    @Test
    public void theCamerasFirstStartShowsTheOnboardingWhoseStartGoesOnToTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ProofCameraActivity camera = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertTrue(request.intent.getBooleanExtra("launch_camera", false));
        assertNull(shadowOf(camera).getLastRequestedPermission());
        ProofCameraOnboardingActivity onboarding = Robolectric.buildActivity(ProofCameraOnboardingActivity.class, request.intent).setup().get();
        onboarding.primaryButton.performClick();
        settle();
        shadowOf(camera).receiveResult(request.intent, shadowOf(onboarding).getResultCode(), null);
        settle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        // Later starts go to the camera at once.
        ProofCameraActivity again = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        settle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void quickGuideOpensEachLegalPageOnceAtATimeAndClosesWithoutOk() {
        ActivityController<ProofCameraOnboardingActivity> controller = start(false);
        ProofCameraOnboardingActivity guide = controller.get();
        assertEquals(guide.getString(R.string.proof_camera_close), guide.primaryButton.getText().toString());
        guide.privacyButton.performClick();
        Intent legal = shadowOf(guide).getNextStartedActivity();
        assertEquals(ProofCameraLegalActivity.class.getName(), legal.getComponent().getClassName());
        assertEquals("privacy", legal.getStringExtra("document"));
        // Until the screen is back in front no second page opens.
        assertFalse(guide.termsButton.isClickable());
        controller.pause().resume();
        settle();
        assertFalse(guide.scrimVisible);
        guide.termsButton.performClick();
        assertEquals("terms", shadowOf(guide).getNextStartedActivity().getStringExtra("document"));

        controller.pause().resume();
        guide.primaryButton.performClick();
        guide.privacyButton.performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        settle();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(guide).getResultCode());
    }

    @Test
    public void aRestoredScreenShowsItsContentAtOnceWithoutReplayingTheIntro() {
        ActivityController<ProofCameraOnboardingActivity> controller = start(true);
        assertEquals(0f, controller.get().titleView.getAlpha(), 0f);
        ProofCameraOnboardingActivity restored = controller.recreate().get();
        assertTrue(restored.introPlayed);
        assertEquals(1f, restored.titleView.getAlpha(), 0f);
        assertEquals(1f, restored.trustView.getAlpha(), 0f);
    }
}
