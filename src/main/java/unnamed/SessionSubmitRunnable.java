/*
 * Task that closes the first held dialog and then starts a file picker on the activity for a new
 * import group. The group is built from the name, session id and creation date given at
 * construction.
 */
package unnamed;

import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.Date;

public final class SessionSubmitRunnable implements Runnable {

    public final ProofCameraActivity activity;

    public final AlertDialogHolder[] dialogs;

    public final String name;

    public final String sessionId;

    public final Date createdAt;


    public SessionSubmitRunnable(ProofCameraActivity activity, AlertDialogHolder[] dialogHolders, String name, String sessionId, Date createdAt) {
        this.activity = activity;
        this.dialogs = dialogHolders;
        this.name = name;
        this.sessionId = sessionId;
        this.createdAt = createdAt;
    }

    @Override
    public final void run() {

        PathInterpolator interpolator = ProofCameraActivity.MOTION_INTERPOLATOR;
        // The dialogs array must hold a non-null holder at index 0; it is dismissed before the
        // picker is launched.
        this.dialogs[0].dismiss();

        // A fresh group is built on each run from the stored values.
        ImportGroup importGroup = new ImportGroup(name, sessionId, createdAt);

        this.activity.launchFilePicker(importGroup);
    }
}
