/*
 * Click handler for the proof camera screen's dialogs, where kind picks one of two flows. For kind
 * 0, option 2 builds an import group, links an unsourced item through the metadata task and opens
 * the file picker. In the same kind, any other option requests the camera, sets the recording
 * state, then starts a comparison or stores the item. Every other kind runs the given runnable and
 * then shares the clicked list entry as a PDF or as media.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class ProofDialogClickListener2 implements DialogInterface.OnClickListener {
  public final int kind;
  public final ProofCameraActivity host;
  public final Object item;
  public final Serializable importGroup;

  public ProofDialogClickListener2(ProofCameraActivity host, Object item, Serializable importGroup, int kind) {
    this.kind = kind;
    this.host = host;
    this.item = item;
    this.importGroup = importGroup;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int i = kind;
    Serializable serializable = importGroup;
    Object obj = item;
    ProofCameraActivity proofCameraActivity = host;
    switch (i) {
      case 0: {
        MediaItem mediaItem = (MediaItem)obj;
        String str = (String)serializable;
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        // The share dialog is dismissed before either branch runs.
        proofCameraActivity.dismissShareDialog();
        if (which == 2) {
          String importedFromPackageName = mediaItem.sourceKey;
          Date date = mediaItem.createdAt;
          // An unsourced item gets the key "saved:" plus its id and its creation date. A sourced
          // item uses its source key and import date, and falls back to the creation date when the
          // import date is null.
          ImportGroup group = importedFromPackageName == null ? new ImportGroup("saved:" + mediaItem.id, str, date) : new ImportGroup(importedFromPackageName, str, mediaItem.importedAt != null ? mediaItem.importedAt : date);
          if (mediaItem.sourceKey == null) {
            // Only unsourced items are linked. If linking or the lookup throws, a long toast is
            // shown and the file picker is not opened.
            try {
              proofCameraActivity.createMetadataTask().linkImport(mediaItem, group.key, group.label, group.date);
              // The item is looked up again by storage key, and the reloaded copy is added only if
              // it is found.
              MediaItem refreshed = proofCameraActivity.createMetadataTask().findByStorageKey(mediaItem.storageKey);
              if (refreshed != null) {
                proofCameraActivity.addImportedFile(refreshed);
              }
            } catch (Exception e) {
              Toast.makeText(proofCameraActivity, R.string.proof_reminder_comparison_failed, 1).show();
              return;
            }
          }
          proofCameraActivity.launchFilePicker(group);
          return;
        }
        proofCameraActivity.cameraRequested = true;
        // The recording flag is true only for option 1.
        proofCameraActivity.setRecordingState(null, which == 1);
        if (mediaItem.sourceKey == null) {
          proofCameraActivity.startComparison(mediaItem);
          return;
        } else {
          proofCameraActivity.upsertCapture(mediaItem);
          proofCameraActivity.captureEnabled();
          return;
        }
      }
      default: {
        ProofCameraRunnable runnable = (ProofCameraRunnable)obj;
        ArrayList<MediaItem> list = (ArrayList)serializable;
        PathInterpolator unused2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        runnable.run();
        // which is used directly as an index, so the dialog's options must be in the same order as
        // the list.
        MediaItem mediaItem2 = list.get(which);
        if (mediaItem2.isPdf()) {
          proofCameraActivity.shareProofPdf(mediaItem2);
        } else {
          proofCameraActivity.shareProofMedia(mediaItem2);
        }
        return;
      }
    }
  }
}
