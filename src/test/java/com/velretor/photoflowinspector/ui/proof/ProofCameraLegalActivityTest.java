package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ProofPackageExportTest;

@RunWith(RobolectricTestRunner.class)
public class ProofCameraLegalActivityTest {
    private static ProofCameraLegalActivity start(Intent intent) {
        return Robolectric.buildActivity(ProofCameraLegalActivity.class, intent).setup().get();
    }

    private static int sections(ProofCameraLegalActivity legal, int headings, int bodies) {
        return Math.min(legal.getResources().getStringArray(headings).length,
                legal.getResources().getStringArray(bodies).length);
    }

    @Test
    public void privacyPolicyShowsItsSectionsWithTheAudioNoteInTheThird() {
        ProofCameraLegalActivity legal = start(ProofCameraLegalActivity.createIntent(
                RuntimeEnvironment.getApplication(), "privacy"));
        assertEquals(legal.getString(R.string.proof_camera_privacy_policy), legal.toolbar.getTitle().toString());
        assertEquals(legal.getString(R.string.proof_camera_privacy_title), legal.titleText.getText().toString());
        int count = sections(legal, R.array.proof_camera_privacy_headings, R.array.proof_camera_privacy_bodies);
        assertEquals(2 * count, legal.sectionsContainer.getChildCount());
        String third = ((TextView) legal.sectionsContainer.getChildAt(5)).getText().toString();
        assertTrue(third.endsWith("\n\n" + legal.getString(R.string.proof_audio_privacy)));
    }

    @Test
    public void anythingButPrivacyShowsTheTermsAndUpCloses() {
        ProofCameraLegalActivity legal = start(new Intent(RuntimeEnvironment.getApplication(),
                ProofCameraLegalActivity.class));
        assertEquals(legal.getString(R.string.proof_camera_terms_of_use), legal.toolbar.getTitle().toString());
        int count = sections(legal, R.array.proof_camera_terms_headings, R.array.proof_camera_terms_bodies);
        assertEquals(2 * count, legal.sectionsContainer.getChildCount());
        String audio = legal.getString(R.string.proof_audio_privacy);
        for (int i = 0; i < legal.sectionsContainer.getChildCount(); i++) {
            assertFalse(((TextView) legal.sectionsContainer.getChildAt(i)).getText().toString().contains(audio));
        }
        assertEquals(legal.getString(R.string.proof_camera_terms_title),
                start(ProofCameraLegalActivity.createIntent(legal, "PRIVACY")).titleText.getText().toString());
        for (int i = 0; i < legal.toolbar.getChildCount(); i++) {
            if (legal.toolbar.getChildAt(i) instanceof ImageButton) {
                legal.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(legal.isFinishing());
    }

    @Test
    public void theProofCamerasHelpOpensTheQuickGuideAndBothLegalPages() {
        ProofCameraActivity camera = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        camera.findViewById(R.id.proofGalleryButton).performClick();
        Intent[] opened = new Intent[3];
        int[] rows = {R.string.proof_camera_onboarding_title, R.string.proof_camera_privacy_policy, R.string.proof_camera_terms_of_use};
        for (int i = 0; i < rows.length; i++) {
            camera.findViewById(R.id.proofHelp).performClick();
            ShadowLooper.idleMainLooper();
            ProofPackageExportTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera.getString(rows[i])).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            opened[i] = shadowOf(camera).getNextStartedActivity();
        }
        // The tour opens as a quick guide, which only closes.
        assertFalse(opened[0].getBooleanExtra("launch_camera", true));
        ProofCameraOnboardingActivity guide = Robolectric.buildActivity(ProofCameraOnboardingActivity.class, opened[0]).setup().get();
        assertEquals(camera.getString(R.string.proof_camera_close), guide.primaryButton.getText().toString());
        assertEquals(camera.getString(R.string.proof_camera_privacy_policy), start(opened[1]).toolbar.getTitle().toString());
        assertEquals(camera.getString(R.string.proof_camera_terms_of_use), start(opened[2]).toolbar.getTitle().toString());
    }
}
