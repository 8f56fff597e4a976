/*
 * One pinch listener shared by several screens, with mode choosing how clientLisOwner is cast and
 * what each scale step does. Modes 0 and 1 pass the scale factor to a camera controller, mode 2 to
 * a PinchZoomHandler, and any other mode scales a ZoomableImageView's matrix within 1x to 4x.
 * onScaleBegin and onScaleEnd act only for modes 1 and 3 and otherwise defer to the superclass; an
 * owner of the wrong type for its mode makes the cast throw ClassCastException.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.ui.preview.ZoomableImageView;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ScaleGestureRouter extends ScaleGestureDetector
        .SimpleOnScaleGestureListener {

  public final int mode;
  public final KeyEvent.Callback clientLisOwner;

  public ScaleGestureRouter(KeyEvent.Callback clientLisOwner,
                     int mode) {
    super();
    this.mode = mode;
    this.clientLisOwner = clientLisOwner;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    KeyEvent.Callback clientLisOwner = this.clientLisOwner;

    switch (this.mode) {

      case 0: {

        // CaptureActivity
        CaptureActivity activity = (CaptureActivity)
                clientLisOwner;

        CameraSessionController ctrl = activity.cameraController;
        // With no controller yet, the gesture is still consumed but nothing zooms.
        if (ctrl != null) {
          ctrl.zoomBy(detector.getScaleFactor());
        }

        return true;
      }

      case 1: {

        // ProofCameraActivity
        ProofCameraActivity activity = (ProofCameraActivity)
                clientLisOwner;

        CameraController ctrl = activity.presenter;
        if (ctrl != null) {
          ctrl.zoomBy(detector.getScaleFactor());
        }

        return true;
      }


      case 2:

        PinchZoomHandler zoomHandler = (PinchZoomHandler)
                clientLisOwner;

      zoomHandler.scaleBy(detector.getScaleFactor());
      return true;

      default:

      float s = detector.getScaleFactor();
      ZoomableImageView view = (ZoomableImageView) this.clientLisOwner;
      Matrix m = view.imageMatrix;
      float previousScale = view.scale;
      // Example: scale 3.5 with factor 1.5 gives 5.25, above 4, so s becomes 4/3.5 ≈ 1.143 and the
      // scale lands on 4; scale 1.2 with factor 0.5 gives 0.6, so s becomes 1/1.2 ≈ 0.833 and the
      // scale lands on 1.
      float ns = previousScale * s;
      // Keep the zoom between 1x and 4x
      if (ns < 1.0F) {
        s = 1.0F / previousScale;
        view.scale = 1.0F;
      } else if (ns > 4.0F) {
        s = 4.0F / previousScale;
        view.scale = 4.0F;
      } else {
        view.scale = ns;
      }
      m.postScale(s, s, detector.getFocusX(), detector.getFocusY());
      // Runs after postScale and before setImageMatrix, so the view receives a matrix whose
      // translation is already clamped.
      view.clampTranslation();
      view.setImageMatrix(m);
      // Parent interception stays blocked only while zoomed past 1.01x.
      if (view.scale > 1.01F) {
        view.disallowParentIntercept(true);
      } else {
        view.disallowParentIntercept(false);
      }

      return true;
    }
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {

    int mode = this.mode;
    KeyEvent.Callback clientLisOwner = this.clientLisOwner;

    switch (mode) {

      case 1:

        ProofCameraActivity activity = (ProofCameraActivity) clientLisOwner;

        // Set true at gesture start; for this mode onScaleEnd posts a PostRunnable 90 ms later.
        activity.recordingActive = true;
        return true;

      case 3:
        ZoomableImageView view = (ZoomableImageView) clientLisOwner;
        int defaultZero = BaseActivity.DEFAULT_ZERO;
        // Blocks parent interception from the start so the parent cannot take over the pinch.
        view.disallowParentIntercept(true);
        return true;

    }

    return super.onScaleBegin(detector);
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {

    int mode = this.mode;
    KeyEvent.Callback clientLisOwner = this.clientLisOwner;

    switch (mode) {

      case 1:

        ProofCameraActivity activity = (ProofCameraActivity) clientLisOwner;

        activity.previewView.postDelayed(new PostRunnable(1,
                this), 90L);
        break;

      case 3:
        ZoomableImageView view = (ZoomableImageView) clientLisOwner;
        // Same 1.01x threshold as onScale, so the final state matches the last scale step.
        if (view.scale > 1.01F) {
          view.disallowParentIntercept(true);
        } else {
          view.disallowParentIntercept(false);
        }

        break;

      default:
        super.onScaleEnd(detector);
        break;
    }
  }
}
