package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.velretor.photoflowinspector.ui.proof.ProofAttachmentPreviewActivity;

/**
 * Pads the edge-to-edge attachment preview root by the system bars and display cutout, keeping
 * its 16dp side padding on top of them.
 */
public final class PreviewInsetsListener implements OnApplyWindowInsetsListener {
    public final ProofAttachmentPreviewActivity activity;

    public PreviewInsetsListener(ProofAttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int side = LayoutFactory.dpToPx(activity, 16);
        view.setPadding(side + bars.left, bars.top, side + bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
