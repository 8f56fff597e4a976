package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/** The report viewer's texts on the camera screen: a key's string resource, or the key itself. */
public final class ReportRenderer implements StringTable {
    public final ProofCameraActivity activity;
    public final int kind;

    public ReportRenderer(ProofCameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String localize(String key) {
        return activity.getUiString(key, "");
    }
}
