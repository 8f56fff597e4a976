/*
 * Runs the proof camera onboarding or quick-guide screen. onCreate binds the layout, adds a
 * transparent full-screen scrim above it, and decides whether six intro views start visible or
 * hidden at alpha 0. onResume arms the intro at most once and posts introStartAction to the next
 * animation frame only when the window has focus, or later from onWindowFocusChanged. onPause and
 * onDestroy remove that pending post and cancel animations, and onPause also restores full
 * visibility. introPlayed is saved in the bundle so a recreated screen does not replay the intro.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.OnboardingAction;
import unnamed.OnboardingClickListener;
import unnamed.PaddingInsetsListener;
import unnamed.AppInitializer;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;
import unnamed.ViewTagSetter;

public final class ProofCameraOnboardingActivity extends BaseActivity {
    /**
     * Cubic curve from (0,0) to (1,1) with control points (0.4,0) and (0.2,1), so motion starts
     * gently, speeds through the middle and settles slowly.
     */
    public static final PathInterpolator EMPHASIZED_INTERPOLATOR =
            new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    /**
     * Read from the "launch_camera" extra; it picks both the primary button label and the
     * analytics screen name.
     */
    public boolean launchCamera;
    /**
     * Set true on every onResume path, so the intro can be armed only on the first resume;
     * restored from the "intro_played" bundle key.
     */
    public boolean introPlayed;
    public boolean resumed;

    public View rootView;
    public View iconTileView;
    public View titleView;
    public View messageOneView;
    public View messageTwoView;
    public View messageThreeView;
    public View trustView;
    public View legalActionsView;
    public View privacyButton;
    public View termsButton;
    public MaterialButton primaryButton;
    /**
     * Null until onCreate fills it, which is why showContent and cancelAnimations check for null
     * before looping.
     */
    public View[] animatedViews;
    public View scrimView;
    /**
     * Always removed before being re-posted, so at most one copy waits on rootView; also removed
     * in onPause and onDestroy so it never fires after the screen stops.
     */
    public final OnboardingAction introStartAction = new OnboardingAction(this, 0);
    public final OnboardingAction scrimDismissAction = new OnboardingAction(this, 1);
    /**
     * Set when onResume arms the intro; cleared once the action is posted, or on pause or destroy.
     */
    public boolean introPending;
    /**
     * True only between hideContent and the next showContent; onResume reads it to avoid hiding
     * twice.
     */
    public boolean contentHidden;
    /**
     * onPause resets the scrim only when it is visible and the exit has not started.
     */
    public boolean scrimVisible;
    public boolean exitStarted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_proof_camera_onboarding);

        launchCamera = getIntent().getBooleanExtra("launch_camera", false);
        rootView = findViewById(R.id.onboardingRoot);
        iconTileView = findViewById(R.id.onboardingIconTile);
        titleView = findViewById(R.id.tvOnboardingTitle);
        messageOneView = findViewById(R.id.tvOnboardingMessageOne);
        messageTwoView = findViewById(R.id.tvOnboardingMessageTwo);
        messageThreeView = findViewById(R.id.tvOnboardingMessageThree);
        trustView = findViewById(R.id.tvOnboardingTrust);
        legalActionsView = findViewById(R.id.onboardingLegalActions);
        privacyButton = findViewById(R.id.btnOnboardingPrivacy);
        termsButton = findViewById(R.id.btnOnboardingTerms);
        primaryButton = findViewById(R.id.btnOnboardingPrimary);
        // Added with addContentView after setContentView, so it draws above the whole layout; it
        // starts transparent, non-clickable and hidden from accessibility, so it blocks neither
        // touches nor screen readers.
        scrimView = new View(this);
        scrimView.setBackgroundColor(ColorResolver.getColor(this, R.color.proof_camera_exit_scrim));
        scrimView.setAlpha(0f);
        scrimView.setClickable(false);
        scrimView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        addContentView(scrimView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        animatedViews = new View[]{
                iconTileView,
                titleView,
                messageOneView,
                messageTwoView,
                messageThreeView,
                trustView
        };
        // Mark the title as an accessibility heading.
        new ViewTagSetter(R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3)
                .set(titleView, Boolean.TRUE);
        // A fresh launch always starts false; a restored bundle that lacks the key counts as
        // already played because of the true default.
        introPlayed = savedInstanceState != null
                && savedInstanceState.getBoolean("intro_played", true);

        ViewCompatHelper.setInsetsListener(rootView, new PaddingInsetsListener(
                rootView.getPaddingStart(),
                rootView.getPaddingTop(),
                rootView.getPaddingEnd(),
                rootView.getPaddingBottom(),
                1
        ));

        primaryButton.setText(launchCamera
                ? R.string.proof_camera_onboarding_start
                : R.string.proof_camera_close);
        primaryButton.setOnClickListener(new OnboardingClickListener(this, 0));
        privacyButton.setOnClickListener(new OnboardingClickListener(this, 1));
        termsButton.setOnClickListener(new OnboardingClickListener(this, 2));

        // On first creation, content stays visible when touch exploration is on or the system has
        // animators disabled, and is otherwise hidden for the intro; a restored activity always
        // shows content.
        if (savedInstanceState == null) {
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean touchExploration = accessibilityManager != null
                    && accessibilityManager.isEnabled()
                    && accessibilityManager.isTouchExplorationEnabled();
            if (touchExploration
                    || !ValueAnimator.areAnimatorsEnabled()) {
                showContent();
            } else {
                hideContent();
            }
        } else {
            showContent();
        }

        AnalyticsLogger.logScreen(this, launchCamera
                ? "proof_camera_onboarding"
                : "proof_camera_quick_guide");
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // Clickability of all three buttons is restored on every resume.
        primaryButton.setClickable(true);
        privacyButton.setClickable(true);
        termsButton.setClickable(true);
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With touch exploration on, the intro is skipped and marked played, so screen-reader
        // users always get the content at full visibility.
        if (accessibilityManager != null && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled()) {
            introPlayed = true;
            showContent();
            return;
        }
        // introPlayed is set before the post, so every later resume takes the else branch and just
        // shows content.
        if (!introPlayed && ValueAnimator.areAnimatorsEnabled()) {
            introPlayed = true;
            // Skipped when onCreate already hid the views, which avoids resetting them a second
            // time.
            if (!contentHidden) {
                hideContent();
            }
            introPending = true;
            // Start the intro right away only if the window already has focus.
            if (hasWindowFocus() && introPending && rootView != null) {
                introPending = false;
                rootView.removeCallbacks(introStartAction);
                rootView.postOnAnimation(introStartAction);
            }
        } else {
            introPlayed = true;
            showContent();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Completes a start that onResume deferred because the window lacked focus at that time.
        if (hasFocus && introPending && rootView != null) {
            introPending = false;
            rootView.removeCallbacks(introStartAction);
            rootView.postOnAnimation(introStartAction);
        }
    }

    @Override
    public final void onPause() {
        resumed = false;
        // Pending work is removed and animations are cancelled before showContent, so no running
        // animation can overwrite the restored alpha; since introPlayed is already true, an intro
        // cut short by a pause is not replayed.
        if (rootView != null) {
            rootView.removeCallbacks(introStartAction);
        }
        introPending = false;
        cancelAnimations();
        showContent();
        if (scrimVisible && !exitStarted) {
            resetScrim();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Same cleanup as onPause but without restoring visibility, because the views are going
        // away.
        if (rootView != null) {
            rootView.removeCallbacks(introStartAction);
        }
        introPending = false;
        cancelAnimations();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("intro_played", introPlayed);
        super.onSaveInstanceState(outState);
    }

    /**
     * The animation is cancelled first, so its end values cannot overwrite the alpha of 0; because
     * translation is also set to 0, animateIn then only changes alpha unless a caller offsets the
     * view.
     */
    public static void resetView(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setTranslationY(0f);
    }

    /**
     * Runs for 360 ms after the given delay; for example, a delay of 80 ms finishes at 440 ms.
     */
    public static void animateIn(View view, long delay, PathInterpolator interpolator) {
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(360L)
                .setInterpolator(interpolator)
                .start();
    }

    /**
     * Cancelling stops each animation where it is, without restoring any property; callers that
     * need full visibility call showContent afterwards.
     */
    public final void cancelAnimations() {
        rootView.animate().cancel();
        scrimView.animate().cancel();
        scrimView.removeCallbacks(scrimDismissAction);
        if (animatedViews == null) {
            return;
        }
        for (View view : animatedViews) {
            view.animate().cancel();
        }
    }

    /**
     * Scale is reset along with alpha and translation, so any scale an animation left behind is
     * also cleared.
     */
    public final void showContent() {
        contentHidden = false;
        rootView.animate().cancel();
        rootView.setAlpha(1f);
        if (animatedViews == null) {
            return;
        }
        for (View view : animatedViews) {
            view.animate().cancel();
            view.setAlpha(1f);
            view.setTranslationY(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    // Makes the intro views invisible so they can be animated in.
    public final void hideContent() {
        // Calling showContent first cancels animations and resets scale and root alpha;
        // contentHidden is set last because showContent clears it.
        showContent();
        resetView(iconTileView);
        resetView(titleView);
        resetView(messageOneView);
        resetView(messageTwoView);
        resetView(messageThreeView);
        resetView(trustView);
        contentHidden = true;
    }

    /**
     * Returns the scrim to its transparent, non-clickable state, cancels its pending dismiss
     * action and asks the root view to apply insets again.
     */
    public final void resetScrim() {
        scrimVisible = false;
        scrimView.animate().cancel();
        scrimView.removeCallbacks(scrimDismissAction);
        scrimView.setAlpha(0f);
        scrimView.setClickable(false);
        AppInitializer.initialize(this);
        ViewInsetsRequester.requestApplyInsets(rootView);
    }
}
