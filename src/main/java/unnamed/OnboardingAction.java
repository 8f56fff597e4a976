package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraOnboardingActivity;

/**
 * Posted work of the onboarding screen. Kind 0 plays the intro: the hidden views fade in one after
 * another. Kind 1 takes away a scrim that was shown for a page opened on top, if the screen is
 * back in front and not leaving.
 */
public final class OnboardingAction implements Runnable {
    /** Delay between the starts of two consecutive intro views. */
    public static final long STAGGER_MS = 70L;

    public final ProofCameraOnboardingActivity activity;
    public final int kind;

    public OnboardingAction(ProofCameraOnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProofCameraOnboardingActivity a = activity;
        switch (kind) {
            case 0: {
                if (!a.resumed || a.animatedViews == null) {
                    return;
                }
                long delay = 0L;
                for (View view : a.animatedViews) {
                    ProofCameraOnboardingActivity.animateIn(view, delay,
                            ProofCameraOnboardingActivity.EMPHASIZED_INTERPOLATOR);
                    delay += STAGGER_MS;
                }
                a.contentHidden = false;
                break;
            }
            case 1: {
                if (a.scrimVisible && !a.exitStarted && a.resumed) {
                    a.resetScrim();
                }
                break;
            }
            default:
                break;
        }
    }
}
