/*
 * End icon that clears the text field, shown with a scale-and-fade animation while the field or
 * icon has focus and holds text. The animators are built in onDetach and shared through fields, so
 * onDetach must run before animateVisibility, initialize or setEndIconActivated can animate. One
 * focus handler serves both the edit text and the icon, and each focus change decides visibility
 * through shouldShowEndIcon.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velretor.photoflowinspector.proofcamera.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

  public final int mediumDurationMs;
  public final int shortDurationMs;

  public final TimeInterpolator linearInterpolator;
  public final TimeInterpolator emphasizedInterpolator;

  public final EndIconClickListener clickListener =
      new EndIconClickListener(0, this);
  public final FocusChangeHandler focusListener =
      new FocusChangeHandler(this, 0);

  public ValueAnimator fadeOutAnimator;
  public AnimatorSet animatorSet;

  @Nullable public EditText editText;

  public ClearTextEndIconDelegate(@NonNull EndIconLayout textInputLayout) {
    super(textInputLayout);
    // Both durations read the same motion attribute and differ only in their fallback, 100 ms or
    // 150 ms.
    shortDurationMs =
        MotionResolver.resolveDuration(
            textInputLayout.getContext(),
            R.attr.motionDurationShort3,
            100);
    mediumDurationMs =
        MotionResolver.resolveDuration(
            textInputLayout.getContext(),
            R.attr.motionDurationShort3,
            150);
    linearInterpolator =
        MotionResolver.resolveInterpolator(
            textInputLayout.getContext(),
            R.attr.motionEasingLinearInterpolator,
            Interpolators.LINEAR);
    emphasizedInterpolator =
        MotionResolver.resolveInterpolator(
            textInputLayout.getContext(),
            R.attr.motionEasingEmphasizedInterpolator,
            Interpolators.EMPHASIZED);
  }

  @Override
  public final void initialize() {
    // Animation here only happens when the host has no custom content.
    if (host.customContent == null) {
      animateVisibility(shouldShowEndIcon());
    }
  }

  @Override
  public final int getIconTypeId() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconResId() {
    return R.drawable.mtrl_ic_cancel;
  }

  @NonNull
  @Override
  public final View.OnFocusChangeListener getEditFocusListener() {
    return focusListener;
  }

  @NonNull
  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @NonNull
  @Override
  public final View.OnFocusChangeListener getIconFocusListener() {
    return focusListener;
  }

  @Override
  public final void onEditTextAttached(@Nullable EditText editText) {
    this.editText = editText;
    // Visibility is set directly on attach, with no animation.
    textInputLayout.setEndIconVisible(shouldShowEndIcon());
  }

  @Override
  public final void setEndIconActivated(boolean activated) {
    // Unlike initialize, this animates only when the host has custom content.
    if (host.customContent == null) {
      return;
    }

    animateVisibility(activated);
  }

  @Override
  public final void onDetach() {
    // The show animation scales from 0.8 to 1 with the emphasized curve while alpha goes from 0 to
    // 1 linearly; both run together in animatorSet.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
    scaleAnimator.setInterpolator(emphasizedInterpolator);
    scaleAnimator.setDuration(mediumDurationMs);
    scaleAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));

    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    alphaAnimator.setInterpolator(linearInterpolator);
    alphaAnimator.setDuration(shortDurationMs);
    alphaAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleAnimator, alphaAnimator);
    animatorSet.addListener(new AnimatorCallback(this, 0));

    // The hide animation fades alpha from 1 to 0 over the short duration.
    fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    fadeOutAnimator.setInterpolator(linearInterpolator);
    fadeOutAnimator.setDuration(shortDurationMs);
    fadeOutAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
    fadeOutAnimator.addListener(new AnimatorCallback(this, 1));
  }

  @Override
  public final void onEnabledChanged() {
    if (editText != null) {
      editText.post(
          () -> animateVisibility(true)); // tearDown shows the icon again once the field is idle.
    }
  }

  public final void animateVisibility(boolean visible) {
    // True when the icon's current visibility already equals the target, so the animation is
    // started and ended at once to jump to its final values.
    boolean endIconVisible = host.isEndIconVisible() == visible;
    // Showing cancels any fade-out first, and does nothing while the show set is already running.
    if (visible && !animatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      animatorSet.start();
      if (endIconVisible) {
        animatorSet.end();
      }
    } else if (!visible) {
      // Hiding cancels a show in progress so the two animations never run at once.
      animatorSet.cancel();
      fadeOutAnimator.start();
      if (endIconVisible) {
        fadeOutAnimator.end();
      }
    }
  }

  public final boolean shouldShowEndIcon() {
    // Shown only when an edit text is attached, it or the icon has focus, and the text is
    // non-empty.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }
}
