/*
 * Runs one of two export actions when a dialog button is clicked, chosen by kind; the clicked
 * button index is not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.List;

public final class ProofDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProofCameraActivity activity;
    public final ExportResult entry;

    public ProofDialogClickListener(ProofCameraActivity activity, ExportResult entry, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean mergeMixedExport;
        switch (this.kind) {
            case 0:
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Kind 0 passes the whole entry to startExport with true as its second argument.
                this.activity.startExport(this.entry, true);
                return;
            default:
                // Any kind other than 0 unpacks the entry's mode, level, items and enabled flag
                // into exportPackage; a null entry makes the click do nothing.
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                if (this.entry != null) {
                    int mode = this.entry.mode;
                    int level = this.entry.level;
                    List list = (List) this.entry.items;
                    boolean enabled = this.entry.enabled;
                    // The last exportPackage argument is true only for mode 2, and false for every
                    // other mode.
                    if (mode == 2) {
                        mergeMixedExport = true;
                    } else {
                        mergeMixedExport = false;
                    }
                    this.activity.exportPackage(mode, level, list, enabled, null, mergeMixedExport);
                    return;
                }
                return;
        }
    }
}
