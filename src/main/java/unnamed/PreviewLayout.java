/*
 * A layout tied to a ProPaywallPanel that, when detached from its window, increments the panel's
 * state, deletes the panel's cache file, a sibling preview-pages.json and their parent folder,
 * then clears the reference.
 */
package unnamed;

import android.widget.LinearLayout;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;

public final class PreviewLayout extends LinearLayout {
    public final ProPaywallPanel panel;

    public PreviewLayout(ProPaywallPanel panel, ProofCameraActivity activity) {
        super(activity);
        this.panel = panel;
    }

    @Override
    public final void onDetachedFromWindow() {
        ProPaywallPanel panel = this.panel;
        panel.state++;
        var workingFile = panel.cacheFile;
        if (workingFile != null) {
            //noinspection ResultOfMethodCallIgnored
            workingFile.delete();
            //noinspection ResultOfMethodCallIgnored
            new File(workingFile.getParentFile(), "preview-pages.json").delete();
            //noinspection ResultOfMethodCallIgnored
            workingFile.getParentFile().delete();
        }
        panel.cacheFile = null;
        super.onDetachedFromWindow();
    }
}
