/*
 * Runs a guided photo-capture screen that walks the user through a list of inspection steps,
 * showing each step's title, hint, photo counts and limits over a live camera preview. onCreate
 * binds the views, restores step and session fields from the saved bundle and launch intent, loads
 * or creates the session through SessionManager, picks the starting step, then draws everything
 * through updateStepUi and starts the camera or asks for camera permission. The fields
 * sessionSteps, stepHints, captureCount, stepTracker, sessionRepository and photoSaving are shared
 * by every method, and updateStepUi is the single place that turns them into view state. Camera
 * callbacks post runnables to the UI thread, and a demo tour mode adds a coach overlay on the
 * window's decor view that points at one control per stage.
 */
package com.velretor.photoflowinspector;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityInitializer;
import unnamed.AnalyticsLogger;
import unnamed.AnimationDefaults;
import unnamed.AppearanceController;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.CameraLens;
import unnamed.CameraSessionController;
import unnamed.CameraSessionListener;
import unnamed.CaptureActivityCallback;
import unnamed.CaptureButtonClickListener;
import unnamed.CaptureStepRunnable;
import unnamed.CaptureTouchListener;
import unnamed.DispatchRunnable3;
import unnamed.FloatRunnable;
import unnamed.GhostOverlayCatalog;
import unnamed.InsetsAppearanceController;
import unnamed.LastLocationHelper;
import unnamed.LoaderResource;
import unnamed.LongClickHandler;
import unnamed.PcrSeekMap;
import unnamed.PermissionContract;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.ProofCameraConfig;
import unnamed.ProofStep;
import unnamed.ProofTemplateRegistry;
import unnamed.RequestContext;
import unnamed.ScaleGestureRouter;
import unnamed.SessionManager;
import unnamed.StepRecord;
import unnamed.StringArrayDecoder;
import unnamed.StringUtils;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.ViewCacheMap;
import unnamed.ViewCompatHelper;
import unnamed.ViewScaleEndAction;
import unnamed.WindowAppearanceController;

/**
 * Registers itself as the CameraSessionListener given to CameraSessionController; each listener
 * callback below hands its work to the UI thread with runOnUiThread rather than touching views on
 * the calling thread.
 */
public class CaptureActivity extends BaseActivity implements CameraSessionListener {

  public static final int DEFAULT_STATE = 0;

  /**
   * Bundle keys written in onSaveInstanceState and read in restoreSessionState and onCreate; a key
   * renamed on only one side silently drops that value on recreation.
   */
  private static final String STATE_SESSION_ID = "state_session_id";
  private static final String STATE_SESSION_NAME = "state_session_name";
  private static final String STATE_SESSION_MODE = "state_session_mode";
  private static final String STATE_SESSION_STEPS = "state_session_steps";
  private static final String STATE_STEP_HINTS = "state_step_hints";
  private static final String STATE_CAPTURE_COUNT = "state_capture_count";
  private static final String STATE_TARGET_STEP_INDEX = "state_target_step_index";
  private static final String STATE_TEMPLATE_ID = "state_template_id";
  private static final String STATE_RETURN_TO_AI_SCAN_REVIEW = "state_return_to_ai_scan_review";
  private static final String STATE_CURRENT_STEP_INDEX = "state_current_step_index";
  /**
   * Written only when lastPhotoFile is set, and on restore the path is reused only if the file
   * still exists on disk.
   */
  private static final String STATE_LAST_PHOTO_PATH = "state_last_photo_path";
  private static final String STATE_GUIDE_EXPANDED = "state_guide_expanded";
  private static final String STATE_DEMO_TOUR_MODE = "state_demo_tour_mode";
  private static final String STATE_DEMO_MAX_CAPTURES = "state_demo_max_captures";

  /**
   * Fallback mode applied at the end of restoreSessionState when neither the bundle nor the intent
   * supplied a non-blank mode.
   */
  private static final String DEFAULT_MODE = "guided";
  /**
   * Preference file and key read once in onCreate; a missing key yields true, so simple mode is on
   * by default.
   */
  private static final String PREFS_CAPTURE_UI = "capture_ui_prefs";
  private static final String PREF_SIMPLE_MODE = "pref_simple_mode";

  public View rootView;
  public View topOverlay;
  public View bottomOverlay;
  public View guideCard;
  public View demoCoachOverlay;
  public View demoCoachCard;
  public View demoTargetHighlight;
  public View guideFrameContainer;
  public View guideFrameBox;

  public PreviewView previewView;
  public ImageView ghostOverlay;

  public  TextView sessionTitleView;
  public  TextView progressView;
  public  TextView stepTitleView;
  public  TextView demoCoachBadgeView;
  public  TextView demoCoachTitleView;
  public  TextView demoCoachBodyView;
  public  TextView demoCoachExtraView;
  public  TextView demoCoachTargetHintView;
  public  TextView stepSubtitleView;
  public  TextView stepRequirementView;
  public  TextView stepCountView;
  public  TextView stepHintView;
  public  TextView guideSupportView;
  public  TextView guideToggleView;
  public  TextView stepTargetView;
  public  TextView captureCountView;
  public  TextView zoomView;

  public  TextView guideFrameLabelView;
  public  View prevStepInfoView;
  public  View nextStepInfoView;
  public  TextView prevStepLabelView;
  public  TextView nextStepLabelView;

  public  LinearProgressIndicator stepProgressIndicator;

  public  ImageButton backButton;
  public  ImageButton prevStepButton;
  public  ImageButton nextStepButton;
  public  ImageButton noteButton;
  public  ImageView thumbButton;
  public  ImageButton flashButton;
  public  ImageButton switchCameraButton;
  public  MaterialButton doneButton;
  public  View shutterButton;

  /**
   * Captured once in onCreate before the insets listener is installed, so these hold the padding
   * declared by the layout rather than any value set later.
   */
  public int topOverlayPaddingLeft;
  public int topOverlayPaddingTop;
  public int topOverlayPaddingRight;
  public int topOverlayPaddingBottom;

  public int bottomOverlayPaddingLeft;
  public int bottomOverlayPaddingTop;
  public int bottomOverlayPaddingRight;
  public int bottomOverlayPaddingBottom;

  /**
   * Holds the step labels (steps), the selected index (currentIndex) and a per-index photo count
   * map (photoCounts); it is created in onCreate before restoreSessionState so setSteps there
   * reaches it.
   */
  public  StringArrayDecoder stepTracker;
  public  PcrSeekMap photoLoader;
  public  LastLocationHelper cameraTouchHandler;
  public  ScaleGestureDetector scaleDetector;

  /**
   * Null until loadSession succeeds and reset to null when loading fails, which is why most
   * readers below check it before use.
   */
  public  SessionManager sessionRepository;
  /**
   * Single-thread executor handed to the camera controller; shut down and cleared in onDestroy.
   */
  public ExecutorService cameraExecutor;

  public  CameraSessionController cameraController;


  /**
   * Step titles as plain Strings, indexed like stepHints and the repository's steps; filled from
   * the bundle or intent, replaced by template titles, then by the repository's stored titles in
   * loadSession, with three default titles if all of those are empty.
   */
  public final ArrayList sessionSteps = new ArrayList<>();
  /**
   * Hint per step index; unlike sessionSteps, blank entries are kept as empty strings so each hint
   * stays at the same index as its step.
   */
  public final ArrayList stepHints = new ArrayList<>();
  public String sessionId = null;
  public String sessionName = "";
  public String sessionMode = DEFAULT_MODE;
  public boolean returnToAiScanReview = false;
  /**
   * Total photos in the session; restored from the bundle but overwritten from the repository by
   * syncStepCounts.
   */
  public int captureCount = 0;
  /**
   * Step requested by the caller; onCreate and onNewIntent clamp it into the step range before
   * applying it to stepTracker.
   */
  public int targetStepIndex = 0;

  /**
   * True between disableCaptureControls and enableCaptureControls; while set, closing and
   * onNewIntent are refused and updateStepUi leaves the navigation and shutter controls disabled.
   */
  public boolean photoSaving = false;
  public boolean guideExpanded = false;
  /**
   * Combined with demoTourMode false this selects the compact layout: guide frame shown, guide
   * card and count chips hidden.
   */
  public boolean simpleMode = true;
  public boolean demoTourMode = false;
  /**
   * Capture target for demo tour mode; every reader clamps it to at least 1.
   */
  public int demoMaxCaptures = 2;
  public boolean unusedFlag = false;

  @Nullable
  public File lastPhotoFile = null;

  @Nullable
  public String templateId = null;

  @Nullable
  public ProofCameraConfig template = null;

  public RequestContext auxHolder = null;

  /**
   * Both launchers are created as the activity is constructed, so they exist before onCreate
   * issues any request; the camera launcher uses callback index 0 and the location launcher index
   * 1, while index 2 of the same callback type serves insets in onCreate.
   */
  public CaptureActivity() {
    new DecelerateInterpolator();
    cameraPermissionLauncher =
            registerLauncher(new CaptureActivityCallback(this, 0), new PermissionContract(3));
    locationPermissionLauncher =
            registerLauncher(new CaptureActivityCallback(this, 1), new PermissionContract(2));
  }

  /**
   * Declared after the constructor but final, so their only assignment is the one in the
   * constructor.
   */
  public final  PermissionRequester cameraPermissionLauncher;
  public final  PermissionRequester locationPermissionLauncher;


  /**
   * Appends each trimmed, non-blank item of source to target without clearing target first; a null
   * or empty source adds nothing. Example: [" A ", "", null, "B"] appends "A" and "B", because
   * trimToNull turns both the blank and the null item into null. Items are cast to String, so a
   * non-String element throws ClassCastException.
   */
  public static void copyNonBlankStrings(@Nullable ArrayList source, ArrayList target) {
    if (source == null || source.isEmpty()) {
      return;
    }
    for (Object rawItem : source) {
      String value = trimToNull((String) rawItem);
      if (value != null) {
        target.add(value);
      }
    }
  }

  /**
   * Returns the first line of the trimmed text cut after its first '.', '!' or '?', or the whole
   * first line when it has none. Example: "Check tire. Note wear.\nRear view" gives "Check tire.";
   * "Wide shot" gives "Wide shot"; a period inside a number such as "v1.2 check" also ends it,
   * giving "v1.". Blank input returns "", and a null argument throws.
   */
  public static String firstSentence(String text) {
    String clean = text.trim();
    if (clean.isEmpty()) {
      return clean;
    }

    // Splits on runs of newlines so blank lines between paragraphs do not produce empty pieces;
    // after the trim above the first piece is never empty.
    String[] lines = clean.split("\n+");
    String firstLine = lines.length > 0 ? lines[ 0].trim() : clean;
    if (!firstLine.isEmpty()) {
      clean = firstLine;
    }

    // Stays -1 when no terminator is found, which makes the method return the line unchanged.
    int end = -1;
    for (int i = 0; i < clean.length(); i++) {
      char current = clean.charAt(i);
      if (current == '.' || current == '!' || current == '?') {
        end = i;
        break;
      }
    }

    if (end >= 0) {
      return clean.substring(0, end + 1).trim();
    }

    return clean;
  }

  /**
   * Animates the step texts in with a 40 ms stagger per position; a null or detached view is
   * skipped but still uses up its slot, so the remaining views keep their delays. The 10 dp offset
   * is scaled by display density and passed with mode 3 to each posted runnable.
   */
  public final void playEntranceAnimation() {
    View[] animatedViews = {
            stepTitleView,  stepSubtitleView, stepCountView, stepTargetView,
            stepHintView
    };

    final DecelerateInterpolator interpolator = AnimationDefaults.decelerateInterpolator;
    final float offsetY = 10f * getResources().getDisplayMetrics().density;

    for (int index = 0; index < animatedViews.length; index++) {
      View currentView = animatedViews[index];
      if (currentView == null || !currentView.isAttachedToWindow()) {
        continue;
      }

      currentView.postDelayed(
              new FloatRunnable(currentView, offsetY, 3), index * 40L);
    }

    // Cancels any running card animation first so a repeated call restarts from 0.88 alpha and a
    // 12 dp downward offset, then eases back to full alpha and rest position over 220 ms.
    if (guideCard != null && guideCard.isAttachedToWindow()) {
      guideCard.animate().cancel();
      guideCard.setAlpha(0.88f);
      guideCard.setTranslationY(12f * guideCard.getContext().getResources().getDisplayMetrics().density);
      guideCard.animate().alpha(1f).translationY(0f).setDuration(220L).setInterpolator(AnimationDefaults.decelerateInterpolator).start();
    }
  }

  /**
   * In demo tour mode completion is just isMaxCapturesReached. Otherwise every required step must
   * hold at least max(0, minPhotos) photos; optional steps are ignored. Example: three steps where
   * step 1 is required with min 2 and has 1 photo returns false; with 2 photos and no other
   * required step short, true. Returns false while the repository or tracker is missing.
   */
  public final boolean isInspectionComplete() {
    if (demoTourMode) {
      return isMaxCapturesReached();
    }
    if (sessionRepository == null || stepTracker == null) {
      return false;
    }
    // The count is at least 1, so index 0 is always checked even when the tracker has no steps.
    int stepCount = Math.max(((ArrayList) stepTracker.steps).size(), 1);
    if (stepCount <= 0) {
      return false;
    }
    for (int i = 0; i < stepCount; i++) {
      boolean required = sessionRepository.isRequired(i);
      if (!required) {
        continue;
      }
      int currentCount = sessionRepository.getPhotoCount(i);
      if (currentCount < Math.max(0, sessionRepository.getMinPhotos(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Resets every transform, the alpha and the drawable as well as hiding the view, so a later
   * display starts from identity state with no stale image.
   */
  public final void clearGhostOverlay() {
    if (ghostOverlay == null) {
      return;
    }

    ghostOverlay.animate().cancel();
    ghostOverlay.setAlpha(0f);
    ghostOverlay.setTranslationX(0f);
    ghostOverlay.setTranslationY(0f);
    ghostOverlay.setScaleX(1f);
    ghostOverlay.setScaleY(1f);
    ghostOverlay.setImageDrawable(null);
    ghostOverlay.setVisibility(View.GONE);
  }

  /**
   * Rounds to the nearest pixel; for example 12 dp at density 2.75 is 33 px.
   */
  public final int dpToPx(int dp) {
    return Math.round(dp * getResources().getDisplayMetrics().density);
  }

  /**
   * Builds the demo coach overlay in code and attaches it to the window's decor view. Outside demo
   * tour mode it does nothing, and when the current overlay is already a direct child of the decor
   * view it is reused, so repeated calls from updateStepUi build it only once.
   */
  public final void ensureDemoCoachOverlay() {
    if (!demoTourMode) {
      return;
    }

    if (demoCoachOverlay != null && demoCoachOverlay.getParent() == getWindow().getDecorView()) {
      return;
    }

    // The overlay bound from the layout is not a child of the decor view; it is only hidden, not
    // removed, before the replacement is built.
    if (demoCoachOverlay != null) {
      demoCoachOverlay.setVisibility(View.GONE);
    }

    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

    FrameLayout root = new FrameLayout(this);
    root.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
    // Starts hidden and not clickable or focusable, so the root itself takes no taps; updateStepUi
    // makes it visible.
    root.setVisibility(View.GONE);
    root.setClickable(false);
    root.setFocusable(false);
    // High elevation and translation Z keep the overlay drawn above the activity content inside
    // the decor view; updateStepUi reapplies these values each pass.
    root.setElevation(dpToPx(120));
    root.setTranslationZ(dpToPx(120));

    View scrim = new View(this);
    scrim.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
    scrim.setBackgroundColor(0x76000000);
    root.addView(scrim);

    // Fixed 72 dp square, hidden here; it is exposed through demoTargetHighlight for the highlight
    // and pulse code.
    View highlight = new View(this);
    highlight.setLayoutParams(new FrameLayout.LayoutParams(
            dpToPx(72),
            dpToPx(72)
    ));
    highlight.setBackgroundResource(R.drawable.bg_demo_target_highlight);
    highlight.setVisibility(View.GONE);
    root.addView(highlight);

    TextView targetHint = new TextView(this);
    FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    targetHint.setLayoutParams(hintParams);
    targetHint.setBackgroundResource(R.drawable.bg_capture_chip_dark);
    targetHint.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
    targetHint.setTextColor(0xFFFFFFFF);
    targetHint.setTextSize(16f);
    targetHint.setTypeface(targetHint.getTypeface(), Typeface.BOLD);
    targetHint.setVisibility(View.GONE);
    root.addView(targetHint);

    MaterialCardView card = new MaterialCardView(this);
    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    // The card sits 96 dp from the top with 20 dp side margins, leaving the top bar visible above
    // it.
    cardParams.leftMargin = dpToPx(20);
    cardParams.rightMargin = dpToPx(20);
    cardParams.topMargin = dpToPx(96);
    card.setLayoutParams(cardParams);
    card.setCardBackgroundColor(0xF0131A22);
    card.setCardElevation(dpToPx(24));
    card.setMaxCardElevation(dpToPx(20));
    card.setRadius(dpToPx(24));
    card.setStrokeColor(0x33FFFFFF);
    card.setStrokeWidth(dpToPx(1));
    card.setPreventCornerOverlap(true);
    card.setUseCompatPadding(true);

    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));

    TextView badge = new TextView(this);
    badge.setBackgroundResource(R.drawable.bg_chip_success);
    badge.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
    badge.setTextColor(0xFFFFFFFF);
    badge.setTextSize(12f);
    badge.setTypeface(badge.getTypeface(), Typeface.BOLD);
    badge.setText(R.string.demo_tour_capture_badge);
    content.addView(badge);

    TextView title = new TextView(this);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    titleParams.topMargin = dpToPx(12);
    title.setLayoutParams(titleParams);
    title.setTextColor(0xFFFFFFFF);
    title.setTextSize(24f);
    title.setTypeface(title.getTypeface(), Typeface.BOLD);
    content.addView(title);

    TextView body = new TextView(this);
    LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    bodyParams.topMargin = dpToPx(10);
    body.setLayoutParams(bodyParams);
    body.setTextColor(0xF2FFFFFF);
    body.setTextSize(16f);
    body.setLineSpacing(0f, 1.15f);
    content.addView(body);

    TextView extra = new TextView(this);
    LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    extraParams.topMargin = dpToPx(12);
    extra.setLayoutParams(extraParams);
    extra.setTextColor(0xCCFFFFFF);
    extra.setTextSize(14f);
    extra.setLineSpacing(0f, 1.1f);
    content.addView(extra);

    card.addView(content);
    root.addView(card);
    // Added last to the decor view so it is drawn over the content view already there.
    decorView.addView(root);

    // Rebinds every demo coach field from the layout views to the new ones, so later text and
    // visibility updates reach the overlay that is actually on screen.
    demoCoachOverlay = root;
    demoTargetHighlight = highlight;
    demoCoachTargetHintView = targetHint;
    demoCoachCard = card;
    demoCoachBadgeView = badge;
    demoCoachTitleView = title;
    demoCoachBodyView = body;
    demoCoachExtraView = extra;
  }

  /**
   * Either fine or coarse location being granted is enough to skip the request; otherwise both are
   * asked for together.
   */
  public final void requestLocationPermission() {
    String fine = Manifest.permission.ACCESS_FINE_LOCATION;
    String coarse = Manifest.permission.ACCESS_COARSE_LOCATION;
    if (PermissionUtils.checkPermission(this, fine) == PackageManager.PERMISSION_GRANTED
        || PermissionUtils.checkPermission(this, coarse) == PackageManager.PERMISSION_GRANTED) {
      return;
    }
    locationPermissionLauncher.request(new String[]{fine, coarse});
  }

  /**
   * Refuses to leave while a photo is still being saved, showing a toast instead. Otherwise logs a
   * close event, using -1 as the step index when the tracker is missing and marking the session
   * locked when the repository exists but is not editable, then finishes.
   */
  public final void closeCaptureFlow() {
    if (photoSaving) {
      Toast.makeText(this, R.string.capture_wait_photo_saving, Toast.LENGTH_SHORT).show();
      return;
    }
    AnalyticsLogger.logEvent(
        this,
        AnalyticsLogger.params(
            "trigger", "back_pressed",
            "session_mode", sessionMode,
            "template_id", templateId,
            "step_index", stepTracker != null ? stepTracker.currentIndex : -1,
            "photo_count", captureCount,
            "locked", sessionRepository != null && !sessionRepository.isEditable()
        ),
        "capture_closed"
    );
    finish();
  }

  /**
   * The limit is at least 1, so a limit of 0 or below behaves as 1; for example with
   * demoMaxCaptures 0 and one capture this returns true.
   */
  public final boolean isMaxCapturesReached() {
    return captureCount >= Math.max(1, demoMaxCaptures);
  }

  /**
   * Returns null for null, empty or whitespace-only input, otherwise the trimmed text.
   */
  public static String trimToNull(@Nullable String value) {
    if (value == null) {
      return null;
    }
    String trimmed = value.trim();
    return trimmed.isEmpty() ? null : trimmed;
  }

  /**
   * Never returns null, so callers can test isEmpty directly.
   */
  public static String trimOrEmpty(@Nullable String value) {
    return value == null ? "" : value.trim();
  }

  /**
   * Sets photoSaving first so updateStepUi will not re-enable the controls while a save is
   * running; the note button is left as it was.
   */
  public final void disableCaptureControls() {
    photoSaving = true;
    shutterButton.setEnabled(false);
    shutterButton.setAlpha(0.5f);
    doneButton.setEnabled(false);
    prevStepButton.setEnabled(false);
    nextStepButton.setEnabled(false);
    switchCameraButton.setEnabled(false);
    flashButton.setEnabled(false);
  }

  /**
   * Logs the screen and an open event with template and session facts, then refreshes the
   * crash-report keys; template_name stays null when no template was resolved.
   */
  public final void trackCaptureOpened() {
    AnalyticsLogger.logScreen(this, "capture");
    AnalyticsLogger.logEvent(
        this,
        AnalyticsLogger.params(
            "session_mode", sessionMode,
            "template_id", templateId,
            "template_name", template != null ? getString(template.titleResId) : null,
            "step_count", sessionSteps.size(),
            "existing_session", sessionRepository != null && sessionRepository.hasSessionFiles(),
            "is_exported", sessionRepository != null && sessionRepository.isExported()
        ),
        "capture_opened"
    );
    reportCaptureState();
  }

  /**
   * Posts the work to the overlay's queue so it runs after pending layout; it needs the overlay,
   * the card and a target view, and does nothing if any is null.
   */
  public final void highlightTarget(@Nullable View targetView) {
    if (demoCoachOverlay == null || demoCoachCard == null || targetView == null) {
      return;
    }
    demoCoachOverlay.post(
            new TaskRunnable4(this, 29, targetView));
  }

  /**
   * Same posting pattern as highlightTarget, but it also needs the highlight view and the target
   * hint label.
   */
  public final void showDemoCoachHint(@Nullable View targetView, String hint) {
    if (demoCoachOverlay == null || demoTargetHighlight == null || demoCoachTargetHintView == null || targetView == null) {
      return;
    }
    demoCoachOverlay.post(
            new TaskRunnable3(this, targetView, hint, 9));
  }

  /**
   * Resets scale, sets alpha to 1 or 0.75 depending on whether the view is enabled, then scales it
   * up to 1.04 over 320 ms and hands the rest to the end action.
   */
  public final void pulseView(@Nullable View view) {
    if (view == null) {
      return;
    }
    view.animate().cancel();
    view.setScaleX(1f);
    view.setScaleY(1f);
    view.setAlpha(view.isEnabled() ? 1f : 0.75f);
    view.animate().scaleX(1.04f)
            .scaleY(1.04f)
            .setDuration(320L)
            .setInterpolator(new DecelerateInterpolator())
            .withEndAction(
                    new ViewScaleEndAction(view, 0))
            .start();

    // The highlight is pulsed only while visible, so a hidden highlight is left unanimated.
    if (demoTargetHighlight != null && demoTargetHighlight.getVisibility() == View.VISIBLE) {
      demoTargetHighlight.animate().cancel();
      demoTargetHighlight.setScaleX(1f);
      demoTargetHighlight.setScaleY(1f);
      demoTargetHighlight.setAlpha(1f);
      demoTargetHighlight.animate().scaleX(1.05f)
              .scaleY(1.05f)
              .alpha(0.96f)
              .setDuration(360L)
              .setInterpolator(new DecelerateInterpolator())
              .withEndAction(
                      new CaptureStepRunnable(this, 2))
              .start();
    }
  }

  /**
   * Rebuilds session fields in a fixed priority. Bundle values come first; intent extras then fill
   * only fields still empty, except the step index and the return flag, where the intent value
   * wins and the earlier value is the default. Demo fields follow the same intent-wins rule. Blank
   * name and mode then get defaults, a resolved template replaces the step titles, and an empty
   * step list gets three default titles.
   */
  public final void restoreSessionState(@Nullable Bundle savedInstanceState, @Nullable Intent launchIntent) {
    // Cleared first so calling this again, as onNewIntent does, replaces the lists instead of
    // appending to them.
    sessionSteps.clear();
    stepHints.clear();

    if (savedInstanceState != null) {
      sessionId = trimToNull(savedInstanceState.getString(STATE_SESSION_ID));
      sessionName = trimOrEmpty(savedInstanceState.getString(STATE_SESSION_NAME));
      // Kept empty rather than null when missing so the intent block and the default below can
      // test isEmpty.
      sessionMode = trimOrEmpty(savedInstanceState.getString(STATE_SESSION_MODE));
      targetStepIndex = savedInstanceState.getInt(STATE_TARGET_STEP_INDEX, 0);
      captureCount = savedInstanceState.getInt(STATE_CAPTURE_COUNT, 0);
      templateId = trimToNull(savedInstanceState.getString(STATE_TEMPLATE_ID));
      returnToAiScanReview = savedInstanceState.getBoolean(STATE_RETURN_TO_AI_SCAN_REVIEW, false);
      copyNonBlankStrings(savedInstanceState.getStringArrayList(STATE_SESSION_STEPS), sessionSteps);
      ArrayList<String> savedHints = savedInstanceState.getStringArrayList(STATE_STEP_HINTS);
      if (savedHints != null) {
        for (Object rawHint : savedHints) {
          // Blank hints are stored as empty strings to keep hint positions aligned with step
          // positions.
          stepHints.add(trimOrEmpty((String) rawHint).trim());
        }
      }
      // A stale path whose file was deleted is dropped, leaving lastPhotoFile as it was.
      String storedLastPhotoPath = trimToNull(savedInstanceState.getString(STATE_LAST_PHOTO_PATH));
      if (storedLastPhotoPath != null) {
        File candidate = new File(storedLastPhotoPath);
        if (candidate.exists()) {
          lastPhotoFile = candidate;
        }
      }
    }

    if (launchIntent != null) {
      if (sessionId == null) {
        String extraSessionIdCamel = launchIntent.getStringExtra("extra_session_id");
        String extraSessionIdLegacy =
                launchIntent.getStringExtra("extra_session_id");
        sessionId = trimToNull(extraSessionIdCamel);
        if (sessionId == null) {
          sessionId = trimToNull(extraSessionIdLegacy);
        }
      }
      if (sessionName.isEmpty()) {
        String extraSessionNameCamel =
                launchIntent.getStringExtra("extra_session_name");
        String extraSessionNameLegacy =
                launchIntent.getStringExtra("extra_session_name");
        sessionName = trimToNull(extraSessionNameCamel);
        if (sessionName == null) {
          sessionName = trimToNull(extraSessionNameLegacy);
        }
        if (sessionName == null) {
          sessionName = "";
        }
      }
      if (sessionMode.isEmpty()) {
        String extraSessionModeCamel =
                launchIntent.getStringExtra("extra_session_mode");
        String extraSessionModeLegacy =
                launchIntent.getStringExtra("extra_session_mode");
        sessionMode = trimToNull(extraSessionModeCamel);
        if (sessionMode == null) {
          sessionMode = trimToNull(extraSessionModeLegacy);
        }
        if (sessionMode == null) {
          sessionMode = "";
        }
      }
      // The intent value overrides the bundle's target when the extra is present; in onCreate the
      // bundle's current step index still takes precedence over this target.
      targetStepIndex = launchIntent.getIntExtra("extra_step_index", targetStepIndex);
      if (templateId == null) {
        templateId = trimToNull(launchIntent.getStringExtra("extra_template_id"));
      }
      returnToAiScanReview = launchIntent.getBooleanExtra("extra_return_to_ai_scan_review", returnToAiScanReview);
      if (sessionSteps.isEmpty()) {
        ArrayList<String> launchSteps = launchIntent.getStringArrayListExtra("extra_session_steps");
        if (launchSteps == null) {
          launchSteps = launchIntent.getStringArrayListExtra("extra_session_steps");
        }
        copyNonBlankStrings(launchSteps, sessionSteps);
      }
      // Tries the "extra_step_hints" key first and "extra_session_step_hints" second; both keep
      // blank entries as empty strings.
      if (stepHints.isEmpty()) {
        ArrayList<String> launchHints = launchIntent.getStringArrayListExtra("extra_step_hints");
        if (launchHints == null) {
          launchHints = launchIntent.getStringArrayListExtra("extra_session_step_hints");
        }
        if (launchHints != null) {
          for (Object rawHint : launchHints) {
            stepHints.add(trimOrEmpty((String) rawHint).trim());
          }
        }
      }
    }

    // Read after the other fields and before the intent, so an intent extra overrides the saved
    // demo state; the capture limit is clamped to at least 1.
    if (savedInstanceState != null) {
      demoTourMode = savedInstanceState.getBoolean(STATE_DEMO_TOUR_MODE, demoTourMode);
      demoMaxCaptures = Math.max(1, savedInstanceState.getInt(STATE_DEMO_MAX_CAPTURES, demoMaxCaptures));
    }
    if (launchIntent != null) {
      demoTourMode = launchIntent.getBooleanExtra("extra_demo_tour_mode", demoTourMode);
      demoMaxCaptures = Math.max(1, launchIntent.getIntExtra("extra_demo_max_captures", demoMaxCaptures));
    }

    if (sessionName.isEmpty()) {
      sessionName = getString(R.string.capture_default_session_name);
    }
    if (sessionMode.isEmpty()) {
      sessionMode = DEFAULT_MODE;
    }

    // A template found for the id replaces whatever step titles came from the bundle or intent
    // with its own step titles, in template order.
    template = ProofTemplateRegistry.find(templateId);
    if (template != null) {
      sessionSteps.clear();
      for (ProofStep step : (List<ProofStep>) template.steps) {
        sessionSteps.add(getString(step.titleResId));
      }
    }

    // Guarantees at least one step, so later index clamping never works on an empty list.
    if (sessionSteps.isEmpty()) {
      sessionSteps.add(getString(R.string.capture_default_step_1));
      sessionSteps.add(getString(R.string.capture_default_step_2));
      sessionSteps.add(getString(R.string.capture_default_step_3));
    }

    // Null when called before onCreate creates the tracker; the tracker otherwise always mirrors
    // sessionSteps after this call.
    if (stepTracker != null) {
      stepTracker.setSteps(sessionSteps);
    }
  }

  /**
   * Opens a new SessionManager on every call. With no session id it creates a session from the
   * current fields, adopts the new id and template, and returns without syncing counts. With an id
   * it loads that session, prefers its non-blank name and mode, takes its template, replaces step
   * titles when it stores any, rebuilds hints from its instructions and syncs counts. Any
   * exception clears the repository, shows a toast and finishes; code after the call in onCreate
   * still runs and must tolerate a null repository.
   */
  public final void loadSession() {
    try {
      sessionRepository = new SessionManager(this);

      if (sessionId == null || sessionId.trim().isEmpty()) {
        sessionRepository.createSession(sessionName, sessionSteps, stepHints, sessionMode);
        sessionId = sessionRepository.getSessionId();
        templateId = trimToNull(sessionRepository.getTemplateId());
        template = ProofTemplateRegistry.find(templateId);
        return;
      }

      sessionRepository.loadSession(sessionId);

      String loadedSessionName = trimToNull(sessionRepository.getSessionName());
      if (loadedSessionName != null) {
        sessionName = loadedSessionName;
      }

      String loadedSessionMode = trimToNull(sessionRepository.getSessionMode());
      if (loadedSessionMode != null) {
        sessionMode = loadedSessionMode;
      }

      templateId = trimToNull(sessionRepository.getTemplateId());
      template = ProofTemplateRegistry.find(templateId);

      SessionManager loadedRepository = sessionRepository;
      ArrayList existingStepTitles;
      // Locks the repository object, the same monitor used by refreshThumbnail and updateStepUi,
      // while ensureLoaded runs and the title list is copied.
      synchronized (loadedRepository) {
        loadedRepository.ensureLoaded();
        existingStepTitles = new ArrayList<>(loadedRepository.stepTitles);
      }
      if (!existingStepTitles.isEmpty()) {
        sessionSteps.clear();
        sessionSteps.addAll(existingStepTitles);
        if (stepTracker != null) {
          stepTracker.setSteps(sessionSteps);
        }
      }

      // Hints are rebuilt from the repository for every step, replacing launch hints, so the list
      // length matches sessionSteps.
      stepHints.clear();
      for (int i = 0; i < sessionSteps.size(); i++) {
        stepHints.add(sessionRepository.getInstruction(i));
      }

      syncStepCounts();
    } catch (Exception e) {
      sessionRepository = null;
      Toast.makeText(
              this,
              R.string.capture_save_failed,
              Toast.LENGTH_LONG
      ).show();
      finish();
    }
  }

  /**
   * Copies the repository's total into captureCount and each step's count into the tracker's
   * photoCounts map, storing negative counts as 0. Entries for indices beyond the repository's
   * step count are not removed.
   */
  public final void syncStepCounts() {
    if (sessionRepository == null || stepTracker == null) {
      return;
    }

    captureCount = sessionRepository.getTotalPhotoCount();

    int totalSteps = sessionRepository.getStepCount();

    for (int i = 0; i < totalSteps; i++) {
      int count = sessionRepository.getPhotoCount(i);
      if (i >= 0) {
        ((HashMap) stepTracker.photoCounts).put(i, Math.max(count, 0));
      }
    }
  }

  /**
   * Shows the guide text set by updateStepUi in one of three forms. The full text comes from the
   * hint view's tag, else its displayed text; if both are blank the hint, support and toggle views
   * are hidden. Simple mode outside the demo hides the card and shows only the first sentence.
   * Otherwise the card is shown, with the full text when expanded and the first sentence with a
   * toggle when collapsed. Example: "Stand back. Include plate." collapsed shows "Stand back." and
   * a show-more toggle.
   */
  public final void updateGuideText() {
    if (guideCard == null || stepHintView == null || guideSupportView == null || guideToggleView == null) {
      return;
    }

    String fullGuideText = trimOrEmpty((String) stepHintView.getTag());

    if (fullGuideText.isEmpty()) {
      fullGuideText = trimOrEmpty(stepHintView.getText() != null ? stepHintView.getText().toString() : "");
    }

    if (fullGuideText.isEmpty()) {
      stepHintView.setVisibility(View.GONE);
      guideSupportView.setVisibility(View.GONE);
      guideToggleView.setVisibility(View.GONE);
      return;
    }

    // The text counts as short when cutting at the first sentence changes nothing, meaning there
    // is nothing more to expand.
    String shortGuideText = firstSentence(fullGuideText);
    boolean isShortEnough = shortGuideText.equals(fullGuideText);

    stepHintView.setVisibility(View.VISIBLE);
    guideCard.setAlpha(1f);

    if (simpleMode && !demoTourMode) {
      guideCard.setVisibility(View.GONE);

      stepHintView.setText(shortGuideText);
      guideSupportView.setVisibility(View.GONE);
      guideToggleView.setVisibility(View.GONE);
      return;
    }

    guideCard.setVisibility(View.VISIBLE);

    // Expansion only applies to multi-sentence text; a one-sentence text falls through to the
    // collapsed branch even when guideExpanded is true.
    if (guideExpanded && !isShortEnough) {
      stepHintView.setText(fullGuideText);
      guideSupportView.setVisibility(View.VISIBLE);
      guideSupportView.setMaxLines(2);
      guideToggleView.setText(R.string.capture_guide_hide);
      guideToggleView.setVisibility(View.VISIBLE);
      return;
    }

    stepHintView.setText(shortGuideText);
    guideSupportView.setVisibility(View.GONE);
    guideSupportView.setMaxLines(2);
    // When the text is short the toggle is hidden, so the label set here is never seen.
    guideToggleView.setText(
            isShortEnough ? R.string.capture_guide_show_less : R.string.capture_guide_show_more
    );
    guideToggleView.setVisibility(isShortEnough ? View.GONE : View.VISIBLE);
  }

  /**
   * Picks the newest photo as the last entry of the repository's photo list and shows it; if that
   * file is missing it keeps showing the previous lastPhotoFile when that still exists, otherwise
   * the placeholder. A missing repository, a session without files or any exception also clears
   * lastPhotoFile and shows the placeholder.
   */
  public final void refreshThumbnail() {
    if (sessionRepository == null || !sessionRepository.hasSessionFiles()) {
      lastPhotoFile = null;
      if (photoLoader != null && thumbButton != null) {
        photoLoader.showPlaceholder(thumbButton);
      }
      return;
    }

    try {
      File latestFile = null;
      // The list is read under the repository lock; only the file reference is kept, and its
      // exists check and loading happen after the lock is released.
      synchronized (sessionRepository) {
        ArrayList allPhotoFiles = sessionRepository.getAllPhotoFiles();
        if (allPhotoFiles.isEmpty()) {
          latestFile = null;
        } else {
          latestFile = (File) allPhotoFiles.get(allPhotoFiles.size() - 1);
        }
      }

      if (latestFile != null && latestFile.exists()) {
        lastPhotoFile = latestFile;
        if (photoLoader != null) {
          photoLoader.loadThumbnail(thumbButton, latestFile);
        }
        return;
      }

      if (lastPhotoFile != null && lastPhotoFile.exists()) {
        if (photoLoader != null) {
          photoLoader.loadThumbnail(thumbButton, lastPhotoFile);
        }
        return;
      }

      lastPhotoFile = null;
      if (photoLoader != null) {
        photoLoader.showPlaceholder(thumbButton);
      }
    } catch (Exception ignored) {
      lastPhotoFile = null;
      if (photoLoader != null && thumbButton != null) {
        photoLoader.showPlaceholder(thumbButton);
      }
    }
  }

  /**
   * Sets crash-report keys describing the current session; session_status is written only when a
   * repository exists, and step keys only when the tracker exists.
   */
  public final void reportCaptureState() {
    AnalyticsLogger.setCustomKey("session_mode", sessionMode);
    AnalyticsLogger.setCustomKey("template_id", templateId);
    AnalyticsLogger.setCustomKey(
        "template_name",
        template != null ? getString(template.titleResId) : null
    );
    AnalyticsLogger.setCustomIntKey(captureCount, "photo_count");
    if (sessionRepository != null) {
      AnalyticsLogger.setCustomKey(
          "session_status",
          sessionRepository.isEditable() ? "active" : "locked"
      );
    }
    if (stepTracker != null) {
      AnalyticsLogger.setCustomIntKey(stepTracker.currentIndex, "step_index");
      AnalyticsLogger.setCustomKey("step_label", stepTracker.labelOrDefault(""));
    }
  }

  /**
   * Recomputes all step-dependent UI from the tracker and repository. The order matters: the hint
   * tag is set before updateGuideText reads it, the demo overlay is built before it is filled, and
   * the compact-layout visibility block runs last so it overrides visibilities set earlier. Called
   * from onCreate, onResume, onNewIntent and enableCaptureControls.
   */
  public final void updateStepUi() {
    if (stepTracker == null) {
      return;
    }

    // Never below 1, so the progress text and indicator always show at least one step.
    int totalSteps = Math.max(1, Math.max(((ArrayList) stepTracker.steps).size(), 1));

    // Clamps the tracker index into the step range for repository lookups; for example index 5
    // with 3 steps gives safeIndex 2 and displayIndex 3.
    int safeIndex = Math.min(
            stepTracker.currentIndex,
            totalSteps - 1
    );
    safeIndex = Math.max(0, safeIndex);

    // One-based position for the progress label, also clamped to the range 1 to totalSteps.
    int displayIndex = Math.min(
            stepTracker.currentIndex + 1,
            totalSteps
    );
    displayIndex = Math.max(1, displayIndex);

    String unknownStep = getString(R.string.capture_unknown_step);
    String stepTitle = stepTracker.labelOrDefault(unknownStep);
    String stepId = stepTitle;
    String hint;

    // With a repository, the step id, title and instruction come from it at safeIndex; a blank id
    // falls back to the tracker's title. Without one, the hint is a formatted string built from
    // the tracker label.
    if (sessionRepository != null) {
      stepId = sessionRepository.getStepId(safeIndex);
      if (stepId == null || stepId.trim().isEmpty()) {
        stepId = stepTitle;
      } else {
        stepId = stepId.trim();
      }

      stepTitle = sessionRepository.getStepTitle(safeIndex);
      hint = sessionRepository.getInstruction(safeIndex);
    } else {
      hint = getString(R.string.capture_step_hint, stepTitle);
    }

    // A blank instruction falls back to the hint list entry for the same index, when the list is
    // long enough.
    if ((hint == null || hint.trim().isEmpty())
            && safeIndex >= 0
            && safeIndex < stepHints.size()) {
      hint = trimOrEmpty((String) stepHints.get(safeIndex));
    }

    String focus = "";
    if (sessionRepository != null) {
      focus = sessionRepository.getFocus(safeIndex);
    }

    String inst = trimOrEmpty(hint);
    String focusLine = trimOrEmpty(focus);

    // A non-blank focus is added as a formatted line below the instruction, or becomes the whole
    // text when the instruction is blank.
    if (!focusLine.isEmpty()) {
      String focusPrefix = getString(R.string.capture_focus_prefix, focus);

      if (inst.isEmpty()) {
        inst = focusPrefix;
      } else {
        inst = StringUtils.join(inst, "\n", focusPrefix);
      }
    }

    int currentStepPhotoCount = 0;
    int currentStepMinPhotos = 0;

    if (sessionRepository != null) {
      // The note icon is filled when the step's note has any non-blank text; this assumes getNote
      // returns non-null.
      boolean hasNote = !sessionRepository.getNote(safeIndex).trim().isEmpty();
      noteButton.setImageResource(
              hasNote ? R.drawable.ic_note_filled_24 : R.drawable.ic_note_24
      );

      currentStepPhotoCount = sessionRepository.getPhotoCount(safeIndex);
      currentStepMinPhotos = sessionRepository.getMinPhotos(safeIndex);
    }

    sessionTitleView.setText(
            demoTourMode ? getString(R.string.demo_tour_capture_session_title) : sessionName
    );
    progressView.setText(
            getString(R.string.capture_progress, displayIndex, totalSteps)
    );
    stepTitleView.setText(stepTitle);
    String frameInstructionText = inst;
    // The hint view's tag carries the full instruction for updateGuideText, and the same text
    // feeds the guide frame label below.
    stepHintView.setTag(frameInstructionText);

    captureCountView.setText(
        getString(R.string.capture_count, captureCount)
    );

    if (stepSubtitleView != null) {
      String subtitleText = "";
      // Demo subtitle by stage: no captures yet, one capture while still on the first step, below
      // the capture limit, then limit reached. Example with a limit of 2: one capture after moving
      // to index 1 skips the second stage and shows the second-photo text.
      if (demoTourMode) {
        subtitleText = captureCount <= 0
            ? getString(R.string.demo_tour_capture_subtitle_take_photo)
            : captureCount == 1 && safeIndex <= 0
                ? getString(R.string.demo_tour_capture_subtitle_next_step)
                : !isMaxCapturesReached()
                    ? getString(R.string.demo_tour_capture_subtitle_second_photo)
                    : getString(R.string.demo_tour_capture_subtitle_finishing);
      } else if (sessionRepository != null) {
        // Minimum is clamped to 0 and maximum raised to at least the minimum, so the branches
        // below see 0 <= min <= max.
        int minPhotos = Math.max(0, sessionRepository.getMinPhotos(safeIndex));
        int maxPhotos = Math.max(minPhotos, sessionRepository.getMaxPhotos(safeIndex));
        // Optional step: invites photos when none or fewer than the maximum exist, otherwise
        // reports the step complete.
        if (minPhotos == 0) {
          subtitleText = currentStepPhotoCount <= 0
              ? getString(R.string.capture_optional_step) + " • " + getString(R.string.capture_optional_add_photos)
              : currentStepPhotoCount < maxPhotos
                  ? getString(R.string.capture_optional_add_photos)
                  : getString(R.string.capture_step_complete_full);
        } else if (currentStepPhotoCount < minPhotos) {
          // Below the minimum the subtitle is a photo counter built from the tracker's current
          // index. Example: 1 photo of 3 required gives the arguments 2 and 3 for the next photo
          // to take.
          subtitleText = "";
          if (stepTracker != null && sessionRepository != null) {
            int currentIdx = stepTracker.currentIndex;
            int takenCount = sessionRepository.getPhotoCount(currentIdx);
            int requiredCount = Math.max(0, sessionRepository.getMinPhotos(currentIdx));
            if (requiredCount == 0) {
              subtitleText = getString(R.string.capture_optional_step_short);
            } else {
              // Capped at the required count, and replaced with 1 if it ever comes out as 0 or
              // less.
              int nextPhotoNumber = Math.min(takenCount + 1, requiredCount);
              subtitleText = getString(
                  R.string.capture_photo_progress,
                  nextPhotoNumber <= 0 ? 1 : nextPhotoNumber,
                  requiredCount
              );
            }
          }
          String nextTip = "";
          if (stepTracker != null && sessionRepository != null) {
            int currentIdx = stepTracker.currentIndex;
            // Chooses which per-photo hint applies to the next photo: min(taken, max(1, maxPhotos)
            // - 1). Example: 1 taken with max 3 picks hint index 1; 5 taken with max 3 picks index
            // 2, the last one.
            int photoIndex = Math.min(
                sessionRepository.getPhotoCount(currentIdx),
                Math.max(0, Math.max(1, sessionRepository.getMaxPhotos(currentIdx)) - 1)
            );
            SessionManager lockedRepository = sessionRepository;
            String rawTip;
            // Per-photo hint of the current step, falling back to the step's general hint
            synchronized (lockedRepository) {
              lockedRepository.ensureLoaded();
              if (currentIdx >= 0 && currentIdx < lockedRepository.stepRecords.size()) {
                StepRecord record = (StepRecord) lockedRepository.stepRecords.get(currentIdx);
                if (photoIndex < 0) {
                  rawTip = "";
                } else if (photoIndex < record.photoHints.size()) {
                  rawTip = (String) record.photoHints.get(photoIndex);
                  if (rawTip == null) {
                    rawTip = "";
                  }
                } else {
                  rawTip = record.fallbackHint;
                  if (rawTip == null) {
                    rawTip = "";
                  }
                }
              } else {
                rawTip = "";
              }
            }
            // A blank hint is replaced by a generic next-photo string, so the subtitle always
            // carries a tip in this branch.
            nextTip = rawTip.trim();
            if (nextTip.isEmpty()) {
              nextTip = getString(R.string.capture_take_next_photo);
            }
          }
          if (!nextTip.isEmpty()) {
            // The tip is joined to the counter with a bullet separator.
            subtitleText = StringUtils.join(subtitleText, " • ", nextTip);
          }
        } else if (maxPhotos > minPhotos && currentStepPhotoCount < maxPhotos) {
          // Required photos are done but the maximum allows more, so both messages are shown.
          subtitleText = getString(R.string.capture_required_complete) + " • " + getString(R.string.capture_optional_more_photos);
        } else {
          // Reached whenever the count is at or above both minimum and maximum.
          subtitleText = getString(R.string.capture_step_complete_full);
        }
      }
      stepSubtitleView.setText(subtitleText);
      stepSubtitleView.setVisibility(View.VISIBLE);
    }

    if (ghostOverlay != null) {
      // No ghost image is shown for any step; the overlay is always reset.
      if ((stepId == null ? "" : stepId.trim()).isEmpty()) {
        clearGhostOverlay();
      } else {
        try {
          if (GhostOverlayCatalog.INSTANCE == null) {
            clearGhostOverlay();
          } else {
            clearGhostOverlay();
          }
        } catch (Exception e) {
          clearGhostOverlay();
        }
      }
    }

    // The guide frame appears only in compact mode; its label is the first sentence of the
    // instruction, else the step title, else a generic label, prefixed as optional when the
    // repository marks the step not required.
    if (guideFrameContainer != null && guideFrameLabelView != null) {
      boolean showGuideFrame = simpleMode && !demoTourMode;
      guideFrameContainer.setVisibility(showGuideFrame ? View.VISIBLE : View.GONE);
      if (showGuideFrame) {
        String cleanSupport = firstSentence(frameInstructionText);
        // Treated as required when there is no repository; otherwise looked up by the tracker's
        // current index.
        boolean isRequiredStep = sessionRepository == null
            || sessionRepository.isRequired(stepTracker != null ? stepTracker.currentIndex : 0);
        if (cleanSupport.isEmpty()) {
          if (!stepTitle.trim().isEmpty()) {
            cleanSupport = stepTitle.trim();
          } else {
            cleanSupport = getString(R.string.capture_frame_label);
          }
        }
        String guideFrameStateText;
        if (!isRequiredStep) {
          guideFrameStateText = getString(R.string.capture_optional_prefix, cleanSupport);
        } else {
          guideFrameStateText = cleanSupport;
        }
        guideFrameLabelView.setText(guideFrameStateText);

        if (guideFrameBox != null) {
          // The frame dims to 0.7 once the step has max(1, minPhotos) photos; for example an
          // optional step with minimum 0 dims after its first photo.
          guideFrameBox.setAlpha(currentStepPhotoCount >= Math.max(1, currentStepMinPhotos) ? 0.7f : 1f);
        }
      }
    }

    // In demo mode the support line follows the same four stages as the subtitle; otherwise it
    // only distinguishes a step with photos from one without.
    if (guideSupportView != null) {
      String welcomeText = "";
      if (demoTourMode) {
        welcomeText = captureCount <= 0
            ? getString(R.string.demo_tour_capture_support_take_first)
            : captureCount == 1 && safeIndex <= 0
                ? getString(R.string.demo_tour_capture_support_move_next)
                : !isMaxCapturesReached()
                    ? getString(R.string.demo_tour_capture_support_take_second)
                    : getString(R.string.demo_tour_capture_support_ready);
        guideSupportView.setText(welcomeText);
      } else {
        guideSupportView.setText(
            currentStepPhotoCount > 0
                ? R.string.capture_guide_support_ready
                : R.string.capture_guide_support_empty
        );
      }
    }

    // The inline optional label appears only when a repository reports the step as not required;
    // it is cleared and hidden in every other case.
    if (stepRequirementView != null) {
      if (sessionRepository != null && !sessionRepository.isRequired(safeIndex)) {
        stepRequirementView.setVisibility(View.VISIBLE);
        stepRequirementView.setText(getString(R.string.capture_step_requirement_optional_inline));
      } else {
        stepRequirementView.setVisibility(View.GONE);
        stepRequirementView.setText("");
      }
    }

    // The chip background shows progress: neutral with no photos, success once the minimum is met,
    // dark while below it; with a minimum of 0 one photo already counts as success. The text shows
    // just the taken count when no finite maximum applies (0 or Integer.MAX_VALUE), else taken out
    // of maximum, for example 2 of 5.
    if (stepCountView != null) {
      String countText;
      if (stepTracker != null && sessionRepository != null) {
        int currentIdx = stepTracker.currentIndex;
        int takenCount = sessionRepository.getPhotoCount(currentIdx);
        int minCount = Math.max(0, sessionRepository.getMinPhotos(currentIdx));
        int maxCount = Math.max(minCount, sessionRepository.getMaxPhotos(currentIdx));
        boolean reachedRequired = takenCount >= minCount;
        if (stepCountView != null) {
          if (takenCount <= 0) {
            stepCountView.setBackgroundResource(R.drawable.bg_chip_neutral);
          } else if (reachedRequired) {
            stepCountView.setBackgroundResource(R.drawable.bg_chip_success);
          } else {
            stepCountView.setBackgroundResource(R.drawable.bg_capture_chip_dark);
          }
        }
        if (maxCount <= 0 || maxCount == Integer.MAX_VALUE) {
          countText = getString(R.string.capture_step_count_taken, takenCount);
        } else {
          countText = getString(R.string.capture_step_count_ratio, takenCount, maxCount);
        }
      } else {
        countText = getString(R.string.capture_step_meta_none);
      }
      stepCountView.setText(
          countText
      );
    }

    // Shows only the minimum when the maximum does not exceed it, for example min 2 max 2;
    // otherwise both, for example 1 and 4.
    if (stepTargetView != null) {
      String requirementText;
      if (stepTracker != null && sessionRepository != null) {
        int currentIdx = stepTracker.currentIndex;
        int minCount = Math.max(0, sessionRepository.getMinPhotos(currentIdx));
        int maxCount = Math.max(minCount, sessionRepository.getMaxPhotos(currentIdx));
        requirementText = maxCount <= minCount
            ? getString(R.string.capture_required_only, minCount)
            : getString(R.string.capture_required_and_max, minCount, maxCount);
      } else {
        requirementText = getString(R.string.capture_step_meta_none);
      }
      stepTargetView.setText(
          requirementText
      );
    }
    // Must run after the tag was set above, since updateGuideText reads the instruction from it.
    updateGuideText();

    // In demo mode this builds the decor-view overlay on the first pass; outside demo mode it
    // returns and the existing overlay is hidden below.
    ensureDemoCoachOverlay();
    if (demoCoachOverlay != null && demoCoachTitleView != null && demoCoachBodyView != null) {
      if (!demoTourMode) {
        if (demoTargetHighlight != null) {
          demoTargetHighlight.animate().cancel();
          demoTargetHighlight.setVisibility(View.GONE);
          demoTargetHighlight.setScaleX(1f);
          demoTargetHighlight.setScaleY(1f);
          demoTargetHighlight.setAlpha(1f);
        }
        if (demoCoachTargetHintView != null) {
          demoCoachTargetHintView.setVisibility(View.GONE);
        }
        demoCoachOverlay.setVisibility(View.GONE);
      } else {
        // A hidden overlay means this is its first showing, so it starts fully transparent and
        // fades in further down.
        boolean firstDemoOverlayShow = demoCoachOverlay.getVisibility() != View.VISIBLE;
        demoCoachOverlay.setVisibility(View.VISIBLE);
        demoCoachOverlay.setAlpha(firstDemoOverlayShow ? 0f : 1f);
        demoCoachOverlay.bringToFront();
        demoCoachOverlay.setClickable(false);
        demoCoachOverlay.setFocusable(false);
        // Z values are reapplied each pass in rising order, card then highlight then target hint,
        // so the hint label draws over the highlight and both over the card.
        demoCoachOverlay.setTranslationZ(dpToPx(120));
        demoCoachOverlay.setElevation(dpToPx(120));
        if (demoCoachCard != null) {
          demoCoachCard.setVisibility(View.VISIBLE);
          if (firstDemoOverlayShow) {
            demoCoachCard.setAlpha(0f);
            demoCoachCard.setTranslationY(dpToPx(14));
          } else {
            demoCoachCard.setAlpha(1f);
            demoCoachCard.setTranslationY(0f);
          }
          demoCoachCard.setTranslationZ(dpToPx(124));
          demoCoachCard.setElevation(dpToPx(124));
          demoCoachCard.bringToFront();
        }
        if (demoTargetHighlight != null) {
          demoTargetHighlight.setTranslationZ(dpToPx(126));
          demoTargetHighlight.setElevation(dpToPx(126));
        }
        if (demoCoachTargetHintView != null) {
          demoCoachTargetHintView.setTranslationZ(dpToPx(128));
          demoCoachTargetHintView.setElevation(dpToPx(128));
        }
        if (demoCoachBadgeView != null) {
          demoCoachBadgeView.setText(R.string.demo_tour_capture_badge);
        }
        // Defaults used without a tracker or repository: one required photo and none taken, so the
        // step reads as not ready.
        int currentIdx = 0;
        int takenCount = 0;
        int requiredCount = 1;
        if (stepTracker != null && sessionRepository != null) {
          currentIdx = stepTracker.currentIndex;
          requiredCount = Math.max(1, sessionRepository.getMinPhotos(currentIdx));
          takenCount = Math.max(0, sessionRepository.getPhotoCount(currentIdx));
        }
        boolean readyForNextStep = takenCount >= requiredCount;
        // Each demo stage sets the coach texts and points the hint, highlight and pulse at one
        // control: the shutter before any capture, the next-step button after the first capture on
        // the first step, the shutter again until the limit, then the done button.
        if (captureCount <= 0) {
          demoCoachTitleView.setText(R.string.demo_tour_overlay_take_photo_title);
          demoCoachBodyView.setText(getString(R.string.demo_tour_overlay_take_photo_body) + "\n\n" + getString(R.string.demo_tour_overlay_take_photo_extra));
          if (demoCoachExtraView != null) {
            demoCoachExtraView.setVisibility(View.VISIBLE);
            demoCoachExtraView.setText(getString(R.string.demo_tour_overlay_secondary_note_hint) + "\n" + getString(R.string.demo_tour_overlay_secondary_ready_hint));
          }
          showDemoCoachHint(shutterButton, getString(R.string.demo_tour_overlay_target_shutter));
          highlightTarget(shutterButton);
          pulseView(shutterButton);
        } else if (captureCount == 1 && currentIdx <= 0) {
          demoCoachTitleView.setText(R.string.demo_tour_overlay_next_step_title);
          demoCoachBodyView.setText(R.string.demo_tour_overlay_next_step_body);
          if (demoCoachExtraView != null) {
            demoCoachExtraView.setVisibility(View.VISIBLE);
            demoCoachExtraView.setText(
                (readyForNextStep ? getString(R.string.demo_tour_overlay_step_ready_extra) : getString(R.string.demo_tour_overlay_step_not_ready_extra))
                    + "\n\n" + getString(R.string.demo_tour_overlay_secondary_note_hint)
            );
          }
          showDemoCoachHint(nextStepButton, getString(R.string.demo_tour_overlay_target_next_step));
          highlightTarget(nextStepButton);
          pulseView(nextStepButton);
        } else if (!isMaxCapturesReached()) {
          demoCoachTitleView.setText(R.string.demo_tour_overlay_second_photo_title);
          demoCoachBodyView.setText(R.string.demo_tour_overlay_second_photo_body);
          if (demoCoachExtraView != null) {
            demoCoachExtraView.setVisibility(View.VISIBLE);
            demoCoachExtraView.setText(getString(R.string.demo_tour_overlay_second_photo_extra) + "\n\n" + getString(R.string.demo_tour_overlay_secondary_note_hint) + "\n" + getString(R.string.demo_tour_overlay_secondary_ready_hint));
          }
          showDemoCoachHint(shutterButton, getString(R.string.demo_tour_overlay_target_shutter));
          highlightTarget(shutterButton);
          pulseView(shutterButton);
        } else {
          demoCoachTitleView.setText(R.string.demo_tour_overlay_finish_title);
          demoCoachBodyView.setText(R.string.demo_tour_overlay_finish_body);
          if (demoCoachExtraView != null) {
            demoCoachExtraView.setVisibility(View.VISIBLE);
            demoCoachExtraView.setText(R.string.demo_tour_overlay_finish_extra);
          }
          showDemoCoachHint(doneButton, getString(R.string.demo_tour_overlay_target_finish));
          highlightTarget(doneButton);
          pulseView(doneButton);
        }
        // The entrance fades run only on the first showing; later passes leave the overlay and
        // card at full alpha as set above.
        if (firstDemoOverlayShow) {
          if (demoCoachOverlay != null) {
            demoCoachOverlay.animate().cancel();
            if (demoCoachOverlay.getAlpha() < 0.99f) {
              demoCoachOverlay.setAlpha(0f);
              demoCoachOverlay.animate().alpha(1f).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
            }
          }
          if (demoCoachCard != null) {
            demoCoachCard.animate().cancel();
            demoCoachCard.setAlpha(0f);
            demoCoachCard.setTranslationY(dpToPx(14));
            demoCoachCard.animate().alpha(1f).translationY(0f).setDuration(260L).setInterpolator(new DecelerateInterpolator()).start();
          }
          // The target hint label is animated only if it is already visible at this point.
          if (demoCoachTargetHintView != null && demoCoachTargetHintView.getVisibility() == View.VISIBLE) {
            demoCoachTargetHintView.animate().cancel();
            demoCoachTargetHintView.setAlpha(0f);
            demoCoachTargetHintView.setTranslationY(dpToPx(6));
            demoCoachTargetHintView.animate().alpha(1f).translationY(0f).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
          }
        }
        // A short 1.015 scale pulse on the guide card on every demo pass; the end action is
        // handled by the step runnable with mode 0.
        if (guideCard != null) {
          guideCard.animate().cancel();
          guideCard.setScaleX(1f);
          guideCard.setScaleY(1f);
          guideCard.animate().scaleX(1.015f).scaleY(1.015f).setDuration(320L).setInterpolator(new DecelerateInterpolator()).withEndAction(
                  new CaptureStepRunnable(this, 0)).start();
        }
        if (noteButton != null && noteButton.getVisibility() == View.VISIBLE) {
          noteButton.animate().cancel();
          noteButton.setScaleX(1f);
          noteButton.setScaleY(1f);
          noteButton.animate().scaleX(1.05f).scaleY(1.05f).setDuration(240L).setInterpolator(new DecelerateInterpolator()).withEndAction(
                  new CaptureStepRunnable(this, 1)).start();
        }
      }
    }

    // Maximum is the step total and progress the one-based position, so the last step fills the
    // bar.
    stepProgressIndicator.setMax(Math.max(totalSteps, 1));
    stepProgressIndicator.setProgressCompat(Math.max(displayIndex, 0), true);

    // Previous is judged from the raw tracker index, next from the tracker's own hasNext.
    boolean hasPrevious = stepTracker.currentIndex > 0;
    boolean hasNext = stepTracker.hasNext();

    // While a photo is saving these controls keep the disabled state set by
    // disableCaptureControls.
    if (!photoSaving) {
      prevStepButton.setEnabled(hasPrevious);
      prevStepButton.setAlpha(hasPrevious ? 1f : 0.35f);

      nextStepButton.setEnabled(hasNext);
      nextStepButton.setAlpha(hasNext ? 1f : 0.35f);

      boolean editable = sessionRepository != null && sessionRepository.isEditable();
      boolean currentStepMax = false;
      if (stepTracker != null && sessionRepository != null) {
        int currentIdx = stepTracker.currentIndex;
        int takenCount = sessionRepository.getPhotoCount(currentIdx);
        int maxCount = Math.max(0, sessionRepository.getMaxPhotos(currentIdx));
        // A maximum of 0 means no cap; for example a maximum of 3 with 3 photos taken disables the
        // shutter, as does a session that is not editable.
        currentStepMax = maxCount > 0 && takenCount >= maxCount;
      }
      shutterButton.setEnabled(editable && !currentStepMax);
      shutterButton.setAlpha(editable && !currentStepMax ? 1f : 0.5f);
    }

    if (prevStepInfoView != null) {
      prevStepInfoView.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
      prevStepInfoView.setAlpha(hasPrevious ? 1f : 0.35f);
    }
    if (nextStepInfoView != null) {
      nextStepInfoView.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
      nextStepInfoView.setAlpha(hasNext ? 1f : 0.35f);
    }
    if (prevStepLabelView != null) {
      prevStepLabelView.setText(demoTourMode ? R.string.demo_tour_capture_prev_step : R.string.capture_prev_step_short);
    }
    if (nextStepLabelView != null) {
      nextStepLabelView.setText(demoTourMode ? R.string.demo_tour_capture_next_step : R.string.capture_next_step_short);
    }

    // Notes can be added only while a repository exists and reports itself editable.
    boolean canAddNote = sessionRepository != null && sessionRepository.isEditable();
    noteButton.setEnabled(canAddNote);
    noteButton.setAlpha(canAddNote ? 1f : 0.45f);

    // Shows the controller's zoom ratio with one decimal, for example 2.0 as "2.0x", using the
    // default locale's decimal separator; 1 is shown when no controller exists.
    float zoomRatio = cameraController != null ? cameraController.zoomRatio : 1f;
    zoomView.setText(
            String.format(
                    Locale.getDefault(),
                    "%.1fx",
                    zoomRatio
            )
    );

    // The done button label reflects isInspectionComplete, with separate texts for the demo tour.
    if (doneButton != null) {
      int finishButtonText = demoTourMode
          ? (isInspectionComplete() ? R.string.demo_tour_capture_cta_ready : R.string.demo_tour_capture_cta_in_progress)
          : (isInspectionComplete() ? R.string.capture_review_inspection : R.string.capture_review_progress);
      doneButton.setText(finishButtonText);
    }

    // Applied last so compact mode overrides the visibilities chosen above; outside compact mode
    // the requirement label and the step info views keep the visibility set earlier instead of
    // being forced visible.
    boolean compactLayout = simpleMode && !demoTourMode;

    if (captureCountView != null) {
      captureCountView.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }
    if (stepRequirementView != null) {
      stepRequirementView.setVisibility(compactLayout ? View.GONE : stepRequirementView.getVisibility());
    }
    if (stepCountView != null) {
      stepCountView.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }
    if (stepTargetView != null) {
      stepTargetView.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }
    if (prevStepInfoView != null) {
      prevStepInfoView.setVisibility(compactLayout ? View.GONE : prevStepInfoView.getVisibility());
    }
    if (nextStepInfoView != null) {
      nextStepInfoView.setVisibility(compactLayout ? View.GONE : nextStepInfoView.getVisibility());
    }
    if (prevStepLabelView != null) {
      prevStepLabelView.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }
    if (nextStepLabelView != null) {
      nextStepLabelView.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }
    if (zoomView != null) {
      zoomView.setAlpha(compactLayout ? 0.92f : 1f);
    }
    if (guideFrameContainer != null) {
      guideFrameContainer.setVisibility(compactLayout ? View.VISIBLE : View.GONE);
    }
    if (guideCard != null) {
      guideCard.setVisibility(compactLayout ? View.GONE : View.VISIBLE);
    }

    updateFlashButton();
    reportCaptureState();
  }

  /**
   * Icon follows the controller's flash state; the button is disabled for the front lens and while
   * a photo is saving. Does nothing until the controller exists.
   */
  public final void updateFlashButton() {
    if (cameraController == null) {
      return;
    }
    if (cameraController.flashEnabled) {
      flashButton.setImageResource(R.drawable.ic_flash_on_24);
    } else {
      flashButton.setImageResource(R.drawable.ic_flash_off_24);
    }

    boolean enabled = cameraController.lensFacing != CameraLens.FRONT && !photoSaving;
    flashButton.setEnabled(enabled);
    flashButton.setAlpha(enabled ? 1f : 0.45f);
  }

  /**
   * Clears photoSaving before calling updateStepUi, which then re-evaluates the prev, next, note
   * and flash controls that this method does not set itself.
   */
  public final void enableCaptureControls() {
    photoSaving = false;
    shutterButton.setEnabled(true);
    shutterButton.setAlpha(1f);
    doneButton.setEnabled(true);
    switchCameraButton.setEnabled(true);
    updateStepUi();
  }

  /**
   * Passes the saved file to the UI thread through a runnable with mode 0.
   */
  @Override
  public final void onFileReady(File file) {
    runOnUiThread(new DispatchRunnable3(this, 0, file));
  }

  @Override
  public final void onPausedChanged(boolean paused) {
    runOnUiThread(
            new CaptureStepRunnable(this, 5));
  }

  /**
   * The failure event is logged on the calling thread before the UI work is posted.
   */
  @Override
  public final void onCameraStartFailed() {
    AnalyticsLogger.logEvent(
        this,
        AnalyticsLogger.params(
            "template_id", templateId,
            "session_mode", sessionMode
        ),
        "camera_start_failed"
    );
    runOnUiThread(
            new CaptureStepRunnable(this, 6));
  }

  @Override
  public final void onCameraReady() {
    runOnUiThread(
            new CaptureStepRunnable(this, 3));
  }

  @Override
  public final void onProgress(float progress) {
    // Forwards the progress value to the UI thread in a runnable with mode 0.
    runOnUiThread(new FloatRunnable(this, progress, 0));
  }

  @Override
  public final void onFinish() {
    runOnUiThread(
            new CaptureStepRunnable(this, 4));
  }

  /**
   * Setup order matters: views are bound before anything reads them, the tracker exists before
   * restoreSessionState calls setSteps, the session is loaded before the start step is chosen,
   * counts are synced before the first updateStepUi, and the camera starts only after the UI is
   * drawn.
   */
  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityInitializer.initialize(this);
    setContentView(R.layout.activity_capture);
    getWindow().setNavigationBarColor(Color.TRANSPARENT);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    Window window = getWindow();
    getWindow().getDecorView();

    // API 30 and later use the insets-based controller, older versions the window-based one; both
    // are told not to use the light appearance for either system bar.
    final AppearanceController appr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new InsetsAppearanceController(
            window) : new WindowAppearanceController(window);

    appr.setLightNavigationBar(false);
    appr.setLightStatusBar(false);

    // Created before the camera controller, which receives it.
    cameraExecutor = Executors.newSingleThreadExecutor();
    rootView = findViewById(R.id.main);

    topOverlay = findViewById(R.id.topOverlay);
    bottomOverlay = findViewById(R.id.bottomOverlay);

    guideCard = findViewById(R.id.cardGuide);
    demoCoachOverlay = findViewById(R.id.demoCoachOverlay);
    demoCoachCard = findViewById(R.id.cardDemoCoach);
    demoTargetHighlight = findViewById(R.id.demoTargetHighlight);
    guideFrameContainer = findViewById(R.id.guideFrameContainer);
    guideFrameBox = findViewById(R.id.guideFrameBox);

    previewView = findViewById(R.id.previewView);
    ghostOverlay = findViewById(R.id.ivGhostOverlay);

    sessionTitleView = findViewById(R.id.tvSessionTitle);
    progressView = findViewById(R.id.tvProgress);
    stepTitleView = findViewById(R.id.tvStepTitle);
    demoCoachBadgeView = findViewById(R.id.tvDemoCoachBadge);
    demoCoachTitleView = findViewById(R.id.tvDemoCoachTitle);
    demoCoachBodyView = findViewById(R.id.tvDemoCoachBody);
    demoCoachExtraView = findViewById(R.id.tvDemoCoachExtra);
    demoCoachTargetHintView = findViewById(R.id.tvDemoCoachTargetHint);
    stepSubtitleView = findViewById(R.id.tvStepSubtitle);
    stepRequirementView = findViewById(R.id.tvStepRequirement);
    stepCountView = findViewById(R.id.tvStepCount);
    stepHintView = findViewById(R.id.tvStepHint);
    guideSupportView = findViewById(R.id.tvGuideSupport);
    // Runs before restoreSessionState, so demoTourMode is still false here and the call returns at
    // once; the demo overlay is actually built later by updateStepUi.
    ensureDemoCoachOverlay();
    guideToggleView = findViewById(R.id.tvGuideToggle);
    stepTargetView = findViewById(R.id.tvStepTarget);
    captureCountView = findViewById(R.id.tvCaptureCount);
    zoomView = findViewById(R.id.tvZoom);
    guideFrameLabelView = findViewById(R.id.tvGuideFrameLabel);
    prevStepInfoView = findViewById(R.id.prevStepInfo);
    nextStepInfoView = findViewById(R.id.nextStepInfo);
    prevStepLabelView = findViewById(R.id.tvPrevStepLabel);
    nextStepLabelView = findViewById(R.id.tvNextStepLabel);

    stepProgressIndicator = findViewById(R.id.progressSteps);

    backButton = findViewById(R.id.btnBack);
    prevStepButton = findViewById(R.id.btnPrevStep);
    nextStepButton = findViewById(R.id.btnNextStep);
    noteButton = findViewById(R.id.btnNote);
    thumbButton = findViewById(R.id.btnThumb);
    flashButton = findViewById(R.id.btnFlash);
    switchCameraButton = findViewById(R.id.btnSwitchCamera);
    doneButton = findViewById(R.id.btnDone);
    shutterButton = findViewById(R.id.btnShutter);

    // Created before restoreSessionState so the restored step titles reach it.
    stepTracker = new StringArrayDecoder(2, (byte) 0);
    photoLoader = new PcrSeekMap(this);
    // The thumbnail starts as a placeholder until refreshThumbnail finds a photo.
    photoLoader.showPlaceholder(thumbButton);

    cameraTouchHandler = new LastLocationHelper(this);
    cameraController = new CameraSessionController(
            this,
            this,
            previewView,
            cameraExecutor,
            this
    );
    // Layout padding is recorded before the insets listener is attached below.
    if (topOverlay != null) {
      topOverlayPaddingLeft = topOverlay.getPaddingLeft();
      topOverlayPaddingTop = topOverlay.getPaddingTop();
      topOverlayPaddingRight = topOverlay.getPaddingRight();
      topOverlayPaddingBottom = topOverlay.getPaddingBottom();
    }
    if (bottomOverlay != null) {
      bottomOverlayPaddingLeft = bottomOverlay.getPaddingLeft();
      bottomOverlayPaddingTop = bottomOverlay.getPaddingTop();
      bottomOverlayPaddingRight = bottomOverlay.getPaddingRight();
      bottomOverlayPaddingBottom = bottomOverlay.getPaddingBottom();
    }

    CaptureActivityCallback insetsCallback = new CaptureActivityCallback(this, 2);
    WeakHashMap viewCache = ViewCacheMap.viewMap;
    ViewCompatHelper.setInsetsListener(rootView, insetsCallback);

    // Reads both the saved bundle and the launch intent; on first launch the bundle is null and
    // only the intent applies.
    restoreSessionState(savedInstanceState, getIntent());

    // Read after restoring and before the first updateStepUi, which depends on it.
    simpleMode = getSharedPreferences(PREFS_CAPTURE_UI, MODE_PRIVATE)
            .getBoolean(PREF_SIMPLE_MODE, true);
    loadSession();
    trackCaptureOpened();
    refreshThumbnail();
    // Starting step: the saved current index wins over the target index, then it is clamped into
    // the step range. Example: target 7 with 3 steps starts at index 2; a negative value starts at
    // 0.
    if (stepTracker != null) {
      int safeStepCount = Math.max(((ArrayList) stepTracker.steps).size(), 1);
      if (safeStepCount > 0) {
        int initialStepIndex = targetStepIndex;
        if (savedInstanceState != null) {
          initialStepIndex = savedInstanceState.getInt(STATE_CURRENT_STEP_INDEX, initialStepIndex);
        }
        int clampedIndex = Math.max(0, Math.min(initialStepIndex, safeStepCount - 1));
        ArrayList trackedSteps = (ArrayList) stepTracker.steps;
        if (trackedSteps.isEmpty()) {
          stepTracker.currentIndex = 0;
        } else {
          stepTracker.currentIndex = Math.max(0, Math.min(clampedIndex, trackedSteps.size() - 1));
        }
      }
    }
    // An expanded guide is restored only from a saved bundle; a fresh launch starts collapsed.
    if (savedInstanceState != null) {
      guideExpanded = savedInstanceState.getBoolean(STATE_GUIDE_EXPANDED, false);
    } else {
      guideExpanded = false;
    }
    // Pinch gestures go through the scale detector's router; preview touches go through the touch
    // listener with mode 0.
    scaleDetector = new ScaleGestureDetector(this, new ScaleGestureRouter(this, 0));
    previewView.setOnTouchListener(new CaptureTouchListener(0, this));
    backButton.setOnClickListener(new CaptureButtonClickListener(this, 5));
    // One long-click handler is shared by the session title, the progress label and the guide
    // frame.
    LongClickHandler debugToggleClickListener = new LongClickHandler(0, this);
    if (sessionTitleView != null) {
      sessionTitleView.setOnLongClickListener(debugToggleClickListener);
    }
    if (progressView != null) {
      progressView.setOnLongClickListener(debugToggleClickListener);
    }
    if (guideFrameContainer != null) {
      guideFrameContainer.setOnLongClickListener(debugToggleClickListener);
    }
    if (guideToggleView != null) {
      guideToggleView.setOnClickListener(new CaptureButtonClickListener(this, 8));
    }
    if (guideCard != null) {
      guideCard.setOnClickListener(new CaptureButtonClickListener(this, 9));
    }
    // Each control gets its own mode number on the shared click listener type; mode 5 is used by
    // the back button above.
    prevStepButton.setOnClickListener(new CaptureButtonClickListener(this, 10));
    nextStepButton.setOnClickListener(new CaptureButtonClickListener(this, 0));
    shutterButton.setOnClickListener(new CaptureButtonClickListener(this, 1));
    noteButton.setOnClickListener(new CaptureButtonClickListener(this, 2));
    thumbButton.setOnClickListener(new CaptureButtonClickListener(this, 3));
    doneButton.setOnClickListener(new CaptureButtonClickListener(this, 4));
    flashButton.setOnClickListener(new CaptureButtonClickListener(this, 6));
    switchCameraButton.setOnClickListener(new CaptureButtonClickListener(this, 7));
    // Back presses go through the dispatcher callback, registered with this activity as its
    // lifecycle owner.
    getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
    // Counts are synced before the first draw so the chips and the shutter state reflect stored
    // photos.
    syncStepCounts();
    updateStepUi();
    playEntranceAnimation();

    // With camera permission already granted the camera starts and location is requested next;
    // otherwise only the camera request is made here.
    if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
      if (cameraController != null) {
        cameraController.start();
      }
      requestLocationPermission();
      return;
    }

    cameraPermissionLauncher.request(Manifest.permission.CAMERA);
  }

  /**
   * The controller is stopped before its executor is shut down, and the thumbnail loader's
   * resource is closed before dropping the loader.
   */
  @Override
  public final void onDestroy() {
    if (cameraController != null) {
      cameraController.stop();
    }

    if (cameraExecutor != null) {
      cameraExecutor.shutdown();
      cameraExecutor = null;
    }

    if (photoLoader != null) {
      ((LoaderResource) photoLoader.loaderResource).close();
      photoLoader = null;
    }

    super.onDestroy();
  }

  /**
   * Reloads the screen for a new launch intent, unless a photo is still being saved. setIntent
   * makes getIntent return the new intent. Identity fields are cleared first because
   * restoreSessionState only fills empty ones, so the new intent's values take effect; the step
   * only moves when the intent carries a step index.
   */
  @Override
  public final void onNewIntent(@NonNull Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);

    if (photoSaving) {
      return;
    }

    sessionId = null;
    sessionName = "";
    sessionMode = "";
    templateId = null;
    restoreSessionState(null, intent);
    loadSession();
    if (stepTracker != null && intent.hasExtra("extra_step_index")) {
      int stepCount = ((ArrayList) stepTracker.steps).size();
      stepTracker.currentIndex = Math.max(0, Math.min(targetStepIndex, stepCount - 1));
    }
    trackCaptureOpened();
    refreshThumbnail();
    syncStepCounts();
    guideExpanded = false;
    updateStepUi();
    playEntranceAnimation();
    requestLocationPermission();
  }

  /**
   * Counts are resynced on every resume so photos added while the activity was in the background
   * show up.
   */
  @Override
  public final void onResume() {
    super.onResume();
    syncStepCounts();
    updateStepUi();
  }

  /**
   * Lists are saved as new ArrayLists; the current step index is stored only when the tracker
   * exists and the photo path only when a last photo is known.
   */
  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(STATE_SESSION_ID, sessionId);
    outState.putString(STATE_SESSION_NAME, sessionName);
    outState.putString(STATE_SESSION_MODE, sessionMode);
    outState.putStringArrayList(STATE_SESSION_STEPS, new ArrayList<>(sessionSteps));
    outState.putStringArrayList(STATE_STEP_HINTS, new ArrayList<>(stepHints));
    outState.putInt(STATE_CAPTURE_COUNT, captureCount);
    outState.putInt(STATE_TARGET_STEP_INDEX, targetStepIndex);
    outState.putString(STATE_TEMPLATE_ID, templateId);
    outState.putBoolean(STATE_RETURN_TO_AI_SCAN_REVIEW, returnToAiScanReview);
    outState.putBoolean(STATE_GUIDE_EXPANDED, guideExpanded);
    outState.putBoolean(STATE_DEMO_TOUR_MODE, demoTourMode);
    outState.putInt(STATE_DEMO_MAX_CAPTURES, demoMaxCaptures);
    if (stepTracker != null) {
      outState.putInt(STATE_CURRENT_STEP_INDEX, stepTracker.currentIndex);
    }
    if (lastPhotoFile != null) {
      outState.putString(STATE_LAST_PHOTO_PATH, lastPhotoFile.getAbsolutePath());
    }
  }

  /**
   * Vibrates once for the given number of milliseconds at default amplitude, using VibratorManager
   * on API 31 and later. A missing vibrator skips it, and any exception, including the one
   * createOneShot throws for a duration of 0 or less, is swallowed.
   */
  public final void vibrate(int duration) {
    try {
      Vibrator vibrator;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        VibratorManager vibratorManager = (VibratorManager) getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
        vibrator = vibratorManager != null ? vibratorManager.getDefaultVibrator() : null;
      } else {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
      }

      if (vibrator != null && vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration,
                VibrationEffect.DEFAULT_AMPLITUDE));
      }
    } catch (Exception ignored) {
    }
  }
}
