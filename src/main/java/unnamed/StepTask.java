package unnamed;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

/**
 * Step work of the AI scan screen run on the UI thread. Kind 0: a manual-phase photo of the step
 * was saved; 1 and 2: place the guide card for the step after layout.
 */
public final class StepTask implements Runnable {
    public final AutoScanCaptureActivity activity;
    public final ScanStep step;
    public final int kind;

    public StepTask(AutoScanCaptureActivity activity, ScanStep step, int kind) {
        this.activity = activity;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void run() {
        AutoScanCaptureActivity a = activity;
        switch (kind) {
            case 0:
                a.completedSteps++;
                a.holdSteadyActive = false;
                a.showCaptureSuccess();
                // A roof or damage photo is counted and its phase shown again, where the count
                // decides what the buttons offer. An interior target moves on to the next one, as
                // AutoScanClickListener's skip does; past the last target the phase moves on.
                if (a.scanPhase == 3) {
                    a.roofPhotoCount++;
                    a.showRoofPhase();
                    break;
                }
                if (a.scanPhase == 6) {
                    a.damagePhotoCount++;
                    a.showDamagePhase();
                    break;
                }
                if (a.scanPhase == 4) {
                    a.currentTargetIndex++;
                    a.resetStepState();
                    a.holdStartMillis = System.currentTimeMillis();
                    if (a.currentTargetIndex < a.getTargetList().size()) {
                        a.showManualTarget();
                        break;
                    }
                }
                a.advanceToNextPhase();
                break;
            default:
                a.positionGuideCard(step);
                break;
        }
    }
}
