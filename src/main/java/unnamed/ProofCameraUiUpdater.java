/*
 * Refreshes the proof camera screen from one snapshot of activity state: it derives the capture
 * mode and the Pro and limit checks, then updates the three mode buttons, the status line, the
 * upgrade button and the retry button. All inputs are captured in the constructor, so each run
 * reflects the selection and flags passed at creation together with the activity's current fields.
 * Button rules combine the shared lock flag, a pending attachment and the capture mode. The status
 * text keeps the highest-priority message among several.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;

public final class ProofCameraUiUpdater implements Runnable {

    public final ProofCameraActivity activity;
    public final boolean forceEnabled;
    public final ArrayList selection;
    public final boolean isPro;
    public final ModeButton[] modeButtons;
    public final String[] modeLabels;
    public final boolean[] lockedFlags;
    public final TextView statusText;
    public final MaterialButton upgradeButton;
    public final MaterialButton retryButton;
    public ProofCameraUiUpdater(ProofCameraActivity activity, boolean forceEnabled,
                                 ArrayList selection, boolean isPro,
                                 ModeButton[] modeButtons, String[] modeLabels,
                                 boolean[] lockedFlags, TextView statusText,
                                 MaterialButton upgradeButton, MaterialButton retryButton) {
        this.activity = activity;
        this.forceEnabled = forceEnabled;
        this.selection = selection;
        this.isPro = isPro;
        this.modeButtons = modeButtons;
        this.modeLabels = modeLabels;
        this.lockedFlags = lockedFlags;
        this.statusText = statusText;
        this.upgradeButton = upgradeButton;
        this.retryButton = retryButton;
    }

    @Override
    public final void run() {

        PathInterpolator selectionEase;
        ProofCameraActivity activity;
        int captureMode;
        boolean canUseRecent;
        boolean mixedAllowed;
        boolean singleMode;
        boolean singleLocked;
        boolean billingRequired;
        int order[];
        boolean locked;
        int modeIndex;
        String label;
        boolean enabled;
        String status;
        int visibility;
        boolean canUpgrade;

        selectionEase = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        activity = this.activity;
        captureMode = activity.computeCaptureMode();
        // Mode 2 is unlocked by forceEnabled, or else by ProGate judging selection size,
        // entitlement and the used count.
        canUseRecent = forceEnabled || ProGate.allows(
                selection.size(),
                activity.hasEntitlement(),
                activity.selectionState.usedCount()
        );
        mixedAllowed = ProofCameraActivity.isWithinPackageLimit(selection);
        singleMode = captureMode == 1;
        // A null billingState never counts as failed.
        singleLocked = singleMode && activity.billingState != null && activity.billingState.failed;
        // Buttons are refreshed in display order.
        order = new int[]{1, 0, 2};
        modeIndex = 0;
        while (modeIndex < order.length) {
            // For captureMode 3 without Pro, modes 0 and 1 get the suffix "  ·  Pro"; mode 2 gets
            // it only when canUseRecent is false.
            locked = order[modeIndex] == 2 ? !canUseRecent : !isPro && captureMode == 3;
            label = this.modeLabels[order[modeIndex]];
            this.modeButtons[order[modeIndex]].labelView.setText(label + (locked ? "  ·  Pro" : ""));
            // lockedFlags[0] disables all three buttons at once.
            enabled = !this.lockedFlags[0];
            enabled = enabled && !activity.attachmentPending;
            enabled = enabled && captureMode != 4;
            // Mode 2 always passes this last check; modes 0 and 1 need Pro, or a non-single mode
            // within the package limit, so captureMode 1 without Pro disables both even when the
            // limit is met.
            enabled = enabled && (order[modeIndex] == 2 || isPro  || (!singleMode && mixedAllowed));
            this.modeButtons[order[modeIndex]].setEnabled(enabled);
            // Alpha follows the state read back from the button, drawing disabled buttons at 55%
            // opacity.
            this.modeButtons[order[modeIndex]].setAlpha(this.modeButtons[order[modeIndex]].isEnabled() ? 1F : 0.55F);
            modeIndex++;
        }
        billingRequired = singleLocked && !isPro ;

        // Messages go in rising priority, each overwriting the last: mode message, then billing
        // error, then package limit; Pro users always end with an empty status, as does mode 5
        // when no later message applies.
        status = "";
        if (!isPro ) {
            if (captureMode == 3) {
                status = activity.getString(R.string.b2c_free_used);
            } else if (captureMode == 2) {
                status = activity.lookupString("ui_trial_consumed", "");
            }  else if (captureMode != 5){
                status = activity.getSaveLabel();
            }
        }
        if (billingRequired && !isPro ) {
            status = activity.lookupString("proof_camera_pro_billing_error", "");
        }
        if (!mixedAllowed && !isPro ) {
            status = activity.lookupString("proof_camera_mixed_collection_package_limit", "");
        }

        this.statusText.setText(status);
        // An empty status hides the view instead of leaving a blank line.
        this.statusText.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
        canUpgrade = billingRequired && !isPro ;

        // The upgrade button appears only when billing failed in single mode for a non-Pro user.
        visibility = canUpgrade ? View.VISIBLE : View.GONE;
        this.upgradeButton.setVisibility(visibility);
        // Retry depends only on the pending attachment, not on Pro or capture mode.
        this.retryButton.setEnabled(!activity.attachmentPending);
    }
}
