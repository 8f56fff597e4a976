/*
 * Click handler for the legal screen whose action is chosen by the index given at construction.
 * Index 0 finishes the host activity, and any other index tries to open a mail app through a
 * mailto VIEW intent. If no activity can handle that intent, or starting it is refused, a short
 * failure toast is shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraLegalActivity;

public final class LegalClickListener implements View.OnClickListener {
    public final int index;
    public final ProofCameraLegalActivity activity;

    public LegalClickListener(ProofCameraLegalActivity activity, int n) {
        this.index = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProofCameraLegalActivity host = this.activity;
        // Only 0 has its own case, so every other value takes the mail action.
        switch (this.index) {
            case 0: {
                host.finish();
                return;
            }
            default: {
                // Opens the mail app with the contact address; shows a hint when that fails.
                try {
                    host.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("mailto:support@legal.example")));
                } catch (ActivityNotFoundException | SecurityException e) {
                    Toast.makeText(host, R.string.proof_camera_legal_open_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
