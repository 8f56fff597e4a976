/*
 * Animator and transition callback for a single view. When an animation starts, it gives a view
 * with overlapping rendering a hardware layer, and it removes that layer again when the animation
 * ends. It resets the view's transition alpha to 1 when an animation is cancelled or ends going
 * forward. During a transition pause it stores the view's transition alpha in a view tag and
 * clears the tag on resume.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velretor.photoflowinspector.proofcamera.R;

/** AnimatorListener that sets layer types and handles layer changes. */
public final class TransitionLayerListener extends AnimatorListenerAdapter
    implements TransitionCallback {

  /** Whether onAnimationStart switched the view to a hardware layer. */
  public boolean layerChanged = false;

  public final View view;

  public TransitionLayerListener(View view) {
    this.view = view;
  }

  @Override
  public void onTransitionStart(ViewTransition transition) {}

  @Override
  public void onTransitionEnd(ViewTransition transition) {}

  @Override
  public void onTransitionCancel(ViewTransition transition) {}

  /**
   * A view that is not visible is recorded with alpha 0.
   */
  @Override
  public void onTransitionPause() {
    // Remember the view's current transition alpha while paused.
    view.setTag(
        R.id.transition_pause_alpha,
        view.getVisibility() == View.VISIBLE ? ViewAlpha.IMPL.getTransitionAlpha(view) : 0f);
  }

  @Override
  public void onTransitionResume() {
    view.setTag(R.id.transition_pause_alpha, null);
  }

  @Override
  public void onTransitionReady(ViewTransition transition) {}

  @Override
  public void onAnimationCancel(Animator animator) {
    // A cancelled animation leaves the view fully opaque.
    ViewAlpha.IMPL.setTransitionAlpha(view, 1f);
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    onAnimationEnd(animator, /* isReverse= */ false);
  }

  @Override
  public void onAnimationEnd(Animator animator, boolean isReverse) {
    // Only a layer that this listener added itself is removed.
    if (layerChanged) {
      view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
    // An end reached in reverse keeps whatever alpha the animation left.
    if (!isReverse) {
      ViewAlpha.IMPL.setTransitionAlpha(view, 1f);
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    // Views without overlapping rendering, or that already have a layer, are left as they are.
    if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
      layerChanged = true;
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
  }
}
