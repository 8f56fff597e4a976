/*
 * On click, fills the owner's dialog builder with the stored message and title resource ids and an
 * OK button with no listener. It then passes the builder returned by setPositiveButton to the
 * owner's dispatcher.
 */
package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.proofcamera.R;

public final class ProtectedInfoClickListener implements View.OnClickListener {
    public final HelpDialogState owner;
    public final int textRes;
    public final int titleRes;

    public ProtectedInfoClickListener(HelpDialogState dispatcher, int text, int title) {
        this.owner = dispatcher;
        this.textRes = text;
        this.titleRes = title;
    }

    @Override
    public final void onClick(View v) {
        UiDispatcher h2 = this.owner.dispatcher;

        // A builder is fetched from owner.dialogBuilder on every click, not cached here.
        AlertDialogBuilder dialogHost = (AlertDialogBuilder) this.owner.dialogBuilder.get();
        dialogHost.setMessage(this.textRes);
        dialogHost.setTitle(this.titleRes);
        h2.apply(dialogHost.setPositiveButton(R.string.proof_camera_protected_info_ok, null));
    }
}
