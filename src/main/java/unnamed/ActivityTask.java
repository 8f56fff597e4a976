package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

/**
 * Posted UI steps of the AI scan screen, mostly animation end actions. Kinds: 0 manual button
 * pulse back, 1 next pulse, 2 guide card hidden, 4 and 8 direction hint hidden, 5 capture flash
 * fade-out, 7 direction hint fade-in, 11 preview geometry refreshed after a camera change,
 * 12 live hint hidden, 13 capture confirmation hidden. owner is the screen the task belongs to.
 */
public final class ActivityTask implements Runnable {
    public final Object owner;
    public final int kind;

    public ActivityTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        AutoScanCaptureActivity a = (AutoScanCaptureActivity) owner;
        switch (kind) {
            case 0:
                if (a.manualFallbackButton != null) {
                    a.manualFallbackButton.animate().scaleX(1f).scaleY(1f).setDuration(420L).start();
                    a.manualFallbackButton.postDelayed(a.manualButtonPulseReset, 900L);
                }
                break;
            case 1:
                a.pulseManualButton();
                break;
            case 2:
                hide(a.guideInstructionCard);
                break;
            case 4:
            case 8:
                hide(a.directionHintLayout);
                break;
            case 5:
                if (a.captureFlashView != null) {
                    a.captureFlashView.animate().alpha(0f).setDuration(160L)
                            .withEndAction(() -> a.captureFlashView.setVisibility(View.GONE)).start();
                }
                break;
            case 7:
                if (a.directionHintLayout != null) {
                    a.directionHintLayout.setVisibility(View.VISIBLE);
                    a.directionHintLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(140L).start();
                }
                break;
            case 11:
                if (a.yoloDebugOverlay != null && a.previewView != null) {
                    a.yoloDebugOverlay.setPreviewViewBounds(a.previewView);
                }
                if (a.framingGuideView != null) {
                    a.framingGuideView.invalidate();
                }
                break;
            case 12:
                hide(a.liveGuideHintText);
                break;
            case 13:
            default:
                hide(a.captureConfirmationView);
                break;
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }
}
