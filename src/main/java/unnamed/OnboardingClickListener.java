package unnamed;

import android.app.Activity;
import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraLegalActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraOnboardingActivity;

/**
 * Buttons of the onboarding screen. Kind 0, the primary button, leaves behind a fading scrim:
 * started to launch the camera it answers RESULT_OK so the camera goes on, otherwise it just
 * closes. Kinds 1 and 2 open the privacy policy and the terms under a short scrim.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public static final long EXIT_FADE_MS = 220L;
    public static final long SCRIM_HOLD_MS = 600L;

    public final ProofCameraOnboardingActivity activity;
    public final int kind;

    public OnboardingClickListener(ProofCameraOnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ProofCameraOnboardingActivity a = activity;
        if (a.exitStarted) {
            return;
        }
        // One tap at a time: onResume makes the buttons clickable again.
        a.primaryButton.setClickable(false);
        a.privacyButton.setClickable(false);
        a.termsButton.setClickable(false);
        a.scrimVisible = true;
        a.scrimView.animate().cancel();
        a.scrimView.removeCallbacks(a.scrimDismissAction);
        switch (kind) {
            case 0: {
                a.exitStarted = true;
                if (a.launchCamera) {
                    a.setResult(Activity.RESULT_OK);
                }
                a.scrimView.animate().alpha(1f).setDuration(EXIT_FADE_MS)
                        .withEndAction(a::finish).start();
                break;
            }
            case 1:
            case 2: {
                a.scrimView.setAlpha(0.4f);
                a.scrimView.postDelayed(a.scrimDismissAction, SCRIM_HOLD_MS);
                a.startActivity(ProofCameraLegalActivity.createIntent(a, kind == 1 ? "privacy" : "terms"));
                break;
            }
            default:
                break;
        }
    }
}
