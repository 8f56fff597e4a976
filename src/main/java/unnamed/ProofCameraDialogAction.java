/*
 * Runnable that performs one of five dialog actions for the proof camera activity, chosen by the
 * type code fixed at construction. Every branch first dismisses the held dialog. It then logs an
 * event and asks for a review, opens onboarding, opens the legal screen for privacy or terms, or
 * deals with widget pinning.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraLegalActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraOnboardingActivity;
import com.velretor.photoflowinspector.ui.proof.ProofReminderWidgetProvider;

public final class ProofCameraDialogAction implements Runnable {
    public final int type;
    public final ProofCameraActivity activity;
    public final AlertDialogHolder dialog;
    public ProofCameraDialogAction(ProofCameraActivity activity, AlertDialogHolder dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 3 logs the analytics event before the review request, so the click is recorded
            // even if no prompt appears.
            case 3: {
                ProofCameraActivity activity = this.activity;
                AlertDialogHolder holder = this.dialog;
                holder.dismiss();
                ProofAnalytics.logEvent(activity, null, "proof_review_button_clicked");
                ReviewPrompt.request(activity);
                return;
            }
            case 0: {
                ProofCameraActivity activity = this.activity;
                DialogHandle dialog = this.dialog;
                dialog.dismiss();
                // The onboarding screen is opened with launch_camera set to false.
                activity.startActivity(new Intent(activity, ProofCameraOnboardingActivity.class)
                        .putExtra("launch_camera", false));
                return;
            }
            // Types 1 and 2 differ only in the page key passed to the legal screen: privacy or
            // terms.
            case 1: {
                DialogHandle dialog = this.dialog;
                dialog.dismiss();
                activity.startActivity(ProofCameraLegalActivity.createIntent(activity, "privacy"));
                return;
            }
            case 2: {
                DialogHandle dialog = this.dialog;
                dialog.dismiss();
                activity.startActivity(ProofCameraLegalActivity.createIntent(activity, "terms"));
                return;
            }
            // Any type outside 0 to 3 ends up here. If the widget is already pinned, a toast is
            // shown instead of a second pin request.
            default: {
                ProofCameraActivity activity = this.activity;
                DialogHandle dialog = this.dialog;
                dialog.dismiss();
                if (ProofReminderWidgetProvider.isWidgetPinned(activity)) {
                    Toast.makeText(activity, R.string.proof_widget_pin_body, Toast.LENGTH_SHORT).show();
                } else {
                    activity.requestWidgetPin();
                }
            }
        }
    }
}
