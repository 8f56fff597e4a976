/*
 * Runnable that applies one file action to the proof camera screen, chosen by kind. Kinds 0, 5 and
 * 6 report the file as ready, and 1 and 7 export it to a package; the flag is true for kinds 0 and
 * 1 and false for 5, 6 and 7. Kinds 2, 4 and 8 share the file as an evidence package, and 3 and 9
 * open it. Any other kind counts the items in the archive and logs a share-chooser event.
 */
package unnamed;

import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;

public final class ProofShareAction implements Runnable {
  public final int kind;
  public final ProofCameraActivity host;
  public final File file;
  public ProofShareAction(ProofCameraActivity host, File file, int kind) {
    this.kind = kind;
    this.host = host;
    this.file = file;
  }

  @Override
  public void run() {
    int i = kind;
    File file = this.file;
    ProofCameraActivity hostActivity = host;
    switch (i) {
      case 0: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.onFileReady(file, true);
        return;
      }
      case 1: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.exportToPackage(file, true);
        return;
      }
      case 2: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.shareEvidencePackage(file);
        return;
      }
      case 3: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.openPackage(file);
        return;
      }
      case 4: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.shareEvidencePackage(file);
        return;
      }
      case 5: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.onFileReady(file, false);
        return;
      }
      case 6: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.onFileReady(file, false);
        return;
      }
      case 7: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.exportToPackage(file, false);
        return;
      }
      case 8: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.shareEvidencePackage(file);
        return;
      }
      case 9: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        hostActivity.openPackage(file);
        return;
      }
      default: {
        PathInterpolator unused = ProofCameraActivity.SHUTTER_INTERPOLATOR;
        // itemCount stays 0 when the summary cannot be parsed, and the event is still logged.
        int itemCount = 0;
        try {
          ProofArchiveSummary summary = ProofArchiveSummary.parse(file);
          // Photos, videos and documents are added together; for example, 3 photos, 1 video and 2
          // documents give 6.
          itemCount = summary.photoCount + summary.videoCount + summary.documentCount;
        } catch (Exception e) {}
        // The event is logged with type "zip" and a null last argument.
        hostActivity.logShareEvent("proof_share_chooser_opened", "zip", itemCount, null);
        return;
      }
    }
  }
}
