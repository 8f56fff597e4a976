/*
 * On click, builds a popup menu anchored on the given button of a ProofCameraActivity and shows
 * it. A details item and a zip item are always added, and report mode adds four more. A
 * ProofActivityListener handles the chosen item; it receives the activity, exporter, callback and
 * previous-report value.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final boolean reportMode;
    public final PackageRecord callback;
    public final ProofCameraActivity activity;
    public final MaterialButton button;
    /**
     * Compared with 2 below to choose between the two open-report labels, and passed unchanged to
     * the item listener.
     */
    public final int hasPreviousReport;
    public final ProofCameraRunnable exporter;

    public ShareMenuClickListener(ProofCameraActivity proofCameraActivity, MaterialButton materialButton, boolean z, int i, ProofCameraRunnable onDirectoryChangedCallback, PackageRecord batchConverter) {
        this.activity = proofCameraActivity;
        this.button = materialButton;
        this.reportMode = z;
        this.hasPreviousReport = i;
        this.exporter = onDirectoryChangedCallback;
        this.callback = batchConverter;
    }

    @Override
    public final void onClick(View v) {
        PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        ProofCameraActivity proofCameraActivity = activity;
        ProofExporter popupMenu = new ProofExporter(proofCameraActivity, button);
        MenuModel menu = (MenuModel) popupMenu.primary;
        menu.addItem(0, 6, 0, proofCameraActivity.getString(R.string.review_share_details));
        menu.addItem(0, 1, 1, proofCameraActivity.getUiString("ui_zip_use", ""));
        // Without report mode the menu holds only the two entries added above.
        if (reportMode) {
            int i = hasPreviousReport;
            // A value of 2 selects the previous-report wording; any other value gives the plain
            // open-report label.
            menu.addItem(0, 2, 1, proofCameraActivity.getUiString(i == 2 ? "pro_ux_open_previous_report" : "pro_ux_open_report", ""));
            menu.addItem(0, 3, 2, proofCameraActivity.getUiString("ui_share_previous_package", ""));
            menu.addItem(0, 4, 3, proofCameraActivity.getUiString("novice_share_previous", ""));
            menu.addItem(0, 5, 4, proofCameraActivity.getUiString("proof_camera_package_save_zip", ""));
        }
        // The listener is attached before showMenuPopup, so it is in place when the menu appears.
        popupMenu.tertiary = new ProofActivityListener(proofCameraActivity, exporter, callback, hasPreviousReport);
        popupMenu.showMenuPopup();
    }
}
