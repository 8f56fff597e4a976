/*
 * Boolean supplier that answers one ProofCameraActivity question, chosen by kind. The questions
 * cover the media picker, preview visibility, location permission, the location fix, an open
 * group, unlock state and two activity conditions. Every call reads live state again and caches
 * nothing.
 */
package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.function.BooleanSupplier;

public final class ProofCameraFlags implements BooleanSupplier {
    public final int kind;
    public final ProofCameraActivity activity;

    public ProofCameraFlags(ProofCameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.kind) {
            case 0:
                return this.activity.ensureMediaPicker().isActive();
            case 1:
                // When the proofcamera config value equals its own key, ignoring case, the preview
                // is shown only if previewEnabled is false. Otherwise the stored preference
                // decides, and it defaults to true.
                boolean proofOverlayActive = "proofcamera".equalsIgnoreCase(ProofConfig.get("proofcamera"));
                return proofOverlayActive
                    ? !this.activity.previewEnabled
                    : this.activity.getSharedPreferences("proof_camera", 0).getBoolean("proof_overlay_show_camera_preview", true);
            case 2:
                // A check result of 0 counts as granted. A fine location grant returns at once, so
                // coarse location is checked only when fine location is denied.
                boolean fineLocation = PermissionHelper.checkPermission(
                    this.activity, "android.permission.ACCESS_FINE_LOCATION"
                ) == 0;
                if (fineLocation) {
                    return true;
                }
                boolean coarseLocation = PermissionHelper.checkPermission(
                    this.activity, "android.permission.ACCESS_COARSE_LOCATION"
                ) == 0;
                return coarseLocation;
            case 3:
                LastLocationHelper helper = this.activity.cameraControlHelper;
                // With no helper there is no location, so this returns false instead of
                // dereferencing null.
                if (helper == null) {
                    return false;
                }
                // True only when the current location carries an accuracy value.
                return (Float) helper.getCurrentLocation(System.currentTimeMillis()).accuracy != null;
            case 4:
                return this.activity.currentGroup != null;
            case 5:
                return this.activity.isPrimaryConditionMet();
            case 6:
                // Pro is owned already, so the purchase held at the billing gate is not launched.
                return this.activity.isUnlocked();
            default:
        }
        // Kinds 7 and above fall through to the secondary condition.
        return this.activity.isSecondaryConditionMet();
    }
}
