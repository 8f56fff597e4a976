/*
 * Drives a guided vehicle-photo capture screen. CameraX preview and analysis use cases deliver
 * frames on a single-thread executor. detectVehicleTarget runs a YOLO detector at most every 650
 * ms, scores the candidates and smooths the chosen box in yoloStabilizer. updateGuidance combines
 * that snapshot with the coordinator's ScanStatus to pick guidance cards, direction and live
 * hints, haptics and the framing guide's ready state. scanPhase moves from a heading-anchored
 * exterior scan through optional roof, interior and damage phases to review; in the manual phases
 * evaluateHoldFrame saves targets once hold-steady is active. Frame handlers post view work with
 * runOnUiThread, and onCreate must resolve the profile and build coordinator and detector before
 * the camera binds.
 */
package com.velretor.photoflowinspector.ui.autoscan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.camera.core.Camera;
import androidx.camera.view.PreviewView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.tensorflow.lite.a;

import unnamed.ActivityCallback;
import unnamed.ActivityTask;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsLogger;
import unnamed.AnalyzerAdapter;
import unnamed.ApplyWindowInsetsListener;
import unnamed.AppInitializer;
import unnamed.AutoScanClickListener;
import unnamed.AutoScanCoordinator;
import unnamed.AutoScanSessionSaver;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.BitFormatter;
import unnamed.CameraConfigWrapper;
import unnamed.CameraFilterSet;
import unnamed.CameraFrame;
import unnamed.CameraZoomControl;
import unnamed.CameraZoomInfo;
import unnamed.CaptureRecord;
import unnamed.ConfigOption;
import unnamed.ConfigProvider;
import unnamed.CopyMessageListener;
import unnamed.DelayedInvalidator;
import unnamed.DemoSessionBuilder;
import unnamed.DetectedTarget;
import unnamed.DetectionResult;
import unnamed.DetectorOptions;
import unnamed.DirectionHint;
import unnamed.EmptyListHolder;
import unnamed.FlashQuirkState;
import unnamed.FrameAnalyzer;
import unnamed.FrameQuality;
import unnamed.FramingState;
import unnamed.FutureHolder;
import unnamed.GuideMode;
import unnamed.GuideSnapshot;
import unnamed.GuidanceSpeaker;
import unnamed.HeadingSensorTracker;
import unnamed.ImageAnalysisConfig;
import unnamed.ImageAnalysisUseCase;
import unnamed.ImageOutputConfig;
import unnamed.LensFacing;
import unnamed.LensFacingFilter;
import unnamed.ListenableFuture2;
import unnamed.LiveGuideHint;
import unnamed.OptionsBuilder;
import unnamed.PcrSeekMap;
import unnamed.PermissionChecker;
import unnamed.PermissionContract;
import unnamed.PreferredCameraFilter;
import unnamed.PreviewLayoutListener;
import unnamed.PreviewScaleType;
import unnamed.PreviewUseCase;
import unnamed.ProcessCameraProviderHolder;
import unnamed.ProfileFeatures;
import unnamed.ProofCameraConfig;
import unnamed.ProofCameraDispatcher2;
import unnamed.ProofExporter;
import unnamed.ProofShareHelper;
import unnamed.RectUtils;
import unnamed.ReplyCopyListener;
import unnamed.ResultLauncher;
import unnamed.ScanProfile;
import unnamed.ScanProfiles;
import unnamed.ScanStatus;
import unnamed.ScanStep;
import unnamed.ScoredCandidate;
import unnamed.SessionManager;
import unnamed.SideSplitCueMode;
import unnamed.SideSteps;
import unnamed.StabilizedTarget;
import unnamed.StateUpdateRunnable;
import unnamed.StepTask;
import unnamed.StringUtils;
import unnamed.TaggedDispatcher;
import unnamed.TaskDispatchRunnable;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.TemplateRegistry;
import unnamed.TypedHolder;
import unnamed.UiTask;
import unnamed.UseCaseBuilder;
import unnamed.VideoDismissListener;
import unnamed.ViewCompatHelper;
import unnamed.YoloDetector;
import unnamed.YoloStabilizer;
import unnamed.ZoomStateSnapshot;

/**
 * Camera screen for the guided AI photo flow.
 * Guides users through exterior coverage and optional roof, interior and damage steps.
 */
public final class AutoScanCaptureActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Log tag for this screen's own messages; the coordinator and stabilizer blocks log under
     * their own tags so their lines can be filtered separately.
     */
    private static final String DEBUG_TAG = "AutoScanCaptureActivity";
    /**
     * Minimum spacing between detector runs in detectVehicleTarget; frames that arrive sooner
     * reuse the previous stabilizer snapshot instead of running inference, so at most about one
     * and a half runs happen per second.
     */
    private static final long IMAGE_ANALYSIS_MIN_INTERVAL_MS = 650L;

    /**
     * Values held in scanPhase. Exterior is the starting phase and the only one in which
     * updateGuidance computes auto-capture readiness and live corrections. Roof, interior and
     * damage detail are the manual hold-steady phases that evaluateHoldFrame and
     * currentTargetPhoto act on. Review is the phase in which requestExit finishes without a
     * confirmation dialog.
     */
    private static final int SCAN_PHASE_EXTERIOR = 1;
    private static final int SCAN_PHASE_EXTERIOR_COMPLETE = 2;
    private static final int SCAN_PHASE_ROOF = 3;
    private static final int SCAN_PHASE_INTERIOR = 4;
    private static final int SCAN_PHASE_DAMAGE_PROMPT = 5;
    private static final int SCAN_PHASE_DAMAGE_DETAIL = 6;
    private static final int SCAN_PHASE_REVIEW = 7;

    /**
     * Results of resolveZoomMode, stored in cameraMode. Any value other than normal turns on
     * wideAngleMode. The separate-ultrawide value also shortens the manual-fallback timers in
     * updateManualFallback and loosens the stabilizer's movement tolerances through
     * yoloStabilizer.ultraWideMode.
     */
    private static final int CAMERA_MODE_NORMAL = 1;
    private static final int CAMERA_MODE_MIN_ZOOM_BELOW_ONE = 2;
    private static final int CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA = 3;

    /**
     * View references looked up in onCreate. Methods that touch the optional overlays (hint text,
     * direction hint, progress fill, guide card parts) check them for null first, so a layout
     * without those views still runs.
     */
    public PreviewView previewView;
    public FrameLayout rootLayout;
    public AutoScanFramingGuideView framingGuideView;
    public AutoScanYoloDebugOverlayView yoloDebugOverlay;
    public TextView stepChipText;
    public TextView instructionText;
    public TextView guidanceText;
    public TextView hintText;
    public TextView framingTipText;
    public TextView liveGuideHintText;
    public View guideInstructionCard;
    public TextView guideInstructionTitle;
    public TextView guideInstructionHelper;
    public View guidanceCard;
    public LinearLayout directionHintLayout;
    public TextView directionArrowText;
    public TextView directionLabel;
    public AutoScanProgressDotsView progressDotsView;
    public AutoScanCardProgressFillView cardProgressFillView;
    public View captureFlashView;
    public View captureConfirmationView;

    /**
     * anchorFrontButton is the phase's primary action, and each phase method rewrites its label
     * (anchor, capture, continue, damage found, go to review). manualFallbackButton is the
     * secondary action. manualButtonHighlighted mirrors whether it currently wears the highlighted
     * style, which lets setManualCaptureEnabled skip repeated restyling.
     */
    public MaterialButton anchorFrontButton;
    public MaterialButton manualFallbackButton;
    public boolean manualButtonHighlighted;
    /**
     * Set by updateManualFallback when the manual button is offered; while true, updateGuidance
     * shows the manual-available card instead of the generic framing card.
     */
    public boolean manualCaptureSuggested;
    /**
     * lastStepKey and lastStepStartMillis time how long the coordinator's current step has been
     * active; -1 means no step has been seen yet. expectedTargetRect also reads the key to pick
     * the detector's expected target area.
     */
    public String lastStepKey;
    public long lastStepStartMillis = -1L;
    /**
     * Identifies the current blocker as "stepKey:reason". lastBlockerStartMillis records when that
     * exact pair first appeared, so a blocker that changes its reason restarts the timer. An empty
     * key with -1 means no blocker is being timed.
     */
    public String lastBlockerKey = "";
    public long lastBlockerStartMillis = -1L;

    /**
     * Current flow phase, one of the phase constants; phase methods write it before rewriting the
     * screen.
     */
    public int scanPhase = SCAN_PHASE_EXTERIOR;
    /**
     * Read from the launch intent; when set, finishSession builds a demo sample session instead of
     * opening the coverage review.
     */
    public boolean demoTourMode;
    /**
     * frameAnalyzer judges frame quality in the manual phases and is replaced by resetStepState.
     * coordinator drives the exterior step sequence and sessionController persists each saved
     * step. templateProfile is the resolved profile whose feature flags select the optional
     * phases. detector stays null when no model could be loaded.
     */
    public FrameAnalyzer frameAnalyzer;
    public AutoScanCoordinator coordinator;
    public AutoScanSessionSaver sessionController;
    public ScanProfile templateProfile;
    public ProofShareHelper targetNamer;
    public HeadingSensorTracker sensorHeadingTracker;
    public YoloDetector detector;

    /**
     * autoScanActive turns true once the front heading is anchored and gates all exterior guidance
     * and manual-fallback logic. exitGuardShown keeps requestExit from opening a second exit
     * dialog. holdSteadyActive is set by beginHoldSteady and must be true before evaluateHoldFrame
     * judges any frame.
     */
    public boolean autoScanActive;
    public boolean sessionStarted;
    public boolean exitGuardShown;
    public boolean holdSteadyActive;

    /**
     * Progress counters. framesProcessed is stored in each CaptureRecord. holdStartMillis marks
     * when hold-steady or a manual phase began. roofPhotoCount drives the roof screen's two-photo
     * progress, and currentTargetIndex indexes getTargetList during the interior phase.
     * completedSteps and the damage fields feed requestExit's check for work in progress.
     */
    public int completedSteps = 0;
    public int framesProcessed = 0;
    public long holdStartMillis = 0L;
    public int roofPhotoCount = 0;
    public int currentTargetIndex = 0;
    public int damagePhotoCount = 0;
    public boolean damageInProgress;
    public boolean interiorMode;

    /**
     * The camera provider's bindings are released in onDestroy. analysisExecutor is a
     * single-thread executor that receives analysis frames, so frame callbacks run one after
     * another.
     */
    public ProcessCameraProviderHolder cameraProvider;
    public ExecutorService analysisExecutor;

    /**
     * Filled in from each successful step save; finishSession does nothing until both are
     * non-blank.
     */
    public String sessionId = "";
    public String sessionName = "";

    /**
     * Volatile so a write on one thread is visible on the others; requestExit counts either flag
     * as unfinished work and shows the exit guard.
     */
    public volatile boolean captureInFlight;
    public volatile boolean saveInFlight;

    /**
     * Detector throttle state. yoloInFlight blocks a second run while one is active,
     * lastYoloRunMillis is the start time of the last run, and lastInferenceMillis is its measured
     * duration in milliseconds.
     */
    public boolean yoloInFlight;
    public long lastYoloRunMillis;
    public long lastInferenceMillis;

    /**
     * Preview geometry shared with frame handling, hence volatile. A width or height of 0 means
     * the preview is not measured yet and makes updateGuideRect skip its mapping.
     */
    public volatile PreviewScaleType previewScaleType = PreviewScaleType.FIT_CENTER;
    public volatile int previewWidthPx;
    public volatile int previewHeightPx;
    /**
     * True whenever cameraMode is not normal. It switches the target rectangles to the centred,
     * lower-placed layouts and raises the vertical threshold for the MOVE_UP and MOVE_DOWN hints
     * from 0.10 to 0.13.
     */
    public volatile boolean wideAngleMode;
    /**
     * Label and camera description set by bindCamera, copied to the coordinator and logged.
     */
    public volatile String cameraModeLabel = "normal";
    public volatile String selectedCameraId = "unknown";
    public volatile int cameraMode = CAMERA_MODE_NORMAL;

    /**
     * Tracking state carried across frames and updated by detectVehicleTarget; the rest of the
     * screen reads the snapshot stored in lastStabilizedTarget.
     */
    public final YoloStabilizer yoloStabilizer;
    public StabilizedTarget lastStabilizedTarget;

    /**
     * Direction-hint debounce state. lastDirectionHint is the hint on screen, pendingDirectionHint
     * is a different hint waiting to replace it since pendingDirectionSinceMillis, and
     * lastHintChangeMillis is when the shown hint last changed. hideDirectionHint and
     * resetDirectionHintNow reset all four.
     */
    public DirectionHint lastDirectionHint = DirectionHint.NONE;
    public DirectionHint pendingDirectionHint = DirectionHint.NONE;
    public long pendingDirectionSinceMillis = 0L;
    public long lastHintChangeMillis = 0L;

    /**
     * A queued "next movement" prompt after a save. Its count is used as the title string
     * resource, and its payload is an enum whose constant name must also exist in DirectionHint.
     * While the time is at or before pendingSideReadyUntil, updateGuidance shows only this prompt;
     * once the window has passed it clears both fields.
     */
    public TypedHolder pendingCapture;
    public long pendingSideReadyUntil = 0L;
    /**
     * Keeps a "segment saved" title on screen for 1.4 seconds after the status reports a side
     * segment save; 0 means no such title.
     */
    public int sideSavedTitleRes = 0;
    public long sideSavedUntilMillis = 0L;
    /**
     * End of the 850 ms post-capture window set by showCaptureSuccess; until then updateGuidance
     * shows the captured card and cannot report auto-capture readiness.
     */
    public long captureCooldownUntil = 0L;
    /**
     * Last ready value pushed to the framing guide; setGuideReady acts only when the value
     * changes.
     */
    public boolean guideReady;
    /**
     * Last guidance card state and reason, kept so showGuidanceState logs transitions instead of
     * every call.
     */
    public int lastGuidanceState = 1;
    public String lastGuidanceReason = "";
    /**
     * Live hint on screen and the time it was set; a different hint arriving within 450 ms of the
     * last change is held back.
     */
    public LiveGuideHint lastGuideHint = LiveGuideHint.NONE;
    public long lastGuideHintMillis = 0L;
    /**
     * String resources currently on the instruction card; 0 means none. clearGuidance resets them,
     * so the next updateGuideCard sets the texts and replays the fade-in.
     */
    public int titleResShown = 0;
    public int helperResShown = 0;
    /**
     * When this equals the current step key while the live hint is visible, updateGuideCard leaves
     * the instruction card alone; hideLiveHint empties it.
     */
    public String lastGuideStepKey = "";
    /**
     * lastSideCueKey stops the side-split cue log from repeating; lastHapticKey and
     * lastHapticMillis rate-limit performHaptic per key.
     */
    public String lastSideCueKey = "";
    public String lastHapticKey = "";
    public long lastHapticMillis = 0L;
    /**
     * Volatile string passed to setGuideReady as its blocker text in logs when guidance is cleared
     * or a capture is saved.
     */
    public volatile String currentGuideKey = "";

    /**
     * tempRect is scratch space for view-to-root coordinate conversion. lastTargetRect holds the
     * visible preview image area in view pixels and also serves as the lock that guards it,
     * because updateGuideRect writes it during frame handling and previewBounds reads it. The
     * other rectangles record the last laid-out guide, card and live-hint areas, mainly for the
     * priority log.
     */
    public final Rect tempRect = new Rect();
    public final RectF lastTargetRect = new RectF();
    public final RectF guideRect = new RectF();
    public final RectF instructionCardRect = new RectF();
    public final RectF liveHintRect = new RectF();
    /**
     * Posted to hide the capture confirmation 850 ms after it appears. showCaptureSuccess removes
     * it before posting again, so back-to-back captures restart the timer. manualButtonPulseReset
     * is removed whenever the pulse is cancelled or restarted.
     */
    public final ActivityTask captureConfirmationHider;
    public final ActivityTask manualButtonPulseReset;
    public long lastDebugLogMillis = 0L;
    /**
     * Throttles updateGuidance's priority log to once per 1.2 seconds.
     */
    public long lastPriorityLogMillis = 0L;
    /**
     * Permission launchers created in the constructor, before onCreate runs. onCreate launches the
     * camera request when that permission is missing; requestLocationPermission launches the
     * location request.
     */
    public final ResultLauncher cameraPermissionLauncher;
    public final ResultLauncher locationPermissionLauncher;

    /**
     * Starts the stabilizer with no selected target (-1) and reason no_detection, so any snapshot
     * taken before the first detector run reads as "nothing detected" in updateGuidance.
     */
    public AutoScanCaptureActivity() {
        YoloStabilizer stabilizer = new YoloStabilizer();
        stabilizer.selectedTargetId = -1;
        stabilizer.reason = "no_detection";
        yoloStabilizer = stabilizer;
        captureConfirmationHider = new ActivityTask(this, 13);
        manualButtonPulseReset = new ActivityTask(this, 1);
        cameraPermissionLauncher = registerResultLauncher(new ActivityCallback(this, 0), new PermissionContract(3));
        locationPermissionLauncher = registerResultLauncher(new ActivityCallback(this, 1), new PermissionContract(2));
    }

    /**
     * Extracts the mode token from a coordinator state string: trims it, drops a leading "BLOCK:"
     * marker, then keeps everything up to the first space. Example: "BLOCK: WAITING_STEADY dwell
     * 2" gives "WAITING_STEADY", and "READY_TO_CAPTURE" gives itself. The value must be non-null.
     */
    public static String firstToken(String value) {
        String cleaned = value.trim();
        if (cleaned.startsWith("BLOCK:")) {
            cleaned = cleaned.substring("BLOCK:".length()).trim();
        }
        int space = cleaned.indexOf(' ');
        return space < 0 ? cleaned : cleaned.substring(0, space);
    }

    /**
     * Chooses the camera mode. A zoom-out range always selects min-zoom-below-one. Otherwise an
     * alternative camera counts only when the current camera cannot zoom below 1x (minimum ratio
     * at least 0.999; NaN or infinite excluded). Example: minimum 1.0 with an alternative camera
     * gives separate-ultrawide, and minimum 1.0 without one gives normal.
     */
    public static int resolveZoomMode(CameraZoomInfo zoomInfo, boolean hasZoomOutRange, boolean hasAlternativeCamera) {
        if (hasZoomOutRange) {
            return CAMERA_MODE_MIN_ZOOM_BELOW_ONE;
        }
        if (hasAlternativeCamera) {
            float minZoom = zoomInfo.minZoomRatio;
            if (!Float.isNaN(minZoom) && !Float.isInfinite(minZoom) && minZoom >= 0.999f) {
                return CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA;
            }
        }
        return CAMERA_MODE_NORMAL;
    }

    /**
     * Names the side segment to shoot next from how many are already captured; a null step counts
     * as the right side. Traced through the code: right side 0 → front, 1 → rear, 2 or more →
     * rear; left side 0 → rear, 1 → front, 2 or more → rear.
     */
    public static String sideSegmentKey(ScanStep step, int capturedSegments) {
        ScanStep resolvedStep = step == null ? ScanStep.RIGHT_SIDE : step;
        boolean rearCaptured;
        boolean frontCaptured;
        if (resolvedStep == ScanStep.LEFT_SIDE) {
            frontCaptured = capturedSegments > 0;
            rearCaptured = capturedSegments > 1;
        } else {
            rearCaptured = capturedSegments > 0;
            frontCaptured = capturedSegments > 1;
        }
        if (!rearCaptured && !frontCaptured) {
            // The left side starts from the rear half, the right side from the front half.
            return resolvedStep != ScanStep.LEFT_SIDE ? "side_front_segment" : "side_rear_segment";
        }
        if (!rearCaptured) {
            return "side_front_segment";
        }
        return "side_rear_segment";
    }

    /**
     * Maps a step and capture count to one of four side title strings via sideSegmentKey; any step
     * other than LEFT_SIDE, including null, gets the right-side titles.
     */
    public static int sideTitleRes(ScanStep step, int capturedSegments) {
        String segmentKey = sideSegmentKey(step, capturedSegments);
        if (step == ScanStep.LEFT_SIDE) {
            return "side_rear_segment".equals(segmentKey)
                    ? R.string.ai_scan_side_left_rear_title
                    : R.string.ai_scan_side_left_front_title;
        }
        return "side_rear_segment".equals(segmentKey)
                ? R.string.ai_scan_side_right_rear_title
                : R.string.ai_scan_side_right_front_title;
    }

    /**
     * Returns the ScanStep whose key equals the given key exactly (case-sensitive). Null, blank or
     * unknown keys return null, which sideSegmentKey and isSideShot handle as no specific step.
     */
    public static ScanStep parseTargetKey(String key) {
        if (key == null || key.trim().isEmpty()) {
            return null;
        }
        for (ScanStep step : ScanStep.values()) {
            if (step.key.equals(key)) {
                return step;
            }
        }
        return null;
    }

    /**
     * Produces a short reason for the current blocker from the lowercased detail. A "reason="
     * token wins: "state=hold reason=Move_Back x" gives "move_back", and a token at the end runs
     * to the end of the string. Otherwise, dwell and second-angle phrases map to fixed keys, and
     * any detail containing "ready" gives "ready". Failing all of these, the trimmed guidance is
     * returned without lowercasing, or "" when guidance is null.
     */
    public static String blockerReason(ScanStatus status) {
        String message = status.detail == null ? "" : status.detail.toLowerCase(Locale.ROOT);
        String marker = "reason=";
        int start = message.indexOf(marker);
        if (start >= 0) {
            start = marker.length() + start;
            int end = message.indexOf(' ', start);
            return end > start ? message.substring(start, end) : message.substring(start);
        }
        if (message.contains("waiting dwell")) {
            return "side_waiting_dwell";
        }
        if (message.contains("waiting second angle/time")) {
            return "side_waiting_second_angle";
        }
        if (message.contains("ready")) {
            return "ready";
        }
        if (status.guidance == null) {
            return "";
        }
        return status.guidance.trim();
    }

    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * When min exceeds max the result is min; positionGuideCard raises its maxima to the minima
     * first, so its ranges stay valid.
     */
    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Builds the launch intent that onCreate reads. A blank template id is left out, so onCreate
     * sees no template, and the flavor is always "proofcamera".
     */
    public static Intent createIntent(Context context, String templateId) {
        Intent intent = new Intent(context, AutoScanCaptureActivity.class);
        if (templateId != null && !templateId.trim().isEmpty()) {
            intent.putExtra("extra_template_id", templateId.trim());
        }
        intent.putExtra("extra_flavor_id", "proofcamera");
        return intent;
    }

    /**
     * Deletes a file or directory tree depth-first and ignores each delete result. If a directory
     * listing returns null, its children are skipped, and the directory's own delete then fails
     * when it is not empty.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Builds a normalized rectangle, centred horizontally at the given width, with its vertical
     * position shifted just enough to stay inside 0..1. Example: width 0.86, centre 0.66, height
     * 0.46 gives left 0.07, top 0.43, right 0.93, bottom 0.89. The width itself is not clamped.
     */
    public static RectF centeredRect(float width, float centerY, float height) {
        float left = (1f - width) * 0.5f;
        float top = Math.max(0f, Math.min(1f - height, centerY - height * 0.5f));
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * True when another default-back camera reports a minimum focal length at least 1.25 times the
     * current camera's; with a current 4.0 mm that needs 5.0 mm or more. The current camera and
     * cameras without focal data are skipped. Missing focal data on the current camera, or any
     * runtime failure while listing cameras, gives false.
     */
    public static boolean hasAlternativeCamera(ProcessCameraProviderHolder provider, CameraZoomInfo currentZoomInfo) {
        if (!currentZoomInfo.hasFocalLength()) {
            return false;
        }
        try {
            List<LensFacing> cameras = (List<LensFacing>) CameraFilterSet.DEFAULT_BACK.filter(provider.availableCameras());
            for (LensFacing camera : cameras) {
                CameraZoomInfo candidate = CameraZoomInfo.create(camera);
                if (candidate.camera2Id.equals(currentZoomInfo.camera2Id)) {
                    continue;
                }
                if (!candidate.hasFocalLength()) {
                    continue;
                }
                if (candidate.minFocalLength >= currentZoomInfo.minFocalLength * 1.25f) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * The four diagonal steps; they get tighter edge margins, larger size limits, wider horizontal
     * tolerance and the ANGLE guide.
     */
    public static boolean isCornerTarget(ScanStep step) {
        return step == ScanStep.FRONT_RIGHT
                || step == ScanStep.REAR_RIGHT
                || step == ScanStep.REAR_LEFT
                || step == ScanStep.FRONT_LEFT;
    }

    /**
     * Treats a step as a side shot when SideSteps says so, or else when its key or label contains
     * "side" or "sivu". The key must be non-null; a null label counts as empty.
     */
    public static boolean isSideShot(ScanStep step, String stepKey, String targetSide) {
        if (step != null && SideSteps.isSideStep(step)) {
            return true;
        }
        String key = stepKey.toLowerCase(Locale.ROOT);
        String side = targetSide == null ? "" : targetSide.toLowerCase(Locale.ROOT);
        return key.contains("side")
                || key.contains("sivu")
                || side.contains("side")
                || side.contains("sivu")
                || side.contains("oikea sivu")
                || side.contains("vasen sivu");
    }

    /**
     * Converts the target's pixel box to 0..1 fractions of its frame and clamps each edge.
     * Example: left 160 in a 640-wide frame becomes 0.25. A non-positive frame size gives an empty
     * rectangle, which callers read as "no box".
     */
    public static RectF normalizeBbox(DetectedTarget target) {
        if (target.frameWidth <= 0 || target.frameHeight <= 0) {
            return new RectF();
        }
        float width = target.frameWidth;
        float height = target.frameHeight;
        return new RectF(
                clamp01(target.bounds.left / width),
                clamp01(target.bounds.top / height),
                clamp01(target.bounds.right / width),
                clamp01(target.bounds.bottom / height)
        );
    }

    /**
     * Tests for overlap after growing the second rectangle by the padding on every side (a
     * negative inset enlarges it); an empty input never overlaps.
     */
    public static boolean rectsOverlap(RectF first, RectF second, int padding) {
        if (first.isEmpty() || second.isEmpty()) {
            return false;
        }
        RectF expanded = new RectF(second);
        expanded.inset(-padding, -padding);
        return RectF.intersects(first, expanded);
    }

    /**
     * Damage-detail screen. Progress reads 0 of 1 until a damage photo exists, then 1 of 1. While
     * hold-steady is active, its instruction replaces the optional-more text. The secondary button
     * becomes the way to review.
     */
    public final void showDamagePhase() {
        clearGuidance();
        setManualCaptureEnabled(false);
        hideProgress();
        stepChipText.setText(R.string.ai_scan_phase_damage_chip);
        progressDotsView.setProgress(Math.min(damagePhotoCount, 1), 1);
        guidanceText.setText(damagePhotoCount == 0 ? R.string.ai_scan_capture_damage_detail : R.string.ai_scan_damage_detail_saved);
        instructionText.setText(R.string.ai_scan_damage_detail_optional_more);
        if (holdSteadyActive) {
            instructionText.setText(R.string.ai_scan_guidance_hold_steady);
        }
        anchorFrontButton.setEnabled(true);
        anchorFrontButton.setVisibility(View.VISIBLE);
        anchorFrontButton.setText(damagePhotoCount == 0 ? R.string.ai_scan_add_damage_photo : R.string.ai_scan_add_another_damage_photo);
        manualFallbackButton.setVisibility(View.VISIBLE);
        manualFallbackButton.setText(R.string.ai_scan_go_to_review);
    }

    /**
     * Turns one ScanStatus into the exterior guidance UI in strict priority order: post-capture
     * cooldown, a pending next-movement prompt, auto-rearm, then live direction and guide hints,
     * then a card chosen from vehicle presence, correction, readiness, side segments, manual
     * suggestion and finally the raw guidance text. Each early return skips every later layer, so
     * moving a block changes which message wins. It touches views, so it must run on the main
     * thread.
     */
    public final void updateGuidance(ScanStatus status, ScanStep step) {
        DirectionHint moveLeft = DirectionHint.MOVE_LEFT;
        DirectionHint moveRight = DirectionHint.MOVE_RIGHT;
        DirectionHint moveBack = DirectionHint.MOVE_BACK;
        hideProgress();
        StabilizedTarget target = lastStabilizedTarget;
        String blockerReason = blockerReason(status);
        boolean currentStepIsExterior = step != null && step.isExteriorStep();
        // A vehicle counts as present only if the latest snapshot holds a target that has not
        // missed a frame since.
        boolean vehicleDetected = target != null && target.target != null && target.lostFrames == 0;
        // Stable means the stabilizer has locked, marks the target capture-ready and holds a
        // smoothed confidence of at least 0.45.
        boolean stableVehicle = vehicleDetected
                && target.locked
                && target.captureReady
                && target.smoothedConfidence >= 0.45f;
        // The blocker is accepted only when the vehicle is stable and the reason names no
        // detection, stabilizing or framing problem. For example, "settling" passes, while
        // "move_back" or any reason starting with "yolo_" fails.
        boolean validStableBlocker = stableVehicle
                && !blockerReason.toLowerCase(Locale.ROOT).startsWith("yolo_")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("no_detection")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("confidence")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("detecting_")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("bbox_stabilizing")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("stale_detection")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("move_back")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("center_vehicle")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("side_split_or_landscape")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("keep_front_visible")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("keep_rear_visible")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("show_both_sides")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("avoid_other_cars")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("move_closer_detail")
                && !blockerReason.toLowerCase(Locale.ROOT).contains("move_slowly");
        // Reasons that only mean "waiting for a good frame" count while the coordinator's progress
        // is active.
        boolean stabilized = status.progressActive && (
                blockerReason.toLowerCase(Locale.ROOT).contains("settling")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("turning_too_fast")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("blur_extreme")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("waiting_better_frame")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("ready")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("normal")
                        || blockerReason.toLowerCase(Locale.ROOT).contains("good_enough_fallback")
        );
        // userReady needs an active, unfinished exterior step, an accepted blocker, and either a
        // waiting reason or isCaptureReady.
        boolean userReady = autoScanActive
                && scanPhase == SCAN_PHASE_EXTERIOR
                && currentStepIsExterior
                && !status.finished
                && validStableBlocker
                && (stabilized || isCaptureReady(status));
        // Snapshot of this call's decisions, handed to the live-hint positioning task.
        GuideSnapshot guide = new GuideSnapshot(blockerReason, vehicleDetected, stableVehicle, validStableBlocker, userReady, status.captureProgress);
        boolean readyForAutoCapture = false;
        // Readiness is checked only outside the cooldown and after any next-movement window has
        // passed. On top of the vehicle checks, it needs the coordinator's first state token to be
        // WAITING_STEADY or READY_TO_CAPTURE. Its only use here is the framing guide's ready state
        // and the logged reason.
        if (autoScanActive
                && scanPhase == SCAN_PHASE_EXTERIOR
                && !status.finished
                && currentStepIsExterior) {
            long now = System.currentTimeMillis();
            if (now > captureCooldownUntil && (pendingCapture == null || now > pendingSideReadyUntil)) {
                String modeToken = firstToken(status.state);
                boolean nativeGateMet = "WAITING_STEADY".equals(modeToken)
                        || "READY_TO_CAPTURE".equals(modeToken);
                readyForAutoCapture = nativeGateMet && vehicleDetected && stableVehicle && validStableBlocker && userReady;
            }
        }
        setGuideReady(readyForAutoCapture, step, status.state, readyForAutoCapture ? "ready_for_auto_capture" : firstToken(status.state));
        // During the 850 ms after a save, the captured card replaces all other guidance.
        if (System.currentTimeMillis() <= captureCooldownUntil) {
            hideLiveHint();
            hideDirectionHint();
            showGuidanceState(6, R.string.ai_scan_ui_captured_title, R.string.ai_scan_ui_captured_subtitle, false, 0.0f, "capture_success", step, status);
            return;
        }
        // While the next-movement window lasts, only the saved card and a direction arrow are
        // shown and the method returns; the arrow's placement depends on the hint's ordinal.
        TypedHolder pending = pendingCapture;
        if (pending != null) {
            if (System.currentTimeMillis() <= pendingSideReadyUntil) {
                hideLiveHint();
                if (hintText != null) {
                    hintText.setVisibility(View.GONE);
                }
                showGuidanceState(
                        7,
                        pending.count,
                        R.string.ai_scan_next_photo_saved,
                        false,
                        0.0f,
                        "next_movement",
                        null,
                        null
                );
                DirectionHint liveHint = DirectionHint.valueOf(((Enum<?>) pending.payload).name());
                if (directionHintLayout != null && directionArrowText != null && directionLabel != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) directionHintLayout.getLayoutParams();
                    // The arrow sits 10 dp from the side edge, and the bottom-centred arrow clears
                    // the guidance card by 16 dp. Example at density 2 with a 2000 px root and the
                    // card top at 1600 px: max(32, 32 + 400) = 432 px bottom margin.
                    int edge = dpToPx(10f);
                    int bottomMargin = dpToPx(176f);
                    if (rootLayout != null
                            && guidanceCard != null
                            && rootLayout.getHeight() > 0
                            && guidanceCard.getWidth() > 0
                            && guidanceCard.getHeight() > 0) {
                        tempRect.set(0, 0, guidanceCard.getWidth(), guidanceCard.getHeight());
                        rootLayout.offsetDescendantRectToMyCoords(guidanceCard, tempRect);
                        int top = tempRect.top;
                        if (top > 0) {
                            bottomMargin = Math.max(dpToPx(16f), dpToPx(16f) + (rootLayout.getHeight() - top));
                        }
                    }
                    directionHintLayout.setTranslationY(0f);
                    // Ordinals 1 and 4 pin a 112 dp arrow to the left edge and 2 and 5 to the
                    // right edge; 3 places a 168 dp arrow bottom-centre; anything else centres a
                    // wrap-content arrow.
                    switch (liveHint.ordinal()) {
                        case 1:
                            params.width = dpToPx(112f);
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                            params.setMargins(edge, 0, 0, 0);
                            break;
                        case 2:
                            params.width = dpToPx(112f);
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            params.setMargins(0, 0, edge, 0);
                            break;
                        case 3:
                            params.width = dpToPx(168f);
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            params.setMargins(0, 0, 0, bottomMargin);
                            break;
                        case 4:
                            params.width = dpToPx(112f);
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                            params.setMargins(edge, 0, 0, 0);
                            break;
                        case 5:
                            params.width = dpToPx(112f);
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            params.setMargins(0, 0, edge, 0);
                            break;
                        default:
                            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER;
                            params.setMargins(0, 0, 0, 0);
                            break;
                    }
                    directionHintLayout.setLayoutParams(params);
                    // Queued so it runs after the layout pass requested by setLayoutParams.
                    directionHintLayout.post(new ActivityTask(this, 7));
                    directionArrowText.setText(liveHint.arrowRes);
                    directionLabel.setText(liveHint.labelRes);
                    // The fade-in replays only when the hint differs or the arrow is hidden, so
                    // repeated status updates do not restart the animation.
                    if (lastDirectionHint != liveHint || directionHintLayout.getVisibility() != View.VISIBLE) {
                        directionHintLayout.animate().cancel();
                        directionHintLayout.setAlpha(0f);
                        directionHintLayout.setScaleX(0.96f);
                        directionHintLayout.setScaleY(0.96f);
                        directionHintLayout.setVisibility(View.VISIBLE);
                        directionHintLayout.animate()
                                .alpha(1f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(180L)
                                .start();
                        lastHintChangeMillis = System.currentTimeMillis();
                    }
                    lastDirectionHint = liveHint;
                    Log.d(DEBUG_TAG, "AI Scan direction hint=" + liveHint.name() + " step=none screenRelative=true reason=next_movement");
                }
                return;
            }
            // The window has passed; clear the prompt so later calls go straight to live guidance.
            pendingCapture = null;
            pendingSideReadyUntil = 0L;
        }
        String smartHint = status.detail.toLowerCase(Locale.ROOT);
        // A detail containing "auto_rearm" shows the move-to-next card and hides both hints.
        if (smartHint.contains("auto_rearm")) {
            hideLiveHint();
            hideDirectionHint();
            showGuidanceState(
                    7,
                    R.string.ai_scan_ui_move_next_title,
                    R.string.ai_scan_ui_move_next_subtitle,
                    false,
                    0.0f,
                    smartHint,
                    step,
                    status
            );
            return;
        }
        // A screen-relative correction is computed only for a stable, unambiguous target during an
        // active exterior step that is not already reported ready. Unambiguous means one
        // candidate, or an ambiguity score of at most 0.72.
        DirectionHint smartMove = DirectionHint.NONE;
        if (vehicleDetected && stableVehicle) {
            if (autoScanActive
                    && scanPhase == SCAN_PHASE_EXTERIOR
                    && !status.finished
                    && currentStepIsExterior
                    && !status.detail.toLowerCase(Locale.ROOT).contains("ready")
                    && !status.guidance.equals(getString(R.string.ai_scan_guidance_good_capture))) {
                StabilizedTarget stabilizedTarget = lastStabilizedTarget;
                if (stabilizedTarget != null && stabilizedTarget.target != null
                        && (stabilizedTarget.candidateCount <= 1 || !(stabilizedTarget.ambiguityScore > 0.72f))) {
                    RectF box = normalizeBbox(stabilizedTarget.target);
                    if (!box.isEmpty()) {
                        RectF targetBox = targetRectFor(step);
                        // Fraction of the frame the box covers; for example, a box 0.8 wide and
                        // 0.75 tall covers 0.6.
                        float sizeRatio = box.height() * box.width();
                        // Corner boxes may come closer to the frame edges (1.4 %) than other boxes
                        // (4.5 %) before they count as clipped.
                        float edgeMargin = isCornerTarget(step) ? 0.014f : 0.045f;
                        boolean truncated = box.left < edgeMargin || box.top < edgeMargin || 1.0f - box.right < edgeMargin || 1.0f - box.bottom < edgeMargin;
                        float tooLarge = !isCornerTarget(step) ? 0.58f : 0.72f;
                        // MOVE_BACK when a clipped box belongs to a front or rear step, when a
                        // clipped corner box covers more than 0.58, or when any box exceeds its
                        // size limit (0.58, corners 0.72). The 0.6 box above triggers it for a
                        // front step but not for a corner. Side steps are sent back only for size.
                        if (!SideSteps.isSideStep(step) && !isCornerTarget(step) && truncated
                                || isCornerTarget(step) && truncated && sizeRatio > 0.58f
                                || sizeRatio > tooLarge) {
                            Log.d(DEBUG_TAG, "AI Scan screen-relative direction targetCenterX=" + box.centerX() + " targetCenterY=" + box.centerY() + " guideCenterX=" + targetBox.centerX() + " guideCenterY=" + targetBox.centerY() + " chosenHint=MOVE_BACK screenRelative=true reason=" + (truncated ? "target_clipped" : "target_too_large"));
                            smartMove = moveBack;
                        } else {
                            // Horizontal correction when the box centre is at least 0.10 (corners
                            // 0.14) from the guide centre. A box centred at 0.35 with the guide at
                            // 0.5 has offset -0.15 and asks to move right.
                            float centerOffset = box.centerX() - targetBox.centerX();
                            float horizontalLimit = isCornerTarget(step) ? 0.14f : 0.10f;
                            if (Math.abs(centerOffset) >= horizontalLimit) {
                                smartMove = centerOffset < 0f ? moveRight : moveLeft;
                                Log.d(DEBUG_TAG, "AI Scan screen-relative direction targetCenterX=" + box.centerX() + " targetCenterY=" + box.centerY() + " guideCenterX=" + targetBox.centerX() + " guideCenterY=" + targetBox.centerY() + " chosenHint=" + smartMove.name() + " screenRelative=true reason=" + (centerOffset < 0f ? "target_left_of_guide_move_right" : "target_right_of_guide_move_left"));
                            }
                        }
                    }
                }
            }
            // Debounce: a hint that differs from the one shown must stay pending for 280 ms, and
            // the shown one must have been up for 600 ms, before the new one replaces it. Example:
            // LEFT shown at t=0; RIGHT first seen at t=300 is held, and is still held at t=450; at
            // t=600 (pending 300, shown 600) it replaces LEFT. With nothing shown, a new hint
            // applies at once.
            long nowForHint = System.currentTimeMillis();
            if (smartMove == DirectionHint.NONE) {
                pendingDirectionHint = DirectionHint.NONE;
                pendingDirectionSinceMillis = 0L;
            } else {
                DirectionHint shownHint = lastDirectionHint;
                if (shownHint != DirectionHint.NONE && smartMove != shownHint) {
                    // A new hint must persist before it replaces the one on screen.
                    if (pendingDirectionHint != smartMove) {
                        pendingDirectionHint = smartMove;
                        pendingDirectionSinceMillis = nowForHint;
                        smartMove = shownHint;
                    } else {
                        boolean pendingLongEnough = nowForHint - pendingDirectionSinceMillis >= 280L;
                        boolean shownLongEnough = nowForHint - lastHintChangeMillis >= 600L;
                        if (!pendingLongEnough || !shownLongEnough) {
                            smartMove = shownHint;
                        }
                    }
                } else {
                    pendingDirectionHint = DirectionHint.NONE;
                    pendingDirectionSinceMillis = 0L;
                }
            }
            // An accepted correction is recorded, and any visible arrow is faded out, because this
            // branch does not set the arrow texts; the correction reaches the user through the
            // card chosen further down. A changed hint gives a tick haptic, at most every 2.6 s
            // per hint.
            if (smartMove == DirectionHint.NONE) {
                hideDirectionHint();
            } else {
                DirectionHint previousHint = lastDirectionHint;
                lastDirectionHint = smartMove;
                if (previousHint != smartMove) {
                    lastHintChangeMillis = System.currentTimeMillis();
                }
                if (directionHintLayout != null && directionHintLayout.getVisibility() == View.VISIBLE) {
                    directionHintLayout.animate().cancel();
                    directionHintLayout.animate()
                            .alpha(0f)
                            .scaleX(0.98f)
                            .scaleY(0.98f)
                            .setDuration(120L)
                            .withEndAction(new ActivityTask(this, 8))
                            .start();
                }
                if (previousHint != smartMove) {
                    performHaptic(HapticFeedbackConstants.CLOCK_TICK, 2600L, "direction_" + smartMove.name());
                }
                Log.d(DEBUG_TAG, "AI Scan live correction hint=" + smartMove.name() + " step=" + (step == null ? "none" : step.key) + " reason=" + status.detail);
            }
        } else {
            hideDirectionHint();
        }
        // Live guide hint: none outside an active exterior step, find-vehicle with no vehicle, and
        // the centre-car default for a vehicle that is detected but not stable. For a stable
        // vehicle, move-closer or move-farther comes from the blocker or guidance text; failing
        // that, and unless a framing blocker is active, the vertical offset is checked.
        LiveGuideHint guideHint = LiveGuideHint.CENTER_CAR;
        if (autoScanActive && scanPhase == SCAN_PHASE_EXTERIOR && !status.finished && currentStepIsExterior) {
            if (!vehicleDetected) {
                guideHint = LiveGuideHint.FIND_VEHICLE;
            } else if (stableVehicle) {
                if (blockerReason.toLowerCase(Locale.ROOT).contains("move_closer_detail")
                        || status.guidance.equals(getString(R.string.ai_scan_cv_move_closer))) {
                    guideHint = LiveGuideHint.MOVE_CLOSER;
                } else if (blockerReason.toLowerCase(Locale.ROOT).contains("move_back")
                        || smartMove == moveBack
                        || status.guidance.equals(getString(R.string.ai_scan_cv_move_back))
                        || status.guidance.equals(getString(R.string.ai_scan_guidance_step_back))) {
                    guideHint = LiveGuideHint.MOVE_FARTHER;
                } else if (!blockerReason.toLowerCase(Locale.ROOT).contains("center_vehicle")
                        && !blockerReason.toLowerCase(Locale.ROOT).contains("keep_front_visible")
                        && !blockerReason.toLowerCase(Locale.ROOT).contains("keep_rear_visible")
                        && !blockerReason.toLowerCase(Locale.ROOT).contains("show_both_sides")
                        && !blockerReason.toLowerCase(Locale.ROOT).contains("side_split_or_landscape")) {
                    LiveGuideHint framingHint = LiveGuideHint.NONE;
                    StabilizedTarget stabilizedTarget = lastStabilizedTarget;
                    if (stabilizedTarget != null && stabilizedTarget.target != null) {
                        RectF box = normalizeBbox(stabilizedTarget.target);
                        if (!box.isEmpty()) {
                            RectF targetBox = targetRectFor(step);
                            // Vertical threshold 0.10, or 0.13 in wide mode. A box centred at 0.35
                            // against a front guide centred at 0.49 (offset -0.14) asks for
                            // MOVE_DOWN. A horizontal-only correction falls back to centre-car.
                            // With no correction, a ready user sees good-hold from progress 0.4 up
                            // and hold-steady below it.
                            float centerDeltaY = box.centerY() - targetBox.centerY();
                            float centerThreshold = wideAngleMode ? 0.13f : 0.10f;
                            if (Math.abs(centerDeltaY) >= centerThreshold) {
                                framingHint = centerDeltaY < 0f
                                        ? LiveGuideHint.MOVE_DOWN
                                        : LiveGuideHint.MOVE_UP;
                            } else if (smartMove == moveLeft
                                    || smartMove == moveRight
                                    || smartMove == DirectionHint.TURN_LEFT
                                    || smartMove == DirectionHint.TURN_RIGHT) {
                                framingHint = LiveGuideHint.CENTER_CAR;
                            }
                        }
                    }
                    if (framingHint != LiveGuideHint.NONE) {
                        guideHint = framingHint;
                    } else if (userReady) {
                        guideHint = status.progressActive && status.captureProgress >= 0.4f
                                ? LiveGuideHint.GOOD_HOLD
                                : LiveGuideHint.HOLD_STEADY;
                    }
                }
            }
        } else {
            guideHint = LiveGuideHint.NONE;
        }
        // A different hint within 450 ms of the last change is held back: the old one stays and is
        // only repositioned. Otherwise the text and timestamp change only on a real change, and
        // the fade-in plays when the hint changed or was hidden.
        if (guideHint != LiveGuideHint.NONE && liveGuideHintText != null) {
            long now = System.currentTimeMillis();
            LiveGuideHint shownGuideHint = lastGuideHint;
            if (shownGuideHint != LiveGuideHint.NONE
                    && guideHint != shownGuideHint
                    && now - lastGuideHintMillis < 450L) {
                liveGuideHintText.post(new TaskDispatchRunnable(this, step, shownGuideHint, guide, 0));
            } else {
                boolean changed = guideHint != shownGuideHint;
                if (changed) {
                    liveGuideHintText.setText(guideHint.textRes);
                    lastGuideHint = guideHint;
                    lastGuideHintMillis = now;
                }
                liveGuideHintText.post(new TaskDispatchRunnable(this, step, guideHint, guide, 0));
                if (liveGuideHintText.getVisibility() != View.VISIBLE || changed) {
                    liveGuideHintText.animate().cancel();
                    liveGuideHintText.setAlpha(0f);
                    liveGuideHintText.setScaleX(0.96f);
                    liveGuideHintText.setScaleY(0.96f);
                    liveGuideHintText.setVisibility(View.VISIBLE);
                    liveGuideHintText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(140L)
                            .start();
                    Log.d(DEBUG_TAG, "AI Scan live guide hint hint=" + guideHint.name() + " step=" + (step == null ? "none" : step.key));
                }
            }
        } else {
            hideLiveHint();
        }
        // Writes the decision summary at most every 1.2 s.
        long now = System.currentTimeMillis();
        if (now - lastPriorityLogMillis >= 1200L) {
            lastPriorityLogMillis = now;
            Log.d(
                    DEBUG_TAG,
                    "AI Scan guidance priority step=" + (step == null ? "none" : step.key)
                            + " guidanceReason=" + blockerReason
                            + " hasVehicle=" + vehicleDetected
                            + " targetLocked=" + stableVehicle
                            + " framingAccepted=" + validStableBlocker
                            + " capturePossible=" + userReady
                            + " captureProgress=" + status.captureProgress
                            + " guideRect=" + guideRect
                            + " instructionCardRect=" + instructionCardRect
                            + " liveHintRect=" + liveHintRect
            );
        }
        // During an active exterior step, a missing or unstable vehicle ends here with the framing
        // card, before any correction or readiness message.
        boolean exteriorGuidance = autoScanActive && scanPhase == SCAN_PHASE_EXTERIOR && !status.finished;
        if (exteriorGuidance) {
            if (!vehicleDetected) {
                showGuidanceState(2, R.string.ai_scan_ui_frame_title, R.string.ai_scan_live_find_vehicle, false, 0.0f, blockerReason, step, status);
                return;
            }
            if (!stableVehicle) {
                showGuidanceState(2, R.string.ai_scan_ui_frame_title, R.string.ai_scan_live_center_car, false, 0.0f, blockerReason, step, status);
                return;
            }
        }
        // A correction picks the card. Move-closer guidance wins over a sideways correction; other
        // sideways corrections show the framing card with a screen_relative reason; MOVE_BACK or
        // step-back guidance shows the move-back card.
        if (smartMove != DirectionHint.NONE) {
            if (smartMove != moveBack
                    && !status.guidance.equals(getString(R.string.ai_scan_cv_move_back))
                    && !status.guidance.equals(getString(R.string.ai_scan_guidance_step_back))) {
                if (status.guidance.equals(getString(R.string.ai_scan_cv_move_closer))) {
                    showGuidanceState(4, R.string.ai_scan_ui_move_closer_title, R.string.ai_scan_ui_move_closer_subtitle, false, 0.0f, status.detail, step, status);
                    return;
                }
                showGuidanceState(2, R.string.ai_scan_ui_frame_title, R.string.ai_scan_ui_frame_subtitle, false, 0.0f, "screen_relative_" + smartMove.name(), step, status);
                return;
            }
            showGuidanceState(
                    3,
                    R.string.ai_scan_ui_move_back_title,
                    R.string.ai_scan_ui_move_back_subtitle,
                    false,
                    0.0f,
                    status.detail,
                    step,
                    status
            );
            return;
        }
        // A ready user sees the hold-steady card, filled with the coordinator's capture progress,
        // plus a tick at most every 2.2 s.
        if (exteriorGuidance && userReady) {
            showGuidanceState(
                    5,
                    R.string.ai_scan_ui_hold_steady_title,
                    R.string.ai_scan_ui_hold_steady_subtitle,
                    true,
                    status.progressActive ? status.captureProgress : 0.0f,
                    status.detail,
                    step,
                    status
            );
            performHaptic(HapticFeedbackConstants.CLOCK_TICK, 2200L, "hold_steady");
            return;
        }
        // Side shots update only the guidance title: a just-saved segment title for 1.4 s,
        // otherwise the next segment's title. The method returns before the manual and generic
        // cards.
        if (isSideShot(step, status.stepKey, status.stepLabel)) {
            String reason = status.detail.toLowerCase(Locale.ROOT);
            if (reason.contains("side_front_segment_saved")) {
                sideSavedTitleRes = R.string.ai_scan_side_front_saved;
                sideSavedUntilMillis = System.currentTimeMillis() + 1_400L;
                guidanceText.setText(sideSavedTitleRes);
            } else if (reason.contains("side_rear_segment_saved")) {
                sideSavedTitleRes = R.string.ai_scan_side_rear_saved;
                sideSavedUntilMillis = System.currentTimeMillis() + 1_400L;
                guidanceText.setText(sideSavedTitleRes);
            } else if (sideSavedTitleRes != 0 && System.currentTimeMillis() <= sideSavedUntilMillis) {
                guidanceText.setText(sideSavedTitleRes);
            } else {
                sideSavedTitleRes = 0;
                sideSavedUntilMillis = 0L;
                guidanceText.setText(sideTitleRes(step, status.sideSegmentsCaptured));
            }
            return;
        }
        // Leaving side shots drops any pending saved-segment title.
        sideSavedTitleRes = 0;
        sideSavedUntilMillis = 0L;
        if (manualCaptureSuggested) {
            showGuidanceState(
                    8,
                    R.string.ai_scan_ui_manual_available_title,
                    R.string.ai_scan_ui_manual_available_subtitle,
                    false,
                    0.0f,
                    "manual_cta_active",
                    step,
                    status
            );
            return;
        }
        // Last resort: map the coordinator's guidance text to the move-closer, move-back or
        // framing card.
        if (status.guidance.equals(getString(R.string.ai_scan_cv_move_closer))) {
            showGuidanceState(4, R.string.ai_scan_ui_move_closer_title, R.string.ai_scan_ui_move_closer_subtitle, false, 0.0f, status.detail, step, status);
        } else if (!status.guidance.equals(getString(R.string.ai_scan_cv_move_back)) && !status.guidance.equals(getString(R.string.ai_scan_guidance_step_back))) {
            showGuidanceState(2, R.string.ai_scan_ui_frame_title, R.string.ai_scan_ui_frame_subtitle, false, 0.0f, status.detail, step, status);
        } else {
            showGuidanceState(3, R.string.ai_scan_ui_move_back_title, R.string.ai_scan_ui_move_back_subtitle, false, 0.0f, status.detail, step, status);
        }
    }

    /**
     * Shows a guidance card state. The title is always used. During an active exterior scan, the
     * state translated by BitFormatter.stateOrdinal can replace the subtitle: one case keeps
     * find-vehicle but turns other subtitles into centre-car; others force move-farther,
     * move-closer or strong manual capture; the hold case picks good-hold at progress 0.4 or more.
     * The fill is shown clamped to 0..1 or hidden. State changes are logged once, while the
     * progress log is written on every call that shows progress.
     */
    public final void showGuidanceState(
            int state,
            @StringRes int titleRes,
            @StringRes int subtitleRes,
            boolean showProgress,
            float progress,
            String reason,
            ScanStep step,
            ScanStatus status
    ) {
        guidanceText.setText(titleRes);
        int resolvedInstructionRes = subtitleRes;
        if (scanPhase == SCAN_PHASE_EXTERIOR && autoScanActive) {
            switch (BitFormatter.stateOrdinal(state)) {
                case 1:
                    if (subtitleRes != R.string.ai_scan_live_find_vehicle) {
                        resolvedInstructionRes = R.string.ai_scan_live_center_car;
                    }
                    break;
                case 2:
                    resolvedInstructionRes = R.string.ai_scan_live_move_farther;
                    break;
                case 3:
                    resolvedInstructionRes = R.string.ai_scan_live_move_closer;
                    break;
                case 4:
                    resolvedInstructionRes = progress >= 0.4f
                            ? R.string.ai_scan_live_good_hold
                            : R.string.ai_scan_live_hold_steady;
                    break;
                case 7:
                    resolvedInstructionRes = R.string.ai_scan_manual_capture_strong;
                    break;
                default:
                    break;
            }
        }
        instructionText.setText(resolvedInstructionRes);
        if (showProgress) {
            if (cardProgressFillView != null) {
                float clamped = clamp01(progress);
                cardProgressFillView.setProgress(clamped);
                cardProgressFillView.setProgressVisible(true);
            }
        } else {
            hideProgress();
        }
        if (lastGuidanceState != state || !lastGuidanceReason.equals(reason)) {
            Log.d(
                    DEBUG_TAG,
                    "AI Scan guidance UI state previous="
                            + BitFormatter.guidanceStateName(lastGuidanceState)
                            + " new="
                            + BitFormatter.guidanceStateName(state)
                            + " reason="
                            + reason
                            + " step="
                            + (step == null ? "none" : step.key)
            );
            lastGuidanceState = state;
            lastGuidanceReason = reason;
        }
        if (showProgress && status != null) {
            Log.d(
                    DEBUG_TAG,
                    "AI Scan capture progress stableFrames="
                            + status.stableFrames
                            + " requiredStableFrames="
                            + status.requiredStableFrames
                            + " captureProgress=" + progress
                            + " captureReady=" + status.detail.contains("ready")
            );
        }
    }

    /**
     * Sets the instruction for the coordinator's current step. Side shots get the rear or front
     * segment instruction from sideSegmentKey, corners the angle instruction, and anything else
     * the front/rear one. For multi-segment steps the hint shows the segment being shot, capped at
     * the total: with 2 required, 1 captured shows 2 of 2, and 2 captured also shows 2 of 2.
     */
    public final void updateSideInstruction(ScanStatus status) {
        String targetKey = status.stepKey;
        int required = status.sideSegmentsRequired;
        int captured = status.sideSegmentsCaptured;
        ScanStep step = parseTargetKey(targetKey);
        boolean detailed = isSideShot(step, targetKey, status.stepLabel);
        String instruction = detailed
                ? getString("side_rear_segment".equals(sideSegmentKey(step, captured))
                ? R.string.ai_scan_side_rear_instruction
                : R.string.ai_scan_side_front_instruction)
                : step != null && isCornerTarget(step)
                ? getString(R.string.ai_scan_framing_angle_instruction)
                : getString(R.string.ai_scan_framing_front_rear_instruction);
        instructionText.setText(instruction);
        if (required > 1) {
            String progress = getString(R.string.ai_scan_side_progress_label_format, Integer.valueOf(Math.min(captured + 1, required)), Integer.valueOf(required));
            if (hintText != null) {
                hintText.setText(progress);
                hintText.setVisibility(View.VISIBLE);
            }
        } else if (hintText != null) {
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the interior target at currentTargetIndex; past the end of the list it moves on via
     * completeCurrentStep instead. Roof and equipment handover are optional and offer continue;
     * other targets hide the secondary button. The point text is picked by the step's ordinal, and
     * any ordinal not listed falls back to the trunk text.
     */
    public final void showManualTarget() {
        clearGuidance();
        setManualCaptureEnabled(false);
        hideProgress();
        if (currentTargetIndex >= getTargetList().size()) {
            completeCurrentStep();
            return;
        }
        ScanStep step = (ScanStep) getTargetList().get(currentTargetIndex);
        stepChipText.setText(getString(R.string.ai_scan_target_chip_format, targetNamer.getResourceString(step), currentTargetIndex + 1, getTargetList().size()));
        progressDotsView.setProgress(currentTargetIndex, getTargetList().size());
        anchorFrontButton.setEnabled(true);
        anchorFrontButton.setVisibility(View.VISIBLE);
        anchorFrontButton.setText(R.string.ai_scan_capture_action);
        boolean optional = step == ScanStep.ROOF || step == ScanStep.EQUIPMENT_HANDOVER;
        if (optional) {
            manualFallbackButton.setVisibility(View.VISIBLE);
            manualFallbackButton.setText(R.string.common_continue);
        } else {
            manualFallbackButton.setVisibility(View.GONE);
        }
        int pointRes;
        switch (step.ordinal()) {
            case 8:
                pointRes = R.string.ai_scan_capture_roof;
                break;
            case 9:
                pointRes = R.string.ai_scan_point_right_service_hatches;
                break;
            case 10:
                pointRes = R.string.ai_scan_point_left_service_hatches;
                break;
            case 11:
                pointRes = R.string.ai_scan_point_dashboard;
                break;
            case 12:
                pointRes = R.string.ai_scan_point_interior_overview;
                break;
            case 13:
                pointRes = R.string.ai_scan_point_kitchen_area;
                break;
            case 14:
                pointRes = R.string.ai_scan_point_bathroom_toilet;
                break;
            case 15:
                pointRes = R.string.ai_scan_point_beds_seating;
                break;
            case 16:
                pointRes = R.string.ai_scan_point_storage_compartments;
                break;
            case 17:
                pointRes = R.string.ai_scan_point_control_systems;
                break;
            case 18:
                pointRes = R.string.ai_scan_point_equipment_handover;
                break;
            case 19:
                pointRes = R.string.ai_scan_point_odometer;
                break;
            case 20:
                pointRes = R.string.ai_scan_point_vin;
                break;
            case 21:
                pointRes = R.string.ai_scan_point_fuel_battery;
                break;
            case 22:
                pointRes = R.string.ai_scan_point_front_seats;
                break;
            case 23:
                pointRes = R.string.ai_scan_point_rear_seats;
                break;
            case 25:
                pointRes = R.string.ai_scan_point_tires;
                break;
            case 26:
                pointRes = R.string.ai_scan_point_wheel_front_right;
                break;
            case 27:
                pointRes = R.string.ai_scan_point_wheel_rear_right;
                break;
            case 28:
                pointRes = R.string.ai_scan_point_wheel_rear_left;
                break;
            case 29:
                pointRes = R.string.ai_scan_point_wheel_front_left;
                break;
            case 30:
                pointRes = R.string.ai_scan_point_engine_bay;
                break;
            case 31:
                pointRes = R.string.ai_scan_point_documents;
                break;
            case 32:
                pointRes = R.string.ai_scan_point_damage_overview;
                break;
            case 33:
                pointRes = R.string.ai_scan_point_damage_context;
                break;
            case 34:
                pointRes = R.string.ai_scan_point_damage_closeup;
                break;
            case 35:
                pointRes = R.string.ai_scan_point_surrounding_panels;
                break;
            default:
                pointRes = R.string.ai_scan_point_trunk;
                break;
        }
        guidanceText.setText(pointRes);
        instructionText.setText(R.string.ai_scan_manual_quality_hint);
    }

    /**
     * Roof screen for up to two photos. With none, the buttons read capture and roof-not-visible;
     * with one, continue and add-roof-photo; with two or more, both read continue. Hold-steady
     * replaces the quality hint only before the first photo.
     */
    public final void showRoofPhase() {
        clearGuidance();
        setManualCaptureEnabled(false);
        hideProgress();
        stepChipText.setText(R.string.ai_scan_phase_roof_chip);
        progressDotsView.setProgress(roofPhotoCount, 2);
        anchorFrontButton.setEnabled(true);
        anchorFrontButton.setVisibility(View.VISIBLE);
        anchorFrontButton.setText(roofPhotoCount > 0 ? R.string.common_continue : R.string.ai_scan_capture_action);
        manualFallbackButton.setVisibility(View.VISIBLE);
        manualFallbackButton.setText(roofPhotoCount == 0 ? R.string.ai_scan_roof_not_visible : R.string.ai_scan_add_roof_photo);
        if (roofPhotoCount >= 2) {
            guidanceText.setText(R.string.ai_scan_roof_documented);
            instructionText.setText(R.string.ai_scan_instruction_review);
            manualFallbackButton.setText(R.string.common_continue);
        } else if (roofPhotoCount == 1) {
            guidanceText.setText(R.string.ai_scan_roof_documented);
            instructionText.setText(R.string.ai_scan_roof_optional_second);
        } else if (holdSteadyActive) {
            guidanceText.setText(R.string.ai_scan_capture_roof);
            instructionText.setText(R.string.ai_scan_guidance_hold_steady);
        } else {
            guidanceText.setText(R.string.ai_scan_capture_roof);
            instructionText.setText(R.string.ai_scan_manual_quality_hint);
        }
    }

    /**
     * Decides whether to offer manual capture for the current exterior step. It times the step and
     * the current blocker separately. Outside an active, unfinished exterior step it withdraws the
     * offer and resets the blocker timer. Side shots show the manual hint once the step is 6 s
     * old.
     */
    public final void updateManualFallback(ScanStatus status, ScanStep step) {
        String key = status.stepKey.trim();
        long now = System.currentTimeMillis();
        if (!key.equals(lastStepKey)) {
            lastStepKey = key;
            lastStepStartMillis = now;
        }
        long elapsed = lastStepStartMillis < 0L ? 0L : now - lastStepStartMillis;
        boolean sideShot = isSideShot(step, status.stepKey, status.stepLabel);
        boolean cornerShot = step != null && isCornerTarget(step);
        if (!autoScanActive || status.finished || step == null || !step.isExteriorStep()) {
            manualFallbackButton.setText(R.string.ai_scan_manual_fallback);
            manualCaptureSuggested = false;
            setManualCaptureEnabled(false);
            lastBlockerKey = "";
            lastBlockerStartMillis = -1L;
            return;
        }
        if (sideShot && elapsed >= 6_000L) {
            String hint = getString(R.string.ai_scan_manual_capture_hint);
            if (hintText != null) {
                hintText.setText(hint);
                hintText.setVisibility(View.VISIBLE);
            }
        }
        long blockerNow = System.currentTimeMillis();
        String blockerKey = step.key + ":" + blockerReason(status);
        if (!blockerKey.equals(lastBlockerKey)) {
            lastBlockerKey = blockerKey;
            lastBlockerStartMillis = blockerNow;
        }
        long sameBlockerMs = lastBlockerStartMillis < 0L ? 0L : blockerNow - lastBlockerStartMillis;
        // With the separate ultrawide camera the same blocker must last 5 s, otherwise 6.5 s, and
        // the step must be at least that old too.
        long cameraModeThresholdMs = cameraMode == CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA ? 5000L : 6500L;
        boolean blockerTooLong = sameBlockerMs >= cameraModeThresholdMs && elapsed >= cameraModeThresholdMs;
        boolean progressBlocked = !status.progressActive || status.captureProgress <= 0.08f;
        StabilizedTarget stable = lastStabilizedTarget;
        boolean vehicleDetected = stable != null && stable.target != null && stable.detectedFrames > 0 && stable.lostFrames == 0;
        boolean readyNow = isCaptureReady(status);
        // A strong suggestion needs that long-lasting blocker, little or no progress (inactive, or
        // at most 0.08), a vehicle seen in this frame, and no ready signal. It is logged while the
        // button is not yet highlighted.
        boolean strongSuggestion = blockerTooLong && progressBlocked && vehicleDetected && !readyNow;
        if (strongSuggestion && !manualButtonHighlighted) {
            Log.d(
                    DEBUG_TAG,
                    "AI Scan auto-capture blocker blocker=MANUAL_FALLBACK_STATE"
                            + " step=" + step.key
                            + " reason=" + blockerReason(status)
                            + " cameraModeType=" + BitFormatter.cameraModeName(cameraMode)
                            + " yoloConfidence=" + (stable == null ? "n/a" : (Object) Float.valueOf(stable.smoothedConfidence))
                            + " targetLocked=" + (stable != null && stable.locked)
                            + " targetStable=" + (stable != null && stable.captureReady)
                            + " thresholdMs=" + cameraModeThresholdMs
                            + " sameBlockMs=" + sameBlockerMs
                            + " elapsedInStepMs=" + elapsed
                            + " captureProgress=" + status.captureProgress
                            + " selectedBlockerReason=" + blockerReason(status)
                            + " vehicleDetected=true"
            );
        }
        boolean showManual = sideShot || cornerShot || strongSuggestion;
        // Reads as "not offered, or (too early and not strong)". Side and corner steps wait 7.5 s
        // (ultrawide) or 9 s, while a strong suggestion shows at once for any step. Example:
        // normal camera, corner step at 9.2 s and no strong suggestion shows "capture side now".
        if (!showManual || elapsed < (cameraMode == CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA ? 7_500L : 9_000L) && !strongSuggestion) {
            manualFallbackButton.setText(R.string.ai_scan_manual_fallback);
            manualCaptureSuggested = false;
            setManualCaptureEnabled(false);
            return;
        }
        manualFallbackButton.setText(strongSuggestion ? R.string.ai_scan_manual_capture_strong : R.string.ai_scan_capture_side_now);
        String hint = getString(R.string.ai_scan_manual_capture_hint);
        if (hintText != null) {
            hintText.setText(hint);
            hintText.setVisibility(View.VISIBLE);
        }
        manualCaptureSuggested = true;
        setManualCaptureEnabled(true);
        // Long-press haptic, at most every 12 s while the offer stands.
        performHaptic(HapticFeedbackConstants.LONG_PRESS, 12_000L, "manual_capture_suggested");
    }

    /**
     * Judges frames for the manual phases (roof, interior, damage detail) once hold-steady is
     * active, and saves an accepted one. It runs during frame handling and sends UI work to the
     * main thread with runOnUiThread.
     */
    public final void evaluateHoldFrame(CameraFrame frame) {
        ScanStep step = currentTargetPhoto();
        if (step == null) {
            return;
        }
        String stepKey = step.key;
        int phase = scanPhase;
        boolean manualPhase = phase == SCAN_PHASE_ROOF || phase == SCAN_PHASE_INTERIOR || phase == SCAN_PHASE_DAMAGE_DETAIL;
        if (manualPhase && !holdSteadyActive) {
            return;
        }
        if (!manualPhase) {
            return;
        }
        framesProcessed++;
        FrameQuality quality = frameAnalyzer.analyze(frame);
        boolean acceptable = quality.acceptable;
        float score = quality.score;
        float sharpness = quality.sharpness;
        float brightness = quality.brightness;
        long now = System.currentTimeMillis();
        FlashQuirkState decision;
        // A frame is accepted when the analyzer marks it acceptable, or when its score is at least
        // 0.52 with brightness in 0.14..0.92 and sharpness at least 0.02. Example: not acceptable,
        // score 0.55, brightness 0.5, sharpness 0.03 is accepted. Every rejected combination
        // yields FlashQuirkState(1, false).
        if (manualPhase) {
            boolean exposureOk = brightness >= 0.14f && brightness <= 0.92f;
            boolean sharpEnough = sharpness >= 0.02f;
            boolean tooBlurry = sharpness < 0.012f;
            if (!acceptable && !(score >= 0.52f && exposureOk && sharpEnough)) {
                if (!tooBlurry && sharpEnough) {
                    if (!exposureOk) {
                        decision = new FlashQuirkState(1, false);
                    } else {
                        decision = new FlashQuirkState(1, false);
                    }
                } else {
                    decision = new FlashQuirkState(1, false);
                }
            } else {
                decision = new FlashQuirkState(1, true);
            }
        } else {
            long heldMs = now - holdStartMillis;
            boolean moving = quality.moving;
            boolean exposureOk = brightness >= 0.14f && brightness <= 0.92f;
            boolean sharpEnough = sharpness >= 0.02f;
            boolean tooBlurry = sharpness < 0.012f;
            boolean heldLongEnough = heldMs >= 900L;
            if (!(heldLongEnough && acceptable && !moving)
                    && !(heldMs >= 2400L && score >= 0.52f && exposureOk && sharpEnough)
                    && !(heldMs >= 3200L && score >= 0.46f && exposureOk && !tooBlurry)) {
                if (!heldLongEnough) {
                    decision = new FlashQuirkState(1, false);
                } else if (!tooBlurry && sharpEnough) {
                    if (!exposureOk) {
                        decision = new FlashQuirkState(1, false);
                    } else if (moving) {
                        decision = new FlashQuirkState(1, false);
                    } else {
                        decision = new FlashQuirkState(1, false);
                    }
                } else {
                    decision = new FlashQuirkState(1, false);
                }
            } else {
                decision = new FlashQuirkState(1, true);
            }
        }
        // The quality result and decision are posted for display before any save.
        runOnUiThread(new TaskRunnable3(this, quality, decision, 3));
        if (decision.enabled) {
            // The save runs on this thread. On success it stores the session id and name from the
            // result, logs the accepted step and posts the step task. An IllegalStateException
            // whose message starts with "AutoScan step already saved:" is flagged benign; the log
            // records toastShown as the inverse of that flag, and the flag is passed to the UI
            // runnable.
            CaptureRecord record = new CaptureRecord(stepKey, quality.score, now, framesProcessed, null, quality.brightness, quality.sharpness, quality.moving, null, 0, "", false, -1.0f, false, false, "");
            boolean benignAlreadySaved = false;
            try {
                unnamed.CaptureSaveResult result = sessionController.saveStep(record, step, frame);
                sessionId = (String) result.second;
                sessionName = (String) result.third;
                CaptureRecord saved = (CaptureRecord) result.first;
                AnalyticsLogger.logEvent(
                        this,
                        AnalyticsLogger.params("step_key", saved.stepKey, "quality", String.valueOf(saved.quality), "session_id", (String) result.second),
                        "auto_scan_phase_step_accepted"
                );
                runOnUiThread(new StepTask(this, step, 0));
                return;
            } catch (Exception e) {
                if (e instanceof IllegalStateException) {
                    String message = e.getMessage();
                    if (message != null && message.startsWith("AutoScan step already saved:")) {
                        benignAlreadySaved = true;
                    }
                }
                Log.w(
                        DEBUG_TAG,
                        "AI Scan guided phase save failed captureSource=" + (manualPhase ? "manual" : "auto")
                                + " step=" + stepKey
                                + " benignAlreadySaved=" + benignAlreadySaved
                                + " toastShown=" + !benignAlreadySaved
                                + " reason=" + e.getClass().getSimpleName()
                                + " message=" + e.getMessage(),
                        e
                );
                AnalyticsLogger.recordException(
                        e,
                        AnalyticsLogger.params(
                                "step_key", stepKey,
                                "manual", String.valueOf(manualPhase),
                                "benign_already_saved", String.valueOf(benignAlreadySaved),
                                "failure_reason", "auto_scan_phase_step_save_failed"
                        )
                );
                runOnUiThread(new StateUpdateRunnable(this, benignAlreadySaved, 3));
                return;
            }
        }
        // A rejected frame posts its quality feedback.
        if (manualPhase) {
            runOnUiThread(new TaskRunnable4(this, 13, quality));
        }
    }

    /**
     * Starts hold-steady for the current manual target, only in the roof, interior or
     * damage-detail phase and only when a target exists. Replacing the analyzer keeps earlier
     * frames from counting; the hold timer starts, and the primary button stays disabled until a
     * phase method enables it again.
     */
    public final void beginHoldSteady() {
        if (scanPhase != SCAN_PHASE_ROOF
                && scanPhase != SCAN_PHASE_INTERIOR
                && scanPhase != SCAN_PHASE_DAMAGE_DETAIL) {
            return;
        }
        if (currentTargetPhoto() == null) {
            return;
        }
        holdSteadyActive = true;
        resetStepState();
        holdStartMillis = System.currentTimeMillis();
        anchorFrontButton.setEnabled(false);
        guidanceText.setText(R.string.ai_scan_guidance_hold_steady);
        instructionText.setText(R.string.ai_scan_hold_steady_subtitle);
    }

    /**
     * Anchors the exterior scan to the current compass heading. Only with a heading available does
     * it start the exterior phase: it stores and publishes the anchor, shows step 1 of 8 with the
     * front guide, and hides the anchor button. Otherwise it clears any stored anchor and shows
     * the waiting-for-heading text.
     */
    public final void anchorFrontHeading() {
        HeadingSensorTracker tracker = sensorHeadingTracker;
        if (tracker != null) {
            if (tracker.headingAvailable) {
                tracker.anchorHeading = tracker.currentHeading;
                tracker.anchored = true;
                tracker.publishAnchor(true);
                autoScanActive = true;
                scanPhase = SCAN_PHASE_EXTERIOR;
                anchorFrontButton.setVisibility(View.GONE);
                manualFallbackButton.setVisibility(View.VISIBLE);
                manualFallbackButton.setText(R.string.ai_scan_manual_fallback);
                setManualCaptureEnabled(false);
                lastBlockerKey = "";
                lastBlockerStartMillis = -1L;
                progressDotsView.setProgress(0, 8);
                stepChipText.setText(getString(R.string.capture_progress, Integer.valueOf(1), Integer.valueOf(8)));
                updateGuideCard(null, ScanStep.FRONT);
                hideProgress();
                instructionText.setText(R.string.ai_scan_framing_front_rear_instruction);
                guidanceText.setText(R.string.ai_scan_scan_started_guidance);
                AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "auto_scan_screen"), "auto_scan_front_anchor_set");
                return;
            }
            tracker.anchorHeading = 0.0f;
            tracker.anchored = false;
        }
        guidanceText.setText(R.string.ai_scan_anchor_waiting_for_heading);
    }

    /**
     * A fresh analyzer drops quality history, and framesProcessed restarts at 0 for the next
     * CaptureRecord.
     */
    public final void resetStepState() {
        frameAnalyzer = new FrameAnalyzer(1);
        framesProcessed = 0;
    }

    /**
     * After the interior part: with damage enabled, moves to the damage prompt or detail via
     * completeCurrentStep; otherwise goes straight to review.
     */
    public final void advanceToNextPhase() {
        if (templateProfile != null && ((ProfileFeatures) templateProfile.features).damageEnabled) {
            completeCurrentStep();
            return;
        }
        showReviewReady();
    }

    /**
     * Pushes ready changes to the framing guide and logs each transition once; a repeated value
     * returns early.
     */
    public final void setGuideReady(boolean ready, ScanStep step, String status, String reason) {
        if (guideReady == ready) {
            return;
        }
        guideReady = ready;
        if (framingGuideView != null) {
            framingGuideView.setGuideReady(ready);
        }
        Log.d(
                DEBUG_TAG,
                "AI Scan framing guide ready state ready=" + ready
                        + " step=" + (step == null ? "none" : step.key)
                        + " reason=" + reason
                        + " blocker=" + (status == null ? "" : status)
                        + " cameraModeType=" + BitFormatter.cameraModeName(cameraMode)
        );
    }

    /**
     * Routes to the damage phase when the profile enables it. With the prompt enabled, it asks
     * damage-found versus no-damage; without it, it calls requireDamageDetail(false) and opens
     * damage detail directly. Without damage, it goes to review.
     */
    public final void completeCurrentStep() {
        if (templateProfile != null && ((ProfileFeatures) templateProfile.features).damageEnabled) {
            if (templateProfile != null && ((ProfileFeatures) templateProfile.features).damagePromptEnabled) {
                scanPhase = SCAN_PHASE_DAMAGE_PROMPT;
                holdSteadyActive = false;
                clearGuidance();
                setManualCaptureEnabled(false);
                hideProgress();
                stepChipText.setText(R.string.ai_scan_phase_damage_chip);
                progressDotsView.setProgress(0, 1);
                guidanceText.setText(R.string.ai_scan_damage_prompt);
                instructionText.setText(R.string.ai_scan_damage_prompt_instruction);
                anchorFrontButton.setVisibility(View.VISIBLE);
                anchorFrontButton.setText(R.string.ai_scan_damage_found_action);
                manualFallbackButton.setVisibility(View.VISIBLE);
                manualFallbackButton.setText(R.string.ai_scan_no_damage);
            } else {
                scanPhase = SCAN_PHASE_DAMAGE_DETAIL;
                damageInProgress = false;
                requireDamageDetail(false);
                holdSteadyActive = false;
                showDamagePhase();
            }
        } else {
            showReviewReady();
        }
    }

    /**
     * Applies or removes the highlight style. Returning early when the state already matches keeps
     * the pulse from restarting on every status update.
     */
    public final void setManualCaptureEnabled(boolean enabled) {
        if (manualFallbackButton == null || manualButtonHighlighted == enabled) {
            return;
        }
        manualButtonHighlighted = enabled;
        if (enabled) {
            manualFallbackButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#FF34D399")));
            manualFallbackButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3322C55E")));
            manualFallbackButton.setTextColor(Color.WHITE);
            pulseManualButton();
        } else {
            cancelManualPulse();
            manualFallbackButton.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            manualFallbackButton.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            manualFallbackButton.setTextColor(Color.WHITE);
        }
    }

    /**
     * Enters the interior phase at the current currentTargetIndex when the profile enables
     * interior and lists targets; otherwise moves on to damage or review.
     */
    public final void startInteriorPhase() {
        if (templateProfile != null && ((ProfileFeatures) templateProfile.features).interiorEnabled && !getTargetList().isEmpty()) {
            if (templateProfile != null && ((ProfileFeatures) templateProfile.features).interiorEnabled && !getTargetList().isEmpty()) {
                scanPhase = SCAN_PHASE_INTERIOR;
                holdSteadyActive = false;
                resetStepState();
                holdStartMillis = System.currentTimeMillis();
                showManualTarget();
            } else {
                advanceToNextPhase();
            }
        } else {
            advanceToNextPhase();
        }
    }

    /**
     * Feedback after a saved capture. It starts the 850 ms cooldown, drops guide readiness and
     * hints, and flashes to alpha 0.22 over 45 ms. It shows the confirmation for 850 ms unless the
     * activity is finishing or destroyed, locks the framing guide for 320 ms, and scales the
     * progress dots back up from 0.96.
     */
    public final void showCaptureSuccess() {
        captureCooldownUntil = System.currentTimeMillis() + 850L;
        setGuideReady(false, null, currentGuideKey, "capture_saved");
        hideProgress();
        hideLiveHint();
        if (captureFlashView != null) {
            captureFlashView.animate().cancel();
            captureFlashView.setAlpha(0f);
            captureFlashView.setVisibility(View.VISIBLE);
            captureFlashView.animate()
                    .alpha(0.22f)
                    .setDuration(45L)
                    .withEndAction(new ActivityTask(this, 5))
                    .start();
        }
        ActivityTask hideConfirmation = captureConfirmationHider;
        View confirmation = captureConfirmationView;
        if (confirmation != null && !isFinishing() && !isDestroyed()) {
            confirmation.removeCallbacks(hideConfirmation);
            confirmation.animate().cancel();
            confirmation.setVisibility(View.VISIBLE);
            confirmation.setAlpha(0f);
            confirmation.setScaleX(0.92f);
            confirmation.setScaleY(0.92f);
            confirmation.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(140L)
                    .start();
            confirmation.postDelayed(hideConfirmation, 850L);
        }
        AutoScanFramingGuideView guide = framingGuideView;
        if (guide != null) {
            DelayedInvalidator revealGuide = guide.delayedInvalidator;
            guide.removeCallbacks(revealGuide);
            guide.locked = true;
            guide.invalidate();
            guide.postDelayed(revealGuide, 320L);
        }
        performHaptic(HapticFeedbackConstants.VIRTUAL_KEY, 650L, "capture_saved");
        progressDotsView.animate().cancel();
        progressDotsView.setScaleX(0.96f);
        progressDotsView.setScaleY(0.96f);
        progressDotsView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(180L)
                .start();
        Log.d(
                DEBUG_TAG,
                "AI Scan capture success feedback shown feedbackMs=850 haptic=true flash=true confirmation=true"
        );
    }

    /**
     * Review phase; requestExit finishes directly from here, and the primary button is the only
     * action left.
     */
    public final void showReviewReady() {
        scanPhase = SCAN_PHASE_REVIEW;
        holdSteadyActive = false;
        clearGuidance();
        setManualCaptureEnabled(false);
        hideProgress();
        stepChipText.setText(R.string.ai_scan_phase_review_chip);
        progressDotsView.setProgress(1, 1);
        guidanceText.setText(R.string.ai_scan_ready_for_review);
        instructionText.setText(R.string.ai_scan_instruction_review);
        anchorFrontButton.setVisibility(View.VISIBLE);
        anchorFrontButton.setText(R.string.ai_scan_go_to_review);
        manualFallbackButton.setVisibility(View.GONE);
    }

    /**
     * With roof enabled, enters the roof or interior phase as asked; the interior path goes
     * through startInteriorPhase, which may skip onwards. With roof disabled, the argument is
     * ignored and the interior phase is tried directly.
     */
    public final void startInteriorOrRoof(boolean interior) {
        if (templateProfile != null && ((ProfileFeatures) templateProfile.features).roofEnabled) {
            scanPhase = interior ? SCAN_PHASE_INTERIOR : SCAN_PHASE_ROOF;
            interiorMode = interior;
            holdSteadyActive = false;
            resetStepState();
            holdStartMillis = System.currentTimeMillis();
            if (interior) {
                startInteriorPhase();
            } else {
                showRoofPhase();
            }
        } else {
            startInteriorPhase();
        }
    }

    /**
     * Binds preview and analysis to this activity's lifecycle, then settles the zoom and camera
     * mode. unbindAll first keeps a rebind from stacking use cases. Both use cases share the
     * aspect-ratio and rotation settings, and rotation falls back to 0 before the preview is
     * attached to a display.
     */
    public final void bindCamera(ProcessCameraProviderHolder provider) {
        Integer defaultOptionValue = 0;
        provider.registry.unbindAll();
        int rotation = previewView.getDisplay() != null ? previewView.getDisplay().getRotation() : 0;

        previewScaleType = PreviewScaleType.FIT_CENTER;
        previewView.setScaleType(PreviewView.ScaleType.valueOf(previewScaleType.name()));
        if (yoloDebugOverlay != null) {
            yoloDebugOverlay.setPreviewScaleType(previewScaleType);
            yoloDebugOverlay.setPreviewViewBounds(previewView);
        }

        UseCaseBuilder previewBuilder = new UseCaseBuilder(2);
        OptionsBuilder previewOptions = previewBuilder.options;
        ConfigOption aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
        previewOptions.insertOption(aspectRatioOption, defaultOptionValue);
        ConfigOption rotationOption = ImageOutputConfig.OPTION_TARGET_ROTATION;
        previewOptions.insertOption(rotationOption, rotation);
        previewOptions.insertOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, rotation);
        PreviewUseCase preview = previewBuilder.build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        UseCaseBuilder analysisBuilder = new UseCaseBuilder(0);
        analysisBuilder.options.insertOption(aspectRatioOption, defaultOptionValue);
        analysisBuilder.options.insertOption(rotationOption, rotation);
        analysisBuilder.options.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, defaultOptionValue);
        ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(ConfigProvider.from(analysisBuilder.options));
        ImageOutputConfig.validate(analysisConfig);
        ImageAnalysisUseCase analysis = new ImageAnalysisUseCase(analysisConfig);
        ExecutorService executor = analysisExecutor;
        ActivityCallback analyzer = new ActivityCallback(this, 2);
        // Under the use case's analyzer lock, installs the analyzer callback and analysisExecutor
        // on both the adapter and the use case; the first install marks the use case active and
        // notifies.
        synchronized (analysis.analyzerLock) {
            AnalyzerAdapter adapter = analysis.analyzerAdapter;
            if (adapter != null) {
                TaggedDispatcher wrappedAnalyzer = new TaggedDispatcher(6, analyzer);
                synchronized (adapter.lock) {
                    adapter.analyzer = wrappedAnalyzer;
                    adapter.executor = executor;
                }
            }
            if (analysis.analyzer == null) {
                analysis.state = 1;
                analysis.notifyActive();
            }
            analysis.executor = executor;
            analysis.analyzer = analyzer;
        }

        // Prefers a camera that matches both filters. If binding throws, it unbinds and retries
        // with the default back camera; a second failure propagates.
        LinkedHashSet filters = new LinkedHashSet<>();
        filters.add(new LensFacingFilter(1));
        filters.add(new PreferredCameraFilter());
        CameraFilterSet selector = new CameraFilterSet(filters);

        Camera lifecycleCamera;
        try {
            lifecycleCamera = provider.bindToLifecycle(this, selector, preview, analysis);
        } catch (RuntimeException e) {
            provider.registry.unbindAll();
            lifecycleCamera = provider.bindToLifecycle(
                    this,
                    CameraFilterSet.DEFAULT_BACK,
                    preview,
                    analysis
            );
        }

        // Zoom target: in min-zoom-below-one mode with a minimum between 0 and 0.8, request 0.8
        // (capped at the maximum); otherwise request the minimum ratio. Example: min 0.5, max 10,
        // current 1.0 gives a 0.8 request; min 0.85 in that mode gives 0.85. Nothing is sent when
        // the current ratio is within 0.001 of the target. The result listener runs on the main
        // executor.
        androidx.camera.core.ZoomState cameraZoom = lifecycleCamera.getCameraInfo().getZoomState().getValue(); ZoomStateSnapshot zoomState = cameraZoom == null ? null : new ZoomStateSnapshot(cameraZoom.getMinZoomRatio(), cameraZoom.getMaxZoomRatio(), cameraZoom.getZoomRatio());
        if (zoomState != null) {
            CameraZoomInfo zoomInfo = CameraZoomInfo.create(new LensFacing(lifecycleCamera.getCameraInfo()));
            int selectedMode = resolveZoomMode(zoomInfo, zoomInfo.hasZoomOutRange(), hasAlternativeCamera(provider, zoomInfo));
            float min = zoomState.minZoomRatio();
            float max = zoomState.maxZoomRatio();
            float current = zoomState.zoomRatio();
            boolean zoomRangeValid = min > 0f && !Float.isNaN(min) && !Float.isInfinite(min);
            float target;
            if (selectedMode == CAMERA_MODE_MIN_ZOOM_BELOW_ONE && !Float.isNaN(min) && !Float.isInfinite(min) && !(min <= 0f) && !(min >= 0.8f)) {
                target = Math.max(min, 0.8f);
                if (!Float.isNaN(max) && !Float.isInfinite(max) && max > 0f) {
                    target = Math.min(target, max);
                }
            } else {
                target = min;
            }
            boolean targetValid = target > 0f && !Float.isNaN(target) && !Float.isInfinite(target);
            boolean attemptingWideAngle = selectedMode == CAMERA_MODE_MIN_ZOOM_BELOW_ONE && zoomRangeValid && target > min + 0.001f;
            boolean requestedZoom = zoomRangeValid && targetValid && Math.abs(current - target) > 0.001f;
            if (zoomRangeValid && requestedZoom) {
                try {
                    ListenableFuture2 zoomRequest = new CameraZoomControl(lifecycleCamera.getCameraControl()).setZoomRatio(target);
                    zoomRequest.addListener(
                            new UiTask(
                                    this,
                                    zoomRequest,
                                    lifecycleCamera,
                                    selectedMode,
                                    min,
                                    max,
                                    target,
                                    attemptingWideAngle,
                                    current
                            ),
                            PermissionChecker.mainExecutor(this)
                    );
                } catch (RuntimeException e) {
                    // The default zoom ratio stays in place when the request is rejected.
                }
            }
        }

        // The mode is recomputed from fresh camera info, and a current ratio between 0 and 1 also
        // counts as a zoom-out range. The result is then published to the fields, the stabilizer
        // and the coordinator (under its lock), and a UI task is posted.
        CameraZoomInfo zoomInfo = CameraZoomInfo.create(new LensFacing(lifecycleCamera.getCameraInfo()));
        boolean hasModeDecision;
        if (!zoomInfo.hasZoomOutRange()) {
            float fallbackRatio = zoomInfo.currentZoomRatio;
            hasModeDecision = !Float.isNaN(fallbackRatio) && !Float.isInfinite(fallbackRatio) && fallbackRatio > 0f && fallbackRatio < 1f;
        } else {
            hasModeDecision = true;
        }
        int detectedMode = resolveZoomMode(zoomInfo, hasModeDecision, hasAlternativeCamera(provider, zoomInfo));
        wideAngleMode = detectedMode != CAMERA_MODE_NORMAL;
        cameraMode = detectedMode;
        cameraModeLabel = detectedMode == CAMERA_MODE_MIN_ZOOM_BELOW_ONE
                ? "min_zoom_below_1"
                : detectedMode == CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA ? "separate_ultrawide_camera" : "normal";
        selectedCameraId = zoomInfo.describe();
        yoloStabilizer.ultraWideMode = cameraMode == CAMERA_MODE_SEPARATE_ULTRAWIDE_CAMERA;
        AutoScanCoordinator coordinator = this.coordinator;
        if (coordinator != null) {
            boolean wideAngle = wideAngleMode;
            String reason = cameraModeLabel;
            String camera = selectedCameraId;
            synchronized (coordinator) {
                coordinator.wideAngleMode = wideAngle;
                coordinator.wideAngleReason = reason;
                coordinator.selectedCamera = camera;
                coordinator.cameraMode = detectedMode;
                FramingState framingState = coordinator.framingState;
                framingState.wideAngle = wideAngle;
                framingState.guideProfile = detectedMode;
                Log.d(
                        "AutoScanCoordinator",
                        "wide-angle mode updated isWideAngleMode=" + wideAngle
                                + " reason=" + reason
                                + " cameraModeType=" + BitFormatter.cameraModeName(detectedMode)
                                + " selectedCamera=" + camera
                );
            }
        }
        runOnUiThread(new ActivityTask(this, 11));
    }

    /**
     * Stops a running or scheduled pulse and restores normal scale.
     */
    public final void cancelManualPulse() {
        if (manualFallbackButton == null) {
            return;
        }
        manualFallbackButton.removeCallbacks(manualButtonPulseReset);
        manualFallbackButton.animate().cancel();
        manualFallbackButton.setScaleX(1f);
        manualFallbackButton.setScaleY(1f);
    }

    /**
     * Updates the instruction card and framing guide for an exterior step; a null or non-exterior
     * step clears guidance. While the live hint owns the card for the same step, the card is left
     * alone. Otherwise texts change only when the resources differ, a positioning task is posted,
     * and the fade-in plays on a change or when the card is hidden.
     */
    public final void updateGuideCard(ScanStatus status, ScanStep step) {
        if (framingGuideView == null || framingTipText == null) {
            return;
        }
        if (step == null || !step.isExteriorStep()) {
            clearGuidance();
            return;
        }
        if (guideInstructionCard != null && guideInstructionTitle != null && guideInstructionHelper != null) {
            // The live hint keeps the card area while it is shown for the same step.
            boolean hintOwnsCard = false;
            if (!lastGuideStepKey.isEmpty()) {
                if (lastGuideStepKey.equals(step.key)
                        && liveGuideHintText != null
                        && liveGuideHintText.getVisibility() == View.VISIBLE) {
                    hintOwnsCard = true;
                } else {
                    lastGuideStepKey = "";
                }
            }
            if (!hintOwnsCard) {
                int titleRes;
                // Multi-segment side steps take the segment title; other steps use a title chosen
                // by ordinal, with the front title for any ordinal not listed.
                if (SideSteps.isSideStep(step) && status != null && status.sideSegmentsRequired > 1) {
                    titleRes = sideTitleRes(step, status.sideSegmentsCaptured);
                } else {
                    switch (step.ordinal()) {
                        case 1:
                            titleRes = R.string.ai_scan_guide_title_front_right;
                            break;
                        case 2:
                            titleRes = R.string.ai_scan_guide_title_right_side;
                            break;
                        case 3:
                            titleRes = R.string.ai_scan_guide_title_rear_right;
                            break;
                        case 4:
                            titleRes = R.string.ai_scan_guide_title_rear;
                            break;
                        case 5:
                            titleRes = R.string.ai_scan_guide_title_rear_left;
                            break;
                        case 6:
                            titleRes = R.string.ai_scan_guide_title_left_side;
                            break;
                        case 7:
                            titleRes = R.string.ai_scan_guide_title_front_left;
                            break;
                        default:
                            titleRes = R.string.ai_scan_guide_title_front;
                            break;
                    }
                }
                // Helper text: the split helper for multi-segment sides, the side helper for other
                // sides, the corner helper for corners; front and rear steps get the
                // partial-vehicle helper only in wide mode and otherwise none (0 hides it).
                int helperRes;
                if (SideSteps.isSideStep(step)) {
                    helperRes = status != null && status.sideSegmentsRequired > 1 ? R.string.ai_scan_side_split_helper : R.string.ai_scan_guide_helper_side;
                } else if (isCornerTarget(step)) {
                    helperRes = R.string.ai_scan_guide_helper_corner;
                } else {
                    helperRes = wideAngleMode ? R.string.ai_scan_guide_helper_partial : 0;
                }
                boolean changed = titleRes != titleResShown || helperRes != helperResShown;
                if (changed) {
                    guideInstructionTitle.setText(titleRes);
                    if (helperRes == 0) {
                        guideInstructionHelper.setVisibility(View.GONE);
                    } else {
                        guideInstructionHelper.setText(helperRes);
                        guideInstructionHelper.setVisibility(View.VISIBLE);
                    }
                    titleResShown = titleRes;
                    helperResShown = helperRes;
                }
                if (guideInstructionCard != null) {
                    guideInstructionCard.post(new StepTask(this, step, 2));
                }
                if (guideInstructionCard.getVisibility() != View.VISIBLE || changed) {
                    guideInstructionCard.animate().cancel();
                    guideInstructionCard.setAlpha(0f);
                    guideInstructionCard.setScaleX(0.97f);
                    guideInstructionCard.setScaleY(0.97f);
                    guideInstructionCard.setVisibility(View.VISIBLE);
                    guideInstructionCard.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(160L)
                            .start();
                }
            }
        }
        // Guide shape: ANGLE for corners, FRONT_REAR for other non-side steps, SIDE for sides. A
        // multi-segment side shows a half cue, mirrored for the left side, and is logged only when
        // the cue key changes; the resource-name lookup falls back to the numeric id.
        framingGuideView.setWideAngleMode(wideAngleMode);
        if (!SideSteps.isSideStep(step)) {
            if (isCornerTarget(step)) {
                framingGuideView.setGuideMode(GuideMode.ANGLE);
                framingGuideView.setSideSplitCueMode(SideSplitCueMode.NONE);
                framingGuideView.setSideSplitCueMirrored(false);
                framingTipText.setVisibility(View.GONE);
                return;
            }
            framingGuideView.setGuideMode(GuideMode.FRONT_REAR);
            framingGuideView.setSideSplitCueMode(SideSplitCueMode.NONE);
            framingGuideView.setSideSplitCueMirrored(false);
            framingTipText.setVisibility(View.GONE);
            return;
        }
        framingGuideView.setGuideMode(GuideMode.SIDE);
        if (status != null && status.sideSegmentsRequired > 1) {
            int totalSegments = status.sideSegmentsRequired;
            int capturedSegments = status.sideSegmentsCaptured;
            String segmentKey = sideSegmentKey(step, capturedSegments);
            SideSplitCueMode cueMode = "side_rear_segment".equals(segmentKey) ? SideSplitCueMode.REAR_HALF : SideSplitCueMode.FRONT_HALF;
            boolean mirrored = step == ScanStep.LEFT_SIDE;
            framingGuideView.setSideSplitCueMode(cueMode);
            framingGuideView.setSideSplitCueMirrored(mirrored);
            int titleRes = sideTitleRes(step, capturedSegments);
            String cueKey = step.key + "|" + segmentKey + "|" + titleRes + "|" + cueMode.name() + "|" + mirrored + "|" + totalSegments + "|" + capturedSegments;
            if (!cueKey.equals(lastSideCueKey)) {
                lastSideCueKey = cueKey;
                String titleKey;
                try {
                    titleKey = getResources().getResourceEntryName(titleRes);
                } catch (RuntimeException e) {
                    titleKey = String.valueOf(titleRes);
                }
                Log.d(
                        DEBUG_TAG,
                        "AI Scan side split cue step=" + step.key
                                + " sideSegmentKey=" + segmentKey
                                + " instructionTitleKey=" + titleKey
                                + " resolvedCueMode=" + cueMode.name()
                                + " mirrored=" + mirrored
                                + " sideSegmentsRequired=" + totalSegments
                                + " sideSegmentsCaptured=" + capturedSegments
                );
            }
        } else {
            framingGuideView.setSideSplitCueMode(SideSplitCueMode.NONE);
            framingGuideView.setSideSplitCueMirrored(false);
        }
        framingTipText.setVisibility(View.GONE);
    }

    /**
     * Maps the camera frame into the preview view to find the visible image area. Scale types with
     * ordinal 0-2 use mapping mode 2, the others mode 1. The result is intersected with the view,
     * and no overlap stores an empty rectangle. It is written under lastTargetRect's lock, and a
     * copy is posted to the main thread only on change, so the posted task never sees a later
     * write.
     */
    public final void updateGuideRect(CameraFrame frame) {
        int width = previewWidthPx;
        int height = previewHeightPx;
        if (width <= 0 || height <= 0) {
            return;
        }
        RectF viewBounds = new RectF(0.0f, 0.0f, width, height);
        int ordinal = previewScaleType.ordinal();
        int mappingMode = ordinal != 0 && ordinal != 1 && ordinal != 2 ? 1 : 2;
        RectF mapped = RectUtils.computeCropRect(frame.width, frame.height, viewBounds, frame.imageInfo.rotationDegrees(), mappingMode);
        if (mapped == null) {
            return;
        }
        RectF visible = new RectF(mapped);
        if (!visible.intersect(viewBounds)) {
            visible = new RectF();
        }
        synchronized (lastTargetRect) {
            if (!lastTargetRect.equals(visible)) {
                lastTargetRect.set(visible);
                RectF copy = new RectF(visible);
                runOnUiThread(new TaskRunnable4(this, 14, copy));
            }
        }
    }

    /**
     * Resets every exterior guide visual and the side-saved title. The card's rectangle is emptied
     * at once, while its fade-out finishes afterwards.
     */
    public final void clearGuidance() {
        setGuideReady(false, null, currentGuideKey, "guide_cleared");
        if (framingGuideView != null) {
            framingGuideView.setGuideMode(GuideMode.NONE);
            framingGuideView.setSideSplitCueMode(SideSplitCueMode.NONE);
            framingGuideView.setSideSplitCueMirrored(false);
        }
        if (framingTipText != null) {
            framingTipText.setVisibility(View.GONE);
        }
        titleResShown = 0;
        helperResShown = 0;
        instructionCardRect.setEmpty();
        if (guideInstructionCard != null && guideInstructionCard.getVisibility() == View.VISIBLE) {
            guideInstructionCard.animate().cancel();
            guideInstructionCard.animate()
                    .alpha(0f)
                    .scaleX(0.98f)
                    .scaleY(0.98f)
                    .setDuration(120L)
                    .withEndAction(new ActivityTask(this, 2))
                    .start();
        }
        hideLiveHint();
        hideDirectionHint();
        if (hintText != null) {
            hintText.setVisibility(View.GONE);
        }
        sideSavedTitleRes = 0;
        sideSavedUntilMillis = 0L;
    }

    /**
     * Bounds of the instruction card when it is laid out and visible; otherwise a copy of the last
     * placed rectangle, which clearGuidance empties.
     */
    public final RectF currentGuideRect() {
        if (guideInstructionCard != null
                && guideInstructionCard.getVisibility() == View.VISIBLE
                && guideInstructionCard.getWidth() > 0
                && guideInstructionCard.getHeight() > 0) {
            return new RectF(
                    guideInstructionCard.getLeft(),
                    guideInstructionCard.getTop(),
                    guideInstructionCard.getRight(),
                    guideInstructionCard.getBottom()
            );
        }
        return new RectF(instructionCardRect);
    }

    /**
     * The step a manual phase photographs. It is null outside those phases or past the end of the
     * interior list, which makes beginHoldSteady and evaluateHoldFrame do nothing.
     */
    public final ScanStep currentTargetPhoto() {
        if (scanPhase == SCAN_PHASE_ROOF) {
            return ScanStep.ROOF;
        }
        if (scanPhase == SCAN_PHASE_INTERIOR && currentTargetIndex < getTargetList().size()) {
            return (ScanStep) getTargetList().get(currentTargetIndex);
        }
        if (scanPhase == SCAN_PHASE_DAMAGE_DETAIL) {
            return ScanStep.DAMAGE_DETAIL;
        }
        return null;
    }

    /**
     * Same shapes as targetRectFor, chosen by substrings of lastStepKey because detection runs
     * without a ScanStep. Example in wide mode for a side key: (0.07, 0.43, 0.93, 0.89).
     */
    public final RectF expectedTargetRect() {
        String key = lastStepKey == null ? "" : lastStepKey.toLowerCase(Locale.ROOT);
        if (!wideAngleMode) {
            if (key.contains("side")) {
                return new RectF(0.12f, 0.34f, 0.88f, 0.62f);
            }
            if (key.contains("front_right") || key.contains("rear_right") || key.contains("rear_left") || key.contains("front_left")) {
                return new RectF(0.18f, 0.28f, 0.82f, 0.66f);
            }
            return new RectF(0.18f, 0.26f, 0.82f, 0.72f);
        }
        if (key.contains("side")) {
            return centeredRect(0.86f, guideCenterYForKey(key), 0.46f);
        }
        if (key.contains("front_right") || key.contains("rear_right") || key.contains("rear_left") || key.contains("front_left")) {
            return centeredRect(0.74f, guideCenterYForKey(key), 0.52f);
        }
        return centeredRect(0.62f, guideCenterYForKey(key), 0.5f);
    }

    /**
     * Runs the detector on a throttled frame, picks one target among the candidates and updates
     * the stabilizer, then returns the snapshot target's bounds or null. Without a detector it
     * resets all tracking and returns null.
     */
    public final RectF detectVehicleTarget(CameraFrame frame) {
        long now = System.currentTimeMillis();
        YoloDetector detector = this.detector;
        YoloStabilizer stabilizer = this.yoloStabilizer;
        if (detector == null) {
            stabilizer.locked = false;
            stabilizer.detectedFrames = 0;
            stabilizer.lostFrames = 0;
            stabilizer.stableFrames = 0;
            stabilizer.selectedTargetId = -1;
            stabilizer.selectedScore = 0.0f;
            stabilizer.persistenceFrames = 0;
            stabilizer.candidateCount = 0;
            stabilizer.ambiguityScore = 0.0f;
            stabilizer.reason = "reset";
            stabilizer.clearTarget();
            lastStabilizedTarget = stabilizer.snapshot();
            return null;
        }
        List candidates = Collections.EMPTY_LIST;
        boolean wasRun;
        DetectedTarget rawTarget;
        // Inference runs only when 650 ms have passed since the last run and none is in flight.
        // Example: a run at t=1000, a frame at t=1300 reuses the snapshot, and t=1700 runs again.
        // yoloInFlight is cleared in finally, so a failing detect does not block later runs,
        // though its exception still propagates.
        if (now - lastYoloRunMillis >= IMAGE_ANALYSIS_MIN_INTERVAL_MS && !yoloInFlight) {
            yoloInFlight = true;
            lastYoloRunMillis = now;
            long detectStart = System.nanoTime();
            try {
                DetectionResult detection = detector.detect(frame);
                rawTarget = detection == null ? null : (DetectedTarget) detection.primary;
                if (detection != null) {
                    candidates = (ArrayList) detection.candidates;
                }
                lastInferenceMillis = (System.nanoTime() - detectStart) / 1_000_000L;
                if (rawTarget != null) {
                    RectF debugBbox = rawTarget.bounds;
                    Log.d(
                            DEBUG_TAG,
                            "AI Scan YOLO vehicle bbox=" + debugBbox
                                    + " acceptedClassName=" + rawTarget.className
                                    + " classId=" + rawTarget.classId
                                    + " confidence=" + rawTarget.confidence
                                    + " selectedTargetBbox=" + debugBbox
                                    + " candidates=" + candidates.size()
                                    + " inferenceMs=" + lastInferenceMillis
                                    + " detectionsOverThreshold=" + rawTarget.detectionsOverThreshold
                    );
                }
            } finally {
                yoloInFlight = false;
            }
            wasRun = true;
        } else {
            rawTarget = null;
            wasRun = false;
        }

        StabilizedTarget stabilized;
        if (wasRun) {
            RectF expected = expectedTargetRect();
            ScoredCandidate selected;
            if (candidates.isEmpty()) {
                stabilizer.selectedScore = 0.0f;
                stabilizer.candidateCount = 0;
                stabilizer.ambiguityScore = 0.0f;
                selected = null;
            } else {
                stabilizer.candidateCount = candidates.size();
                StringBuilder scoreLog = new StringBuilder("YOLO target candidates");
                ScoredCandidate best = null;
                ScoredCandidate second = null;
                selected = null;
                // Candidate score weights: 0.26 for confidence, 0.26 for area (full at 42 % of the
                // frame), 0.18 for closeness to the expected centre (zero at distance 0.72), 0.24
                // for overlap with the expected area, and up to 0.2 for persistence over 4 frames;
                // penalties are subtracted. Example: confidence 0.8, area 0.21, centre distance
                // 0.1, full overlap, no history, class 2: 0.208 + 0.13 + 0.155 + 0.24 = 0.733.
                for (DetectedTarget candidate : (List<DetectedTarget>) candidates) {
                    boolean matchesPrevious = stabilizer.matchesPrevious(candidate);
                    RectF box = candidate.bounds;
                    int classId = candidate.classId;
                    float confidence = candidate.confidence;
                    RectF normalized = YoloStabilizer.normalize(box, candidate.frameWidth, candidate.frameHeight);
                    float area = normalized.height() * normalized.width();
                    float center = (float) Math.hypot(normalized.centerX() - expected.centerX(), normalized.centerY() - expected.centerY());
                    float overlapLeft = Math.max(normalized.left, expected.left);
                    float overlapTop = Math.max(normalized.top, expected.top);
                    float overlapRight = Math.min(normalized.right, expected.right);
                    float overlapBottom = Math.min(normalized.bottom, expected.bottom);
                    float intersection = Math.max(0.0f, overlapBottom - overlapTop) * Math.max(0.0f, overlapRight - overlapLeft);
                    float normalizedArea = normalized.height() * normalized.width();
                    // Overlap is the intersection over the smaller of the box and expected areas,
                    // with the divisor floored at 0.0001 so it is never zero.
                    float overlap = YoloStabilizer.clamp01(intersection / Math.max(0.0001f, Math.min(normalizedArea, expected.height() * expected.width())));
                    float confidenceScore = YoloStabilizer.clamp01(confidence) * 0.26f;
                    float areaScore = YoloStabilizer.clamp01(area / 0.42f) * 0.26f;
                    float centerScore = (1.0f - YoloStabilizer.clamp01(center / 0.72f)) * 0.18f;
                    float overlapScore = overlap * 0.24f;
                    float persistenceScore = matchesPrevious ? YoloStabilizer.clamp01(stabilizer.persistenceFrames / 4.0f) * 0.2f : 0.0f;
                    // Penalties: area under 0.03 costs 0.08, overlap under 0.12 costs 0.08, and a
                    // box lying entirely within the outer 12 % of any side costs 0.06.
                    float penalty = area < 0.03f ? 0.08f : 0.0f;
                    if (overlap < 0.12f) {
                        penalty += 0.08f;
                    }
                    if (normalized.right < 0.12f || normalized.left > 0.88f || normalized.bottom < 0.12f || normalized.top > 0.88f) {
                        penalty += 0.06f;
                    }
                    // Class 2 has no class penalty. Class 7 gets 0.01 or 0.05 when plausible and
                    // well shaped (0.01 once persistent), else 0.18. Class 5 gets 0.04 only when
                    // plausible, large enough, not too tall or wide, and persistent, else 0.24.
                    // Every other class pays 0.2.
                    float classPenalty;
                    if (classId == 2) {
                        classPenalty = 0.0f;
                    } else {
                        float aspect = normalized.height() > 0.0f ? normalized.width() / normalized.height() : 0.0f;
                        boolean persistent = matchesPrevious && stabilizer.persistenceFrames >= 2;
                        boolean plausible = area >= 0.055f && overlap >= 0.14f && normalized.centerY() >= 0.22f;
                        boolean shaped = normalized.height() >= 0.22f && aspect >= 0.65f && aspect <= 4.1f;
                        classPenalty = classId == 7
                                ? (plausible && shaped ? (persistent ? 0.01f : 0.05f) : 0.18f)
                                : classId == 5
                                ? (plausible && area >= 0.085f && normalized.height() <= 0.78f && aspect <= 3.8f && persistent ? 0.04f : 0.24f)
                                : 0.2f;
                    }
                    float score = confidenceScore + areaScore + centerScore + overlapScore + persistenceScore - penalty - classPenalty;
                    int persistence = matchesPrevious ? stabilizer.persistenceFrames : 0;
                    ScoredCandidate scored = new ScoredCandidate(candidate, score, area, center, overlap, persistence);
                    // best and second hold the two top scores, and a tie keeps the earlier
                    // candidate as best; selected holds the highest-scoring candidate that matches
                    // the previous target.
                    if (best != null && !(score > best.score)) {
                        if (second == null || score > second.score) {
                            second = scored;
                        }
                    } else {
                        second = best;
                        best = scored;
                    }
                    if (matchesPrevious && (selected == null || score > selected.score)) {
                        selected = scored;
                    }
                    scoreLog.append(" id=").append(candidate.trackId)
                            .append(" class=").append(candidate.className).append("(").append(classId).append(")")
                            .append(" score=").append(YoloStabilizer.format(score))
                            .append(" conf=").append(YoloStabilizer.format(confidence))
                            .append(" area=").append(YoloStabilizer.format(area))
                            .append(" center=").append(YoloStabilizer.format(center))
                            .append(" overlap=").append(YoloStabilizer.format(overlap))
                            .append(" persist=").append(persistence);
                }
                // The previously tracked target wins unless another candidate clearly outscores it.
                if (selected == null || best == null || best == selected || !(best.score < selected.score + 0.22f)) {
                    // Example: a previous target scoring 0.50 stays against a best of 0.70 (0.70 <
                    // 0.72), but a best of 0.75 takes over.
                    selected = best;
                }
                // Persistence grows only while the same target stays selected; a switch restarts
                // it at 1.
                boolean selectedPreviouslySeen = selected != null && stabilizer.matchesPrevious(selected.target);
                if (selected != null) {
                    stabilizer.selectedTargetId = selected.target.trackId;
                    stabilizer.selectedScore = selected.score;
                    stabilizer.persistenceFrames = selectedPreviouslySeen ? stabilizer.persistenceFrames + 1 : 1;
                }
                // Ambiguity is 1 minus the score gap divided by 0.22: a gap of 0.11 gives 0.5, a
                // gap of 0.22 or more gives 0, and a single candidate gives 0. updateGuidance
                // drops corrections above 0.72, which is a gap under about 0.06.
                stabilizer.ambiguityScore = best != null && second != null
                        ? 1.0f - YoloStabilizer.clamp01(Math.max(0.0f, best.score - second.score) / 0.22f)
                        : 0.0f;
                Log.d(
                        "AutoScanYoloStabilizer",
                        scoreLog
                                + " selectedId=" + (selected == null ? "none" : (Object) Integer.valueOf(selected.target.trackId))
                                + " selectedClass=" + (selected == null ? "none" : selected.target.className + "(" + selected.target.classId + ")")
                                + " selectedTargetBbox=" + (selected == null ? "none" : (Object) selected.target.bounds)
                                + " selectedScore=" + (selected == null ? "none" : YoloStabilizer.format(selected.score))
                                + " ambiguityScore=" + YoloStabilizer.format(stabilizer.ambiguityScore)
                                + " locked=" + stabilizer.locked
                                + " targetPersistenceFrames=" + stabilizer.persistenceFrames
                );
            }
            DetectedTarget chosen = selected == null ? null : selected.target;

            // No target: the detected count restarts and the lost count grows; at 3 misses the
            // lock drops, at 5 the target is cleared. The reason reads stale_detection while the
            // lock still holds.
            if (chosen == null) {
                stabilizer.detectedFrames = 0;
                int lost = stabilizer.lostFrames + 1;
                stabilizer.lostFrames = lost;
                if (lost >= 3) {
                    stabilizer.locked = false;
                }
                if (lost >= 5) {
                    stabilizer.clearTarget();
                }
                stabilizer.reason = stabilizer.locked ? "stale_detection" : "no_detection";
                stabilized = stabilizer.snapshot();
            } else {
                // Confidence bands: 0.62 or more counts as detected and clears misses; below 0.45
                // resets the detected count and counts as a miss (unlocking at 3); in between it
                // clears misses without counting a detection. Below 0.2 the target is cleared
                // outright.
                float confidence = chosen.confidence;
                boolean goodConfidence = confidence >= 0.62f;
                if (goodConfidence) {
                    stabilizer.detectedFrames++;
                    stabilizer.lostFrames = 0;
                } else if (confidence < 0.45f) {
                    stabilizer.detectedFrames = 0;
                    if (++stabilizer.lostFrames >= 3) {
                        stabilizer.locked = false;
                    }
                } else {
                    stabilizer.lostFrames = 0;
                }
                if (confidence < 0.2f) {
                    stabilizer.clearTarget();
                    stabilizer.reason = "confidence_hard_drop";
                    stabilized = stabilizer.snapshot();
                } else {
                    RectF previousRawPixels = stabilizer.smoothedTarget == null ? null : new RectF(stabilizer.smoothedTarget.bounds);
                    RectF previousRawNorm = stabilizer.lastRawBounds == null ? null : new RectF(stabilizer.lastRawBounds);
                    RectF rawBbox = chosen.bounds;
                    int frameHeight = chosen.frameHeight;
                    int frameWidth = chosen.frameWidth;
                    // Smoothing alpha passed to YoloStabilizer.smooth: 1.0 with no earlier box,
                    // 0.7 when the centre moved by 0.055 or more (normalized) or the area changed
                    // by 18 % or more, otherwise 0.58. Example: an area going from 10000 to 12000
                    // px is a 20 % change and uses 0.7.
                    float alphaUsed;
                    if (previousRawPixels != null && !previousRawPixels.isEmpty() && frameWidth > 0 && frameHeight > 0) {
                        float width = frameWidth;
                        float height = frameHeight;
                        float movement = (float) Math.hypot(
                                rawBbox.centerX() / width - previousRawPixels.centerX() / width,
                                rawBbox.centerY() / height - previousRawPixels.centerY() / height
                        );
                        float previousArea = Math.max(1.0f, previousRawPixels.height() * previousRawPixels.width());
                        float areaChange = Math.abs(Math.max(1.0f, rawBbox.height() * rawBbox.width()) - previousArea) / previousArea;
                        alphaUsed = !(movement >= 0.055f) && !(areaChange >= 0.18f) ? 0.58f : 0.7f;
                    } else {
                        alphaUsed = 1.0f;
                    }
                    stabilizer.alpha = alphaUsed;
                    DetectedTarget previousTarget = stabilizer.smoothedTarget;
                    RectF smoothedPixels = YoloStabilizer.smooth(previousTarget == null ? null : previousTarget.bounds, rawBbox, alphaUsed);
                    DetectedTarget previousNormTarget = stabilizer.smoothedTarget;
                    RectF smoothedNorm = YoloStabilizer.smooth(previousNormTarget == null ? null : previousNormTarget.normalizedBounds, chosen.normalizedBounds, stabilizer.alpha);
                    if (stabilizer.smoothedTarget != null) {
                        float previousConfidence = stabilizer.smoothedConfidence;
                        confidence = StringUtils.blend(confidence, previousConfidence, 0.55f, previousConfidence);
                    }
                    stabilizer.smoothedConfidence = confidence;
                    stabilizer.smoothedTarget = new DetectedTarget(
                            smoothedPixels,
                            smoothedNorm,
                            confidence,
                            chosen.frameWidth,
                            chosen.frameHeight,
                            chosen.rotationDegrees,
                            chosen.detectionsOverThreshold,
                            chosen.timestampMs,
                            chosen.modelInput,
                            chosen.trackId,
                            chosen.classId,
                            chosen.className
                    );
                    // Stable-frame counting compares the raw box with lastRawBounds (the previous
                    // raw pixel box), or with the previous smoothed box when there is none. Small
                    // changes (movement ≤ 0.075 and area ≤ 34 %; ultrawide 0.09 and 42 %) add a
                    // frame; moderate ones subtract one but keep at least 1; larger ones reset the
                    // count to 1.
                    if (previousRawNorm == null) {
                        previousRawNorm = stabilizer.smoothedBounds;
                    }
                    if (previousRawNorm != null && !previousRawNorm.isEmpty() && frameWidth > 0 && frameHeight > 0) {
                        float width = frameWidth;
                        float height = frameHeight;
                        float smoothMovement = (float) Math.hypot(
                                rawBbox.centerX() / width - previousRawNorm.centerX() / width,
                                rawBbox.centerY() / height - previousRawNorm.centerY() / height
                        );
                        float prevArea = Math.max(1.0f, previousRawNorm.height() * previousRawNorm.width());
                        float smoothAreaChange = Math.abs(Math.max(1.0f, rawBbox.height() * rawBbox.width()) - prevArea) / prevArea;
                        boolean ultraWide = stabilizer.ultraWideMode;
                        if (smoothMovement <= (ultraWide ? 0.09f : 0.075f) && smoothAreaChange <= (!ultraWide ? 0.34f : 0.42f)) {
                            stabilizer.stableFrames++;
                        } else if (smoothMovement <= (ultraWide ? 0.17f : 0.14f) && smoothAreaChange <= (ultraWide ? 0.76f : 0.62f)) {
                            stabilizer.stableFrames = Math.max(1, stabilizer.stableFrames - 1);
                        } else {
                            stabilizer.stableFrames = 1;
                        }
                    } else {
                        stabilizer.stableFrames = 1;
                    }
                    stabilizer.smoothedBounds = new RectF(smoothedPixels);
                    stabilizer.lastRawBounds = new RectF(rawBbox);
                    // Locking needs 3 detected frames; after that, 2 stable frames give the reason
                    // ready.
                    if (!stabilizer.locked && stabilizer.detectedFrames >= 3) {
                        stabilizer.locked = true;
                    }
                    if (!stabilizer.locked) {
                        stabilizer.reason = goodConfidence
                                ? "detecting_" + stabilizer.detectedFrames + "_of_3"
                                : "confidence_low";
                    } else if (stabilizer.stableFrames < 2) {
                        stabilizer.reason = "bbox_stabilizing";
                    } else {
                        stabilizer.reason = "ready";
                    }
                    stabilized = stabilizer.snapshot();
                }
            }
        } else {
            stabilized = stabilizer.snapshot();
        }
        // The snapshot is published for the main thread, and updateGuideRect runs for every frame
        // that gets here, including those that skipped inference.
        lastStabilizedTarget = stabilized;
        StabilizedTarget active = lastStabilizedTarget;
        DetectedTarget activeTarget = stabilized.target;
        Log.d(
                DEBUG_TAG,
                "AI Scan YOLO stability rawConfidence="
                        + (rawTarget == null ? "none" : (Object) Float.valueOf(rawTarget.confidence))
                        + " rawClass="
                        + (rawTarget == null ? "none" : rawTarget.className + "(" + rawTarget.classId + ")")
                        + " rawBounds="
                        + (rawTarget == null ? "none" : (Object) rawTarget.bounds)
                        + " visualSmoothedBounds="
                        + (activeTarget == null ? "none" : (Object) activeTarget.bounds)
                        + " selectedTargetClass="
                        + (activeTarget == null ? "none" : activeTarget.className + "(" + activeTarget.classId + ")")
                        + " selectedTargetBbox="
                        + (activeTarget == null ? "none" : (Object) activeTarget.bounds)
                        + " alphaUsed="
                        + active.alpha
                        + " smoothedConfidence="
                        + active.smoothedConfidence
                        + " locked="
                        + active.locked
                        + " selectedTargetId="
                        + active.selectedTargetId
                        + " selectedTargetScore="
                        + active.selectedScore
                        + " candidateCount="
                        + active.candidateCount
                        + " ambiguityScore="
                        + active.ambiguityScore
                        + " targetPersistenceFrames="
                        + active.persistenceFrames
                        + " consecutiveDetectedFrames="
                        + active.detectedFrames
                        + " consecutiveLostFrames="
                        + active.lostFrames
                        + " stableFrames="
                        + active.stableFrames
                        + " captureReady="
                        + active.captureReady
                        + " reason="
                        + active.reason
        );
        DetectedTarget target = lastStabilizedTarget.target;
        updateGuideRect(frame);
        return target == null ? null : target.bounds;
    }

    /**
     * Rounds dp to pixels; for example, 16 dp at density 2.75 gives 44 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Requests location only when neither fine nor coarse location is granted (0 is
     * PackageManager.PERMISSION_GRANTED); a rationale toast comes first when the system asks for
     * one.
     */
    public final void requestLocationPermission() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Toast.makeText(this, R.string.ai_scan_location_permission_rationale, Toast.LENGTH_LONG).show();
            }
            locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /**
     * Scales a normalized guide rectangle into preview pixels. Example: preview (0, 100, 1080,
     * 1540) and rect (0.18, 0.26, 0.82, 0.72) give (194.4, 474.4, 885.6, 1136.8). A null step uses
     * the key-based rectangle.
     */
    public final RectF guideRectOnScreen(ScanStep step) {
        RectF preview = previewBounds();
        RectF raw = step == null ? expectedTargetRect() : targetRectFor(step);
        return new RectF(
                preview.left + raw.left * preview.width(),
                preview.top + raw.top * preview.height(),
                preview.left + raw.right * preview.width(),
                preview.top + raw.bottom * preview.height()
        );
    }

    /**
     * Normalized guide area for a step: fixed rectangles with the normal camera, and rectangles
     * centred at guideCenterY in wide mode. Side steps get the widest and flattest area in both
     * modes.
     */
    public final RectF targetRectFor(ScanStep step) {
        if (!wideAngleMode) {
            if (SideSteps.isSideStep(step)) {
                return new RectF(0.12f, 0.34f, 0.88f, 0.62f);
            }
            if (isCornerTarget(step)) {
                return new RectF(0.18f, 0.28f, 0.82f, 0.66f);
            }
            return new RectF(0.18f, 0.26f, 0.82f, 0.72f);
        }
        if (SideSteps.isSideStep(step)) {
            return centeredRect(0.86f, guideCenterY(step), 0.46f);
        }
        if (isCornerTarget(step)) {
            return centeredRect(0.74f, guideCenterY(step), 0.52f);
        }
        return centeredRect(0.62f, guideCenterY(step), 0.5f);
    }

    /**
     * Finishes at once in review or when nothing has started; otherwise shows the exit
     * confirmation once and leaves the choice to its buttons. A ready session, an active scan, a
     * completed-step count above zero, an in-flight capture or save, a non-exterior phase, or any
     * started phase counter each count as started.
     */
    public final void requestExit(String source) {
        if (scanPhase != SCAN_PHASE_REVIEW) {
            boolean sessionReady = sessionController != null && sessionController.isReady();
            boolean workStarted = autoScanActive || sessionStarted || completedSteps > 0 || captureInFlight || saveInFlight;
            boolean phaseHasArtifacts = !(scanPhase == SCAN_PHASE_EXTERIOR || scanPhase == SCAN_PHASE_REVIEW);
            boolean phaseCountersStarted = roofPhotoCount > 0 || interiorMode || currentTargetIndex > 0 || damageInProgress || damagePhotoCount > 0 || holdSteadyActive;
            if (sessionReady || workStarted || phaseHasArtifacts || phaseCountersStarted) {
                if (exitGuardShown) {
                    return;
                }
                exitGuardShown = true;
                String phaseLabel = switch (scanPhase) {
                    case SCAN_PHASE_EXTERIOR -> "EXTERIOR";
                    case SCAN_PHASE_EXTERIOR_COMPLETE -> "EXTERIOR_COMPLETE";
                    case SCAN_PHASE_ROOF -> "ROOF";
                    case SCAN_PHASE_INTERIOR -> "INTERIOR";
                    case SCAN_PHASE_DAMAGE_PROMPT -> "DAMAGE_PROMPT";
                    case SCAN_PHASE_DAMAGE_DETAIL -> "DAMAGE_DETAIL";
                    case SCAN_PHASE_REVIEW -> "REVIEW_READY";
                    default -> "null";
                };
                Log.d(
                        DEBUG_TAG,
                        "AI Scan exit guard intercepted source=" + source
                                + " phase=" + phaseLabel
                                + " sessionReady=" + (sessionController != null && sessionController.isReady())
                                + " completedSteps=" + completedSteps
                );
                AlertDialogBuilder builder = new AlertDialogBuilder(this, 0);
                builder.setTitleRes(R.string.ai_scan_exit_title);
                builder.setMessageRes(R.string.ai_scan_exit_message);
                AlertDialogBuilder dialog = builder.setPositiveButtonRes(R.string.ai_scan_exit_continue, new ReplyCopyListener(0, source))
                        .setNegativeButtonRes(R.string.ai_scan_exit_anyway, new CopyMessageListener(this, source, 0));
                dialog.params.onDismissListener = new VideoDismissListener(0, this);
                dialog.show();
                return;
            }
        }
        finish();
    }

    /**
     * Resets the progress fill to 0 and hides it.
     */
    public final void hideProgress() {
        if (cardProgressFillView == null) {
            return;
        }
        cardProgressFillView.setProgress(0f);
        cardProgressFillView.setProgressVisible(false);
    }

    /**
     * Clears the hint debounce state at once and fades the arrow out; resetDirectionHintNow does
     * the same without animation.
     */
    public final void hideDirectionHint() {
        lastDirectionHint = DirectionHint.NONE;
        lastHintChangeMillis = 0L;
        pendingDirectionHint = DirectionHint.NONE;
        pendingDirectionSinceMillis = 0L;
        if (directionHintLayout != null && directionHintLayout.getVisibility() == View.VISIBLE) {
            directionHintLayout.animate().cancel();
            directionHintLayout.animate()
                    .alpha(0f)
                    .scaleX(0.98f)
                    .scaleY(0.98f)
                    .setDuration(140L)
                    .withEndAction(new ActivityTask(this, 4))
                    .start();
        }
    }

    public final void resetDirectionHintNow() {
        lastDirectionHint = DirectionHint.NONE;
        lastHintChangeMillis = 0L;
        pendingDirectionHint = DirectionHint.NONE;
        pendingDirectionSinceMillis = 0L;
        if (directionHintLayout == null) {
            return;
        }
        directionHintLayout.animate().cancel();
        directionHintLayout.setVisibility(View.GONE);
        directionHintLayout.setAlpha(0f);
        directionHintLayout.setTranslationY(0f);
    }

    /**
     * Also empties lastGuideStepKey, which hands the card area back to updateGuideCard.
     */
    public final void hideLiveHint() {
        lastGuideHint = LiveGuideHint.NONE;
        lastGuideHintMillis = 0L;
        liveHintRect.setEmpty();
        lastGuideStepKey = "";
        if (liveGuideHintText != null && liveGuideHintText.getVisibility() == View.VISIBLE) {
            liveGuideHintText.animate().cancel();
            liveGuideHintText.animate()
                    .alpha(0f)
                    .scaleX(0.98f)
                    .scaleY(0.98f)
                    .setDuration(120L)
                    .withEndAction(new ActivityTask(this, 12))
                    .start();
        }
    }

    /**
     * The profile's manual targets, or the default profile's targets when no profile was resolved.
     */
    public final List getTargetList() {
        if (templateProfile != null) {
            return templateProfile.manualSteps;
        }
        return ScanProfiles.resolve(null, null, null).manualSteps;
    }

    /**
     * Any one signal counts as ready: progress of at least 0.98, "readiness=ready" in the detail,
     * a detail ending in " ready" or containing " ready ", or guidance equal to the good-capture
     * text. The leading space keeps words such as "already" from matching. guidance must be
     * non-null.
     */
    public final boolean isCaptureReady(ScanStatus status) {
        String minimumSummary = status.detail == null ? "" : status.detail.toLowerCase(Locale.ROOT);
        return status.captureProgress >= 0.98f
                || minimumSummary.contains("readiness=ready")
                || minimumSummary.endsWith(" ready")
                || minimumSummary.contains(" ready ")
                || status.guidance.equals(getString(R.string.ai_scan_guidance_good_capture));
    }

    /**
     * Wires up views and navigation, then resolves the scan profile from the template and flavor
     * extras (flavor defaults to proofcamera) and stops with a toast when the profile is
     * unsupported. Otherwise it builds the saver and coordinator and shows the pre-anchor screen.
     * Then, unless finishing, it sets up the heading tracker, buttons and detector, and starts
     * camera setup or the camera permission request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_auto_scan_capture);
        Intent intent = getIntent();
        demoTourMode = intent != null && intent.getBooleanExtra("extra_demo_tour_mode", false);

        rootLayout = findViewById(R.id.autoScanRoot);
        previewView = findViewById(R.id.previewViewAutoScan);
        previewScaleType = PreviewScaleType.FIT_CENTER;
        previewView.setScaleType(PreviewView.ScaleType.valueOf(previewScaleType.name()));
        previewWidthPx = previewView == null ? 0 : previewView.getWidth();
        previewHeightPx = previewView == null ? 0 : previewView.getHeight();
        previewView.addOnLayoutChangeListener(new PreviewLayoutListener(0, this));
        framingGuideView = findViewById(R.id.autoScanFramingGuide);
        yoloDebugOverlay = findViewById(R.id.autoScanYoloDebugOverlay);
        captureFlashView = findViewById(R.id.autoScanCaptureFlash);
        captureConfirmationView = findViewById(R.id.autoScanCaptureConfirmation);
        yoloDebugOverlay.setDebugVisualsEnabled(false);
        yoloDebugOverlay.setPreviewScaleType(previewScaleType);
        yoloDebugOverlay.setPreviewViewBounds(previewView);
        if (yoloDebugOverlay != null) {
            yoloDebugOverlay.setDebugVisualsEnabled(false);
            yoloDebugOverlay.setVisibility(View.GONE);
            yoloDebugOverlay.setViewpointDebugText("");
        }
        stepChipText = findViewById(R.id.tvAutoScanStep);
        instructionText = findViewById(R.id.tvAutoScanInstruction);
        guidanceText = findViewById(R.id.tvAutoScanGuidance);
        hintText = findViewById(R.id.tvAutoScanHint);
        framingTipText = findViewById(R.id.tvAutoScanFramingTip);
        liveGuideHintText = findViewById(R.id.tvAutoScanLiveGuideHint);
        guideInstructionCard = findViewById(R.id.autoScanGuideInstruction);
        guideInstructionTitle = findViewById(R.id.tvAutoScanGuideInstructionTitle);
        guideInstructionHelper = findViewById(R.id.tvAutoScanGuideInstructionHelper);
        guidanceCard = findViewById(R.id.cardAutoScanGuidance);
        directionHintLayout = findViewById(R.id.autoScanDirectionHint);
        directionArrowText = findViewById(R.id.tvAutoScanDirectionArrow);
        directionLabel = findViewById(R.id.tvAutoScanDirectionText);
        progressDotsView = findViewById(R.id.autoScanProgressDots);
        cardProgressFillView = findViewById(R.id.autoScanGuidanceCardProgressFill);
        anchorFrontButton = findViewById(R.id.btnAutoScanAnchorFront);
        manualFallbackButton = findViewById(R.id.btnAutoScanManualFallback);

        View root = findViewById(R.id.autoScanRoot);
        View controls = findViewById(R.id.autoScanOverlay);
        ApplyWindowInsetsListener apply = new ApplyWindowInsetsListener(1, controls);
        ViewCompatHelper.setInsetsListener(root, apply);

        MaterialToolbar toolbar = findViewById(R.id.toolbarAutoScan);
        toolbar.setNavigationOnClickListener(new AutoScanClickListener(this, 0));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
        targetNamer = new ProofShareHelper(this, 0);

        Intent launchIntent = getIntent();
        YoloDetector createdDetector = null;
        String templateId = launchIntent == null ? null : launchIntent.getStringExtra("extra_template_id");
        if (templateId == null || templateId.trim().isEmpty()) {
            templateId = null;
        } else {
            templateId = templateId.trim();
        }
        String flavorId = launchIntent == null ? null : launchIntent.getStringExtra("extra_flavor_id");
        if (flavorId == null || flavorId.trim().isEmpty()) {
            flavorId = null;
        } else {
            flavorId = flavorId.trim();
        }
        ProofCameraConfig template = TemplateRegistry.templateFor(templateId);
        if (flavorId == null) {
            flavorId = "proofcamera";
        }
        ScanProfile profile = ScanProfiles.resolve(template, templateId, flavorId);
        String profileTemplateId = profile.templateId;
        String safeTemplateId = profileTemplateId == null ? "" : profileTemplateId;
        String safeFlavorId = profile.flavorId;
        // Profile type names for analytics; any other type value throws a NullPointerException
        // from throw null.
        String profileIdName = switch (profile.profileType) {
            case 1 -> "car";
            case 2 -> "caravan";
            case 3 -> "rental_pickup";
            case 4 -> "rental_return";
            case 5 -> "used_car_purchase";
            case 6 -> "damage_evidence";
            case 7 -> "unsupported";
            default -> throw null;
        };
        AnalyticsLogger.logEvent(
                this,
                AnalyticsLogger.params(
                        "template_id",
                        safeTemplateId,
                        "flavor",
                        safeFlavorId,
                        "profile_id",
                        profileIdName,
                        "supported",
                        String.valueOf(profile.isSupported())
                ),
                "auto_scan_profile_resolved"
        );
        templateProfile = profile;
        // An unsupported profile ends the activity here; the setup block below is skipped because
        // isFinishing is then true.
        if (!profile.isSupported()) {
            Toast.makeText(this, R.string.ai_scan_not_available_for_flavor, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            sessionController = new AutoScanSessionSaver(this, templateProfile);
            frameAnalyzer = new FrameAnalyzer(1);
            ProofShareHelper namer = targetNamer;
            coordinator = new AutoScanCoordinator(
                    new unnamed.ScanSession((List) templateProfile.guidedSteps),
                    new FrameAnalyzer(1),
                    new ProofCameraDispatcher2(7, namer),
                    new GuidanceSpeaker(
                            namer.context.getString(R.string.ai_scan_initial_guidance),
                            targetNamer.context.getString(R.string.ai_scan_guidance_keep_moving_slowly)
                    )
            );
            pendingCapture = null;
            pendingSideReadyUntil = 0L;
            sideSavedTitleRes = 0;
            sideSavedUntilMillis = 0L;
            stepChipText.setText(R.string.ai_scan_start_target_chip);
            updateGuideCard(null, ScanStep.FRONT);
            hideLiveHint();
            hideDirectionHint();
            hideProgress();
            instructionText.setText(R.string.ai_scan_framing_front_rear_instruction);
            if (hintText != null) {
                hintText.setVisibility(View.GONE);
            }
            guidanceText.setText(R.string.ai_scan_initial_guidance);
            progressDotsView.setProgress(0, 8);
            anchorFrontButton.setVisibility(View.VISIBLE);
            anchorFrontButton.setText(R.string.ai_scan_anchor_front_action);
            manualFallbackButton.setVisibility(View.GONE);
            manualFallbackButton.setText(R.string.ai_scan_manual_fallback);
            setManualCaptureEnabled(false);
            lastStepKey = null;
            lastStepStartMillis = -1L;
            manualCaptureSuggested = false;
            lastBlockerKey = "";
            lastBlockerStartMillis = -1L;
            setManualCaptureEnabled(false);
        }
        if (!isFinishing()) {
            sensorHeadingTracker = new HeadingSensorTracker(this);
            sensorHeadingTracker.listener = new ActivityCallback(this, 3);

            anchorFrontButton.setOnClickListener(new AutoScanClickListener(this, 1));
            manualFallbackButton.setOnClickListener(new AutoScanClickListener(this, 2));

            Context app = getApplicationContext();
            DetectorOptions detectorOptions = (DetectorOptions) templateProfile.detectorOptions;
            String[] modelNames = YoloDetector.modelPaths;
            // Try each bundled model until one loads.
            int modelIndex = 0;
            while (modelIndex < 3) {
                String modelName = modelNames[modelIndex];
                try {
                    // Each attempt uses a single interpreter thread. If all three models fail,
                    // detector stays null and detectVehicleTarget keeps resetting tracking.
                    PcrSeekMap interpreterOptions = new PcrSeekMap(5, (byte) 0);
                    interpreterOptions.threadCount = 1;
                    createdDetector = new YoloDetector(
                            new a(YoloDetector.loadModelFile(app, modelName), interpreterOptions),
                            app.getApplicationContext(),
                            modelName,
                            detectorOptions
                    );
                } catch (Throwable e) {
                    modelIndex++;
                    continue;
                }
                break;
            }
            detector = createdDetector;
            AnalyticsLogger.logScreen(this, "auto_scan_capture");
            // Created before the camera can bind, since bindCamera installs it as the analysis
            // executor.
            analysisExecutor = Executors.newSingleThreadExecutor();

            // With camera permission, binding waits for the provider future on the main executor
            // and location is requested as well; without it, the camera permission is requested
            // first.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {
                FutureHolder future = ProcessCameraProviderHolder.getInstance(this);
                future.addListener(new TaskRunnable4(this, 12, future), PermissionChecker.mainExecutor(this));
                requestLocationPermission();
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Releases the camera and stops the analysis executor (shutdown lets a running frame finish).
     * The detector is closed and nulled so later frames take the no-detector path. The
     * confirmation view and the manual pulse are reset.
     */
    @Override
    public final void onDestroy() {
        if (cameraProvider != null) {
            cameraProvider.registry.unbindAll();
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
        if (detector != null) {
            detector.close();
            detector = null;
        }
        if (captureConfirmationView != null) {
            captureConfirmationView.removeCallbacks(captureConfirmationHider);
            captureConfirmationView.animate().cancel();
            captureConfirmationView.setVisibility(View.GONE);
            captureConfirmationView.setAlpha(0f);
            captureConfirmationView.setScaleX(1f);
            captureConfirmationView.setScaleY(1f);
        }
        cancelManualPulse();
        super.onDestroy();
    }

    /**
     * Stops heading updates while paused; onResume registers them again.
     */
    @Override
    public final void onPause() {
        HeadingSensorTracker tracker = sensorHeadingTracker;
        if (tracker != null) {
            SensorManager sensorManager = tracker.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(tracker);
            }
        }
        super.onPause();
    }

    /**
     * The rotation vector alone is used when present; otherwise the accelerometer and magnetometer
     * are each registered if present.
     */
    @Override
    public final void onResume() {
        super.onResume();
        HeadingSensorTracker tracker = sensorHeadingTracker;
        if (tracker == null) {
            return;
        }
        SensorManager sensorManager = tracker.sensorManager;
        if (sensorManager == null) {
            return;
        }
        // Prefer the rotation vector sensor; otherwise fall back to accelerometer and magnetometer.
        Sensor rotationSensor = tracker.rotationSensor;
        if (rotationSensor != null) {
            sensorManager.registerListener(tracker, rotationSensor, SensorManager.SENSOR_DELAY_UI);
            return;
        }
        Sensor accelerometer = tracker.accelerometer;
        if (accelerometer != null) {
            sensorManager.registerListener(tracker, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        Sensor magnetometer = tracker.magnetometer;
        if (magnetometer != null) {
            sensorManager.registerListener(tracker, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Updates the damage_detail step's limits in the session store under the saver's lock;
     * required passes 1 and true, otherwise 0 and false, with 20 in both cases. Failures,
     * including a missing saver, are reported to analytics instead of thrown.
     */
    public final void requireDamageDetail(boolean required) {
        try {
            AutoScanSessionSaver controller = this.sessionController;
            synchronized (controller) {
                controller.ensureSession();
                Integer stepId = (Integer) controller.stepIndexByKey.get("damage_detail");
                if (stepId != null) {
                    controller.sessionStore.updateStepLimits(stepId, required ? 1 : 0, 20, required);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e, AnalyticsLogger.params("required", String.valueOf(required), "failure_reason", "auto_scan_damage_requirement_failed"));
        }
    }

    /**
     * Lowest allowed top for the instruction card: root height minus the card and 24 dp (or 640 dp
     * without a root), further limited to 14 dp above the guidance card. Example at density 2:
     * root 2000, card 124, guidance card top 1500 gives min(1828, 1348) = 1348.
     */
    public final int maxGuidanceTop(int cardHeight) {
        int rootHeightMax = rootLayout == null ? dpToPx(640f) : rootLayout.getHeight() - cardHeight - dpToPx(24f);
        if (rootLayout == null || guidanceCard == null || guidanceCard.getWidth() <= 0 || guidanceCard.getHeight() <= 0) {
            return rootHeightMax;
        }
        int guidanceWidth = guidanceCard.getWidth();
        int guidanceHeight = guidanceCard.getHeight();
        tempRect.set(0, 0, guidanceWidth, guidanceHeight);
        rootLayout.offsetDescendantRectToMyCoords(guidanceCard, tempRect);
        return Math.min(rootHeightMax, tempRect.top - cardHeight - dpToPx(14f));
    }

    /**
     * Leaves the screen only once both session id and name are set. In demo mode it builds and
     * populates a demo session, deletes the scan session's folder and opens the report preview for
     * the demo; if any of that throws, the preview opens the scan session instead. Otherwise the
     * coverage review opens with the scan session.
     */
    public final void finishSession() {
        if (!sessionId.trim().isEmpty() && !sessionName.trim().isEmpty()) {
            String currentSessionId = sessionId;
            if (demoTourMode) {
                try {
                    ProofCameraConfig config = (ProofCameraConfig) ((ProofCameraDispatcher2) EmptyListHolder.current.dispatcher).target;
                    SessionManager created = new SessionManager(this);
                    String demoSessionName = getString(R.string.demo_tour_session_name);
                    created.createFromTemplateHost(config, demoSessionName, "demo_tour");
                    DemoSessionBuilder.populateDemoSession(this, created);
                    if (currentSessionId != null && !currentSessionId.trim().isEmpty()) {
                        try {
                            SessionManager temp = new SessionManager(this);
                            temp.loadSession(currentSessionId);
                            deleteRecursively(temp.getSessionDir());
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e, AnalyticsLogger.params("trigger", "demo_ai_scan_temp_cleanup", "session_mode", "demo_tour"));
                        }
                    }
                    Intent reportIntent = new Intent(this, ReportPreviewActivity.class);
                    reportIntent.putExtra("extra_session_id", created.getSessionId());
                    reportIntent.putExtra("extra_session_name", demoSessionName);
                    reportIntent.putExtra("extra_demo_tour_mode", true);
                    AnalyticsLogger.logEvent(
                            this,
                            AnalyticsLogger.params("template_id", "proof_camera_instant", "session_mode", "demo_tour"),
                            "demo_tour_ai_scan_completed_to_sample_report"
                    );
                    startActivity(reportIntent);
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e, AnalyticsLogger.params("trigger", "demo_ai_scan_sample_report", "session_mode", "demo_tour"));
                    Intent fallback = new Intent(this, ReportPreviewActivity.class);
                    fallback.putExtra("extra_session_id", sessionId);
                    fallback.putExtra("extra_session_name", sessionName);
                    fallback.putExtra("extra_demo_tour_mode", true);
                    startActivity(fallback);
                }
            } else {
                Intent reviewIntent = new Intent(this, AutoScanCoverageReviewActivity.class);
                reviewIntent.putExtra("extra_session_id", currentSessionId);
                reviewIntent.putExtra("extra_session_name", sessionName);
                startActivity(reviewIntent);
            }
            finish();
        }
    }

    /**
     * Suppresses a repeat of the same key within its interval; a different key fires at once and
     * becomes the new key. Example: hold_steady at 0 ms, again at 1000 ms (skipped, under 2200), a
     * direction key at 1500 ms fires, then hold_steady at 1600 ms fires because the key changed.
     */
    public final void performHaptic(int feedback, long minIntervalMs, String key) {
        long now = System.currentTimeMillis();
        if (key.equals(lastHapticKey) && now - lastHapticMillis < minIntervalMs) {
            return;
        }
        lastHapticKey = key;
        lastHapticMillis = now;
        previewView.performHapticFeedback(feedback);
        Log.d(DEBUG_TAG, "AI Scan haptic key=" + key + " feedback=" + feedback);
    }

    /**
     * Places the instruction card just above the guide rectangle, assuming 260x62 dp until the
     * card is measured. If a visible helper would push the card above 70 dp, the helper is hidden
     * and positioning is re-posted for the smaller card.
     */
    public final void positionGuideCard(ScanStep step) {
        if (guideInstructionCard == null || rootLayout == null) {
            return;
        }
        RectF guideOnScreen = guideRectOnScreen(step);
        int cardWidth = guideInstructionCard.getWidth() > 0 ? guideInstructionCard.getWidth() : dpToPx(260f);
        int cardHeight = guideInstructionCard.getHeight() > 0 ? guideInstructionCard.getHeight() : dpToPx(62f);
        int gap = dpToPx(12f);
        int minTop = dpToPx(70f);
        if (guideInstructionHelper != null
                && guideInstructionHelper.getVisibility() == View.VISIBLE
                && (guideOnScreen.top - cardHeight - gap) < minTop) {
            guideInstructionHelper.setVisibility(View.GONE);
            guideInstructionCard.post(new StepTask(this, step, 1));
            return;
        }
        int desiredLeft = Math.round(guideOnScreen.centerX() - cardWidth * 0.5f);
        int desiredTop = Math.round(guideOnScreen.top - cardHeight - (float) gap);
        // A card top under 76 dp moves just inside the guide's top edge instead. Example at
        // density 2: guide top 280 px, card 124 px, gap 24 px gives 132 px, which is under 152, so
        // the top becomes 304 px.
        if (desiredTop < dpToPx(76f)) {
            desiredTop = Math.round(guideOnScreen.top + (float) gap);
        }
        RectF preview = previewBounds();
        int previewLeft = Math.round(preview.left);
        int minLeft = previewLeft + dpToPx(8f);
        int maxLeft = Math.round(preview.right) - cardWidth - dpToPx(8f);
        // The ranges are raised to their minima first so clampInt gets valid bounds; the results
        // are recorded for currentGuideRect and logging.
        int maxTop = maxGuidanceTop(cardHeight);
        maxLeft = Math.max(minLeft, maxLeft);
        maxTop = Math.max(minTop, maxTop);
        desiredLeft = clampInt(desiredLeft, minLeft, maxLeft);
        desiredTop = clampInt(desiredTop, minTop, maxTop);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideInstructionCard.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(desiredLeft, desiredTop, 0, 0);
        guideInstructionCard.setLayoutParams(params);
        guideRect.set(guideOnScreen);
        instructionCardRect.set(desiredLeft, desiredTop, desiredLeft + cardWidth, desiredTop + cardHeight);
    }

    /**
     * Vertical centre of the wide-mode guide: 0.66 for sides, 0.62 for corners, 0.58 for the rest;
     * 0.5 with the normal camera.
     */
    public final float guideCenterY(ScanStep step) {
        if (!wideAngleMode) {
            return 0.5f;
        }
        if (SideSteps.isSideStep(step)) {
            return 0.66f;
        }
        if (isCornerTarget(step)) {
            return 0.62f;
        }
        return 0.58f;
    }

    /**
     * Key-based twin of guideCenterY, used by expectedTargetRect.
     */
    public final float guideCenterYForKey(String key) {
        if (!wideAngleMode) {
            return 0.5f;
        }
        if (key.contains("side")) {
            return 0.66f;
        }
        if (key.contains("front_right") || key.contains("rear_right") || key.contains("rear_left") || key.contains("front_left")) {
            return 0.62f;
        }
        return 0.58f;
    }

    /**
     * Prefers the visible image area from the latest frame. Before one is known it falls back to
     * the preview view's size, then the root's, and never goes below 1x1.
     */
    public final RectF previewBounds() {
        RectF bounds;
        synchronized (lastTargetRect) {
            bounds = new RectF(lastTargetRect);
        }
        if (!bounds.isEmpty()) {
            return bounds;
        }
        int width = previewView != null && previewView.getWidth() > 0 ? previewView.getWidth() : rootLayout == null ? 0 : rootLayout.getWidth();
        int height = previewView != null && previewView.getHeight() > 0 ? previewView.getHeight() : rootLayout == null ? 0 : rootLayout.getHeight();
        return new RectF(0f, 0f, Math.max(1, width), Math.max(1, height));
    }

    /**
     * Pulses only a highlighted, visible manual button; a pending reset is removed first so
     * overlapping pulses do not stack.
     */
    public final void pulseManualButton() {
        if (!manualButtonHighlighted || manualFallbackButton == null || manualFallbackButton.getVisibility() != View.VISIBLE) {
            return;
        }
        manualFallbackButton.removeCallbacks(manualButtonPulseReset);
        manualFallbackButton.animate().cancel();
        manualFallbackButton.animate()
                .scaleX(1.025f)
                .scaleY(1.025f)
                .setDuration(420L)
                .withEndAction(new ActivityTask(this, 0))
                .start();
    }
}
