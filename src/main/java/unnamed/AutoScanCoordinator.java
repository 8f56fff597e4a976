/*
 * Decides, frame by frame, whether a vehicle scan should take its next photo automatically, and
 * saves manual shots through processManualCapture. processAutoFrame grades the frame, builds a
 * VehicleFraming in analyzeFraming and scores it in evaluatePhotoGuidance. It then runs side-step
 * or standard gates that end in allowCapture or blockCapture. A ready decision must still clear
 * the 900 ms cooldown, detector readiness, the best-frame buffer and the post-capture re-arm grace
 * before the CaptureSink saves it. Turn speed comes from updateHeading, side progress lives in
 * fields that ensureSideStep wipes when the side step changes, and each frame ends by posting
 * guidance, an overlay code and a ScanUiState to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

/**
 * Photo-first AI Scan auto-capture coordinator.
 *
 * <p>Owns the per-frame auto-capture decision loop (heading sector, step dwell, frame
 * quality/exposure, blur, duplicate handling, best-frame buffering, side-segment coverage,
 * re-arm tracking and guidance selection) and the manual capture path.
 */
public final class AutoScanCoordinator {

  private static final String TAG = "AutoScanCoordinator";

  /**
   * True after allowCapture until a new block reason, a new sector or resetSideReadiness.
   * allowCapture logs only when this is false or the step changed, so it also limits the "capture
   * allowed" log to transitions.
   */
  public boolean captureAllowed;
  /**
   * Side step that the segment fields below belong to. ensureSideStep compares against it and
   * clears the done flags, coverage, timing and heading when a different side step arrives.
   */
  public ScanStep activeSideStep;
  /**
   * Segment flags set in acceptSideSegment and counted by sideSegmentCount. A side step is
   * complete only when both are true, or when a side_full record set both at once.
   */
  public boolean frontSegmentDone;
  public boolean rearSegmentDone;
  /**
   * Heading stored with the last accepted segment. processAutoFrame compares the current heading
   * against it to block a second segment shot from almost the same angle.
   */
  public Float capturedHeading;
  /**
   * Running maxima of the coverage carried by sideProgress at save time. Only acceptSideSegment
   * raises them, and they feed logs and capturedSideSegmentsSummary.
   */
  public float frontCoverage;
  public float rearCoverage;
  /**
   * SideProgress computed just before a save. acceptSideSegment reads its coverage, so it has to
   * be assigned before sink.capture runs.
   */
  public SideProgress sideProgress;
  /**
   * Best-frame buffer state for bestFrameCapture. A score of -1 or a since time of -1 means no
   * frame is buffered yet.
   */
  public ScanStep bestFrameStep;
  /**
   * Re-arm state written by disarmAfterCapture and cleared by rearm. While rearmUntil is positive,
   * processAutoFrame overrides every decision with a grace or reframe block.
   */
  public ScanStep rearmStep;
  public boolean rearmNeedsReframe;
  /**
   * Selects the wide-angle values in the threshold helpers, guideRectFor and preferredCenterY. It
   * is separate from cameraMode, and analyzeFraming reads framingState.wideAngle instead.
   */
  public boolean wideAngleMode;
  /**
   * Guidance code of the frame that started the current side stability run; a frame with a
   * different code restarts sideStableSince.
   */
  public int stableGuidanceCode;
  /**
   * Last accepted side segment: 0 none, 1 front, 2 rear, 3 full side. segmentProgressionAllowed
   * refuses to repeat it or to add to a full side.
   */
  public int lastSideSegment;
  /**
   * Heading inputs for the sector, segment and steadiness checks. Without headingAvailable every
   * step counts as in sector, and without headingReliable the turning check is skipped.
   */
  public boolean headingAvailable;
  public boolean headingReliable;
  public float heading;
  /**
   * Previous heading sample and its time for the speed estimate in updateHeading. While
   * speedSampled is false, the next reliable sample only becomes a baseline.
   */
  public float lastSpeedHeading;
  public boolean speedSampled;
  public long lastSpeedTime;
  /**
   * Turn speed in degrees per second from the last two samples. It appears in logs and in
   * readinessStatus.
   */
  public float headingSpeed;
  /**
   * Step seen on the previous auto frame. A mismatch marks a step change and resets the step
   * timers and the best-frame buffer.
   */
  public ScanStep currentStep;
  /**
   * Side step whose sector dwell is being timed. resetSideReadiness clears it together with
   * sectorEnteredTime and sideStableSince.
   */
  public ScanStep sectorStep;
  /**
   * Step of the last logged allow or block decision. With lastBlockReason and captureAllowed it
   * keeps those logs to transitions.
   */
  public ScanStep lastDecisionStep;
  public final FramingProfile framingState = new FramingProfile();
  public final HeadingDwellTracker dwellTracker = new HeadingDwellTracker();
  public final HeadingMath headingMath = new HeadingMath();
  /**
   * Incremented once per auto or manual frame, and stored in each capture record as its frame
   * index.
   */
  public int frameCount = 0;
  /**
   * Time of the last successful save. processAutoFrame blocks with capture_cooldown until 900 ms
   * have passed. At 0, the first frame is never in cooldown.
   */
  public long lastCaptureTime = 0L;
  /**
   * True while the phone turns slowly enough. dwellStartTime then marks when that steady run
   * began.
   */
  public boolean headingSettled = true;
  public long dwellStartTime = 0L;
  /**
   * Times in epoch milliseconds, with -1 meaning not started. stepEnteredTime drives settling and
   * the 2600 ms fallback, duplicateSince the duplicate wait, sectorEnteredTime the side dwell, and
   * sideStableSince the side quality stability.
   */
  public long stepEnteredTime = -1L;
  public long duplicateSince = -1L;
  public long sectorEnteredTime = -1L;
  public long sideStableSince = -1L;
  /**
   * Throttle state for logs: dwell and progress logs every 500 ms, blocker logs on a key change or
   * every 700 ms, and suppressed side blockers every 700 ms per key.
   */
  public long lastDwellLogTime = 0L;
  public String lastBlockReason = "";
  public long lastLogTime = 0L;
  public String lastBlockerKey = "";
  public long lastBlockerLogTime = 0L;
  public String lastSuppressKey = "";
  public long lastSuppressTime = 0L;
  /**
   * Save time of the last side segment, -1 before any. It sets the 600 ms duplicate window and the
   * 800 and 1700 ms segment spacing.
   */
  public long lastSegmentTime = -1L;
  public float bestFrameScore = -1.0F;
  public long bestFrameSince = -1L;
  /**
   * Epoch time until which auto-capture is held after a save; -1 when not armed.
   */
  public long rearmUntil = -1L;
  public String rearmSource = "";
  /**
   * wideAngleReason and selectedCamera only appear in log lines.
   */
  public String wideAngleReason = "normal";
  public String selectedCamera = "unknown";
  // 1 = normal rear, 2 = logical wide zoom, 3 = separate ultrawide
  public int cameraMode = 1;
  /**
   * Collaborators stored by the constructor. session supplies the current step and records
   * captures, frameAnalyzer grades frames, host supplies guidance texts, and speaker turns a
   * message into displayed text.
   */
  public final ScanSession session;
  public final FrameAnalyzer frameAnalyzer;
  public final ProofCameraDispatcher2 host;
  public final GuidanceSpeaker speaker;

  public AutoScanCoordinator(
      ScanSession session,
      FrameAnalyzer frameAnalyzer,
      ProofCameraDispatcher2 host,
      GuidanceSpeaker speaker) {
    this.session = session;
    this.frameAnalyzer = frameAnalyzer;
    this.host = host;
    this.speaker = speaker;
  }

  /** Intersection area divided by the smaller of the two rectangle areas. */
  public static float overlapRatio(RectF first, RectF second) {
    // Intersection over the smaller area, so a box lying fully inside the other scores 1 even when
    // much smaller. Example: (0,0,1,1) and (0.5,0,1,0.5) intersect in 0.5 by 0.5, area 0.25, which
    // over the smaller area 0.25 gives 1.
    float left = Math.max(first.left, second.left);
    float top = Math.max(first.top, second.top);
    float right = Math.min(first.right, second.right);
    float bottom = Math.min(first.bottom, second.bottom);
    float overlapWidth = Math.max(0.0F, right - left);
    float intersection = Math.max(0.0F, bottom - top) * overlapWidth;
    float firstWidth = first.width();
    float firstArea = first.height() * firstWidth;
    float secondWidth = second.width();
    // The 0.0001 floor keeps an empty rectangle from dividing by zero, and the result is clamped
    // into 0 to 1.
    return clamp01(
        intersection / Math.max(0.0001F, Math.min(firstArea, second.height() * secondWidth)));
  }

  /**
   * Converts elapsed against target time into a ProgressEstimate in 100 ms ticks. A target of zero
   * or less gives an inactive estimate. Elapsed ticks are clamped to the target. Because
   * toHundredMsTicks returns at least 1, zero elapsed still reports one tick while the fraction
   * stays 0. Example: 350 of 600 ms gives 4 of 6 ticks and fraction 0.583.
   */
  public static ProgressEstimate dwellProgress(long elapsedMs, long targetMs) {
    if (targetMs <= 0) {
      return new ProgressEstimate(false, 0f, 0, 0);
    }
    int target = toHundredMsTicks(targetMs);
    int elapsed = Math.max(0, Math.min(target, toHundredMsTicks(Math.max(0L, elapsedMs))));
    float progress = clamp01(elapsedMs > 0 ? (float) elapsedMs / (float) targetMs : 0f);
    return new ProgressEstimate(true, progress, elapsed, target);
  }

  /**
   * Appended to allow and block logs. When both values are -1 the suffix is empty; otherwise both
   * values are printed.
   */
  public static String dwellSuffix(long sideDwellMs, long stableMs) {
    if (sideDwellMs >= 0 || stableMs >= 0) {
      return " sideDwellMs=" + sideDwellMs + " stableQualityMs=" + stableMs;
    }
    return "";
  }

  /**
   * blockerCode recognizes the yolo_ prefix. A blank detector reason becomes yolo_waiting, and "
   * center_vehicle " becomes yolo_center_vehicle.
   */
  public static String yoloBlockerReason(String blockerReason) {
    String value = blockerReason.trim();
    return "yolo_" + (value.isEmpty() ? "waiting" : value);
  }

  /**
   * Math.min and Math.max pass NaN through, so a NaN input returns NaN rather than a bound.
   */
  public static float clamp01(float value) {
    return Math.max(0f, Math.min(1f, value));
  }

  /**
   * Locale.US keeps a period as the decimal separator in logs whatever the device locale. NaN and
   * infinities print as n/a.
   */
  public static String formatScore(float value) {
    if (Float.isNaN(value) || Float.isInfinite(value)) {
      return "n/a";
    }
    return String.format(Locale.US, "%.3f", value);
  }

  /**
   * Rounds up to whole 100 ms ticks with a minimum of 1, and treats negative input as 0. Example:
   * 250 ms gives 3, and 0 ms gives 1.
   */
  public static int toHundredMsTicks(long ms) {
    return Math.max(1, (int) Math.ceil(Math.max(0L, ms) / 100.0));
  }

  /**
   * Builds a horizontally centered rectangle in normalized coordinates with its center at
   * preferredCenterY. The top is clamped so the rectangle stays inside 0 to 1. Example: width
   * 0.86, center 0.66 and height 0.46 give left 0.07 and top min(0.54, 0.43) = 0.43, so the
   * rectangle is (0.07, 0.43, 0.93, 0.89).
   */
  public static RectF guideRect(float widthFraction, float preferredCenterY, float heightFraction) {
    float left = (1f - widthFraction) * 0.5f;
    float top =
        Math.max(0f, Math.min(1f - heightFraction, preferredCenterY - heightFraction * 0.5f));
    return new RectF(left, top, left + widthFraction, top + heightFraction);
  }

  /**
   * The four diagonal steps. Corner steps get their own area, coverage, overlap and center
   * thresholds.
   */
  public static boolean isCornerStep(ScanStep step) {
    return step == ScanStep.FRONT_RIGHT
        || step == ScanStep.REAR_RIGHT
        || step == ScanStep.REAR_LEFT
        || step == ScanStep.FRONT_LEFT;
  }

  public static boolean isFrontOrRearStep(ScanStep step) {
    return step == ScanStep.FRONT || step == ScanStep.REAR;
  }

  /**
   * Mode 3 selects the separate-ultrawide values, which the threshold helpers check before
   * wideAngleMode.
   */
  public final boolean isSeparateUltrawide() {
    return cameraMode == 3;
  }

  /**
   * Modes 2 and 3 allow the relaxed wideGoodEnough path in evaluatePhotoGuidance; in mode 1 that
   * path stays false.
   */
  public final boolean isWideBehaviorMode() {
    int mode = this.cameraMode;
    return mode == 2 || mode == 3;
  }

  /**
   * Logs progress only for decisions with an active progress bar, at most every 500 ms unless the
   * decision is ready. disarmAfterCapture resets lastLogTime, so the first progress after a save
   * logs at once.
   */
  public final void logCaptureProgress(ScanStep step, CaptureDecision decision) {
    boolean progressActive = decision.progressActive;
    boolean ready = decision.ready;
    if (progressActive) {
      long now = System.currentTimeMillis();
      if (ready || now - lastLogTime >= 500L) {
        lastLogTime = now;
        Log.d(
            TAG,
            new StringBuilder("capture progress step=")
                .append(step.key)
                .append(" reason=")
                .append(decision.reason)
                .append(" cameraModeType=")
                .append(ScanEnums.cameraModeName(cameraMode))
                .append(" thresholdProfile=")
                .append(
                    isSeparateUltrawide()
                        ? "separate_ultrawide"
                        : cameraMode == 2 ? "logical_wide_zoom" : "normal_rear")
                .append(" stableFrames=")
                .append(decision.stableFrames)
                .append(" requiredStableFrames=")
                .append(decision.requiredStableFrames)
                .append(" captureProgress=")
                .append(decision.progress)
                .append(" captureReady=")
                .append(ready)
                .toString());
      }
    }
  }

  /**
   * Diagnostic log of how a heading maps to scan sectors; it changes no state. Both sector lookups
   * round the angle to the nearest 45 degrees and index HeadingMath.SECTORS modulo 8, so SECTORS
   * needs at least eight entries. Example: 100 degrees gives round(2.22) = 2, while 350 degrees
   * gives 8, which wraps to 0.
   */
  public final void logHeadingMapping(
      float rawAzimuth, float rawSensorRelative, float rawHeading, boolean reliable) {
    float sensorRelative = HeadingMath.normalize(rawSensorRelative);
    float normalizedHeading = HeadingMath.normalize(rawHeading);
    HeadingMath math = this.headingMath;
    int index = Math.round(HeadingMath.normalize(sensorRelative) / 45.0F) % 8;
    List sectors = HeadingMath.SECTORS;
    ScanStep sectorBefore = (ScanStep) sectors.get(index);
    ScanStep sectorAfter =
        (ScanStep) sectors.get(Math.round(HeadingMath.normalize(normalizedHeading) / 45.0F) % 8);
    ScanStep mappedSector = math.sectorFor(normalizedHeading);
    ScanSession session = this.session;
    ScanStep expectedStep;
    if (session.isComplete()) {
      expectedStep = null;
    } else {
      expectedStep = session.currentStep();
    }
    StringBuilder builder =
        new StringBuilder("heading mapping rawDeviceAzimuth=")
            .append(rawAzimuth)
            .append(" rawSensorRelative=")
            .append(sensorRelative)
            .append(" normalizedHeading=")
            .append(normalizedHeading)
            .append(" sectorBeforeCorrection=");
    // The expected heading is the step's HEADING_ORDER index times 45 degrees, 0 when the step is
    // not in that list, and "none" once the scan is complete.
    Object expectedHeading = "none";
    StringBuilder detailBuilder =
        builder
            .append(sectorBefore == null ? "none" : sectorBefore.key)
            .append(" sectorAfterCorrection=")
            .append(sectorAfter == null ? "none" : sectorAfter.key)
            .append(" mappedVehicleSector=")
            .append(mappedSector == null ? "none" : mappedSector.key)
            .append(" currentExpectedStep=")
            .append(expectedStep == null ? "none" : expectedStep.key)
            .append(" expectedStepHeading=");
    if (expectedStep != null) {
      int stepIndex = SideSteps.HEADING_ORDER.indexOf(expectedStep);
      expectedHeading = stepIndex < 0 ? 0.0F : stepIndex * 45.0F;
    }
    Log.d(
        TAG,
        detailBuilder
            .append(expectedHeading)
            .append(
                " vehicleHeadingMirrorApplied=true heading180CorrectionApplied=false reliable=")
            .append(reliable)
            .toString());
  }

  /**
   * Diagnostic log for a side segment gate. neededCoverage prints the front coverage when the
   * needed segment is 1 and the rear coverage otherwise, and a heading bucket of 0 prints as
   * center.
   */
  public final void logSideSegmentDecision(
      String prefix,
      ScanStep step,
      String blockReason,
      FrameQuality quality,
      VehicleFraming framing,
      PhotoGuidance guidance,
      int neededSegment,
      int headingSegment,
      long separationMs,
      Float headingDelta,
      String detail) {
    float frontCoverageValue = framing.sideFrontCoverage;
    StringBuilder builder = new StringBuilder(prefix).append(" step=");
    builder
        .append(step.key)
        .append(" sideSegmentBlockReason=")
        .append(blockReason)
        .append(" detail=");
    StringBuilder segmentBuilder =
        builder
            .append(detail)
            .append(" headingDelta=")
            .append(headingDelta == null ? "n/a" : formatScore(headingDelta.floatValue()))
            .append(" segmentBucket=")
            .append(headingSegment == 0 ? "center" : ScanEnums.segmentKey(headingSegment))
            .append(" sideSegmentKey=")
            .append(ScanEnums.segmentKey(neededSegment))
            .append(" previousSegmentKey=");
    int previousSegment = this.lastSideSegment;
    StringBuilder coverageBuilder =
        segmentBuilder
            .append(previousSegment == 0 ? "none" : ScanEnums.segmentKey(previousSegment))
            .append(" separationMs=")
            .append(separationMs)
            .append(" duplicate=")
            .append(quality.duplicate)
            .append(" frontCoverage=");
    float rearCoverageValue = framing.sideRearCoverage;
    Log.d(
        TAG,
        coverageBuilder
            .append(formatScore(frontCoverageValue))
            .append(" rearCoverage=")
            .append(formatScore(rearCoverageValue))
            .append(" neededCoverage=")
            .append(formatScore(neededSegment != 1 ? rearCoverageValue : frontCoverageValue))
            .append(" guideOverlap=")
            .append(formatScore(guidance.guideOverlap))
            .append(" photoScore=")
            .append(formatScore(guidance.photoScore))
            .append(" yoloConfidence=")
            .append(formatScore(guidance.confidence))
            .append(" targetStable=")
            .append(guidance.targetStable)
            .append(" qualityScore=")
            .append(formatScore(quality.score))
            .toString());
  }

  /**
   * Logs a side_ or heading reason raised on a step that blockerCode does not treat as a side
   * step. It logs at most once per 700 ms for the same step and reason key.
   */
  public final void logSuppressedSideBlocker(ScanStep step, String reason, PhotoGuidance guidance) {
    long now = System.currentTimeMillis();
    String stepKey = step.key;
    String key = new StringBuilder().append(stepKey).append(":").append(reason).toString();
    if (key.equals(lastSuppressKey) && now - lastSuppressTime < 700L) {
      return;
    }
    lastSuppressKey = key;
    lastSuppressTime = now;
    StringBuilder builder =
        new StringBuilder("AI Scan side-segment blocker suppressed currentStep=")
            .append(stepKey)
            .append(" isSideStep=")
            .append(SideSteps.isSideStep(step))
            .append(" sideSplitActive=")
            .append(SideSteps.isSideStep(step))
            .append(" sideSegmentsRequired=");
    boolean sideStep = SideSteps.isSideStep(step);
    int capturedSegments = 0;
    StringBuilder capturedBuilder = builder.append(sideStep ? 2 : 0).append(" sideSegmentsCaptured=");
    if (SideSteps.isSideStep(step)) {
      // ensureSideStep clears the segment fields when this step differs from activeSideStep, so
      // this log path can also affect side progress.
      ensureSideStep(step);
      capturedSegments = sideSegmentCount();
    }
    Log.d(
        TAG,
        capturedBuilder
            .append(capturedSegments)
            .append(" selectedBlockerReason=")
            .append(reason)
            .append(" yoloGuidanceReason=")
            .append(guidance.blockerReason)
            .toString());
  }

  /** Records a saved side segment; returns true once the side step is fully covered. */
  public final boolean acceptSideSegment(ScanStep step, CaptureRecord record) {
    String stepKey = step.key;
    String segmentKey = record.segmentKey;
    // Non-side steps skip the segment bookkeeping and return true, so one photo completes them.
    if (SideSteps.isSideStep(step)) {
      ensureSideStep(step);
      SideProgress progress = sideProgress;
      Float recordHeading = record.heading;
      long capturedAt = record.capturedAt;
      // A side_full record marks both halves done at full coverage and sets lastSideSegment to 3,
      // completing the side with a single photo.
      if (segmentKey.equals("side_full")) {
        frontSegmentDone = true;
        rearSegmentDone = true;
        frontCoverage = 1.0F;
        rearCoverage = 1.0F;
        lastSegmentTime = capturedAt;
        capturedHeading = recordHeading;
        lastSideSegment = 3;
        Log.d(
            TAG,
            "side full coverage accepted step=" + stepKey + " heading=" + capturedHeading);
        return true;
      }
      int segment;
      // Any key other than side_rear_segment counts as the front segment, 1.
      if (segmentKey.equals("side_rear_segment")) {
        segment = 2;
      } else {
        segment = 1;
      }
      if (segment == 1) {
        frontSegmentDone = true;
      } else {
        rearSegmentDone = true;
      }
      // Coverage comes from sideProgress, stamped just before the save, and is kept as the maximum
      // over all segments of this side.
      if (progress != null) {
        frontCoverage = Math.max(frontCoverage, progress.frontCoverage);
        rearCoverage = Math.max(rearCoverage, progress.rearCoverage);
      }
      lastSegmentTime = capturedAt;
      capturedHeading = recordHeading;
      lastSideSegment = segment;
      Log.d(
          TAG,
          "side segment accepted step="
              + stepKey
              + " segment="
              + ScanEnums.segmentKey(segment)
              + " count="
              + sideSegmentCount()
              + "/2 frontCoverage="
              + frontCoverage
              + " rearCoverage="
              + rearCoverage
              + " combinedCoverage="
              + (frontCoverage + rearCoverage)
              + " heading="
              + capturedHeading);
      // With only one half saved this returns false, so the caller keeps the photo but does not
      // yet record the step as done.
      if (!frontSegmentDone || !rearSegmentDone) {
        return false;
      }
    }
    return true;
  }

  /**
   * Minimum normalized vehicle box area. Separate ultrawide is checked first for front, rear, side
   * and corner steps. Then come side and corner steps, then wide front and rear, then everything
   * else. Profile 2, logged as VAN_LIKE, gets the smaller value of each pair. Example: normal
   * mode, car, corner step and wideAngleMode false give 0.045; a front step in the same setup
   * gives 0.07.
   */
  public final float minFrameArea(ScanStep step, VehicleFraming framing) {
    boolean vanProfile = framing.captureProfile == 2;
    if (isSeparateUltrawide()) {
      if (isFrontOrRearStep(step)) return vanProfile ? 0.028f : 0.032f;
      if (SideSteps.isSideStep(step) || isCornerStep(step)) return vanProfile ? 0.03f : 0.034f;
    }
    if (SideSteps.isSideStep(step) || isCornerStep(step)) {
      boolean thresholdLowered = wideAngleMode;
      if (thresholdLowered) return vanProfile ? 0.036f : 0.04f;
      return vanProfile ? 0.04f : 0.045f;
    }
    if (wideAngleMode && isFrontOrRearStep(step)) {
      return vanProfile ? 0.034f : 0.038f;
    }
    if (vanProfile) return 0.06f;
    return 0.07f;
  }

  /**
   * Minimum coverage score for strict readiness. Sides get the lowest values, corners middle
   * values and front and rear the highest. Separate ultrawide, wideAngleMode and profile 2 each
   * lower them. Separate-ultrawide front or rear for a car reaches the final 0.44, as does
   * wide-angle front or rear for profile 2. Example: normal mode, front, car and not wide give
   * 0.58.
   */
  public final float minCoverageScore(ScanStep step, VehicleFraming framing) {
    boolean vanProfile = framing.captureProfile == 2;
    if (isSeparateUltrawide()) {
      if (SideSteps.isSideStep(step)) {
        return vanProfile ? 0.22F : 0.25F;
      }
      if (!isFrontOrRearStep(step)) {
        return vanProfile ? 0.32F : 0.35F;
      }
      if (vanProfile) {
        return 0.4F;
      }
    } else {
      if (SideSteps.isSideStep(step)) {
        boolean wide = wideAngleMode;
        if (vanProfile) {
          return wide ? 0.24F : 0.26F;
        }
        return wide ? 0.28F : 0.3F;
      }
      boolean frontOrRear = isFrontOrRearStep(step);
      boolean wide = wideAngleMode;
      if (!frontOrRear) {
        if (vanProfile) {
          return wide ? 0.34F : 0.36F;
        }
        return wide ? 0.38F : 0.4F;
      }
      if (!wide) {
        return vanProfile ? 0.52F : 0.58F;
      }
      if (!vanProfile) {
        return 0.48F;
      }
    }
    return 0.44F;
  }

  /**
   * Minimum photo score. It is chosen by camera mode and step kind, overridden for the wide
   * rear-right corner, and then lowered by 0.04 for profile 2 with a floor of 0.4. Example: a
   * normal front step that is not wide needs 0.64, or 0.60 for profile 2. Separate-ultrawide side
   * for profile 2 would be 0.38 and is lifted to 0.4.
   */
  public final float minPhotoScore(ScanStep step, VehicleFraming framing) {
    float baseThreshold;
    if (isSeparateUltrawide()) {
      if (SideSteps.isSideStep(step)) baseThreshold = 0.42F;
      else if (isFrontOrRearStep(step)) baseThreshold = 0.53F;
      else baseThreshold = 0.48F;
    } else if (SideSteps.isSideStep(step)) {
      baseThreshold = 0.45F;
    } else if (isFrontOrRearStep(step)) {
      baseThreshold = wideAngleMode ? 0.56F : 0.64F;
    } else {
      baseThreshold = 0.51F;
    }
    if (isWideRearRight(step)) {
      baseThreshold = isSeparateUltrawide() ? 0.46F : 0.49F;
    }
    if (framing.captureProfile == 2) {
      return Math.max(0.4F, baseThreshold - 0.04F);
    }
    return baseThreshold;
  }

  /**
   * Picks which half of the side comes next. With no segment done, LEFT_SIDE starts with the rear
   * (2) and any other side step with the front (1). After that the missing half is chosen, and
   * with both done it returns rear. Example: a fresh RIGHT_SIDE gives 1, and after the front is
   * saved it gives 2. ensureSideStep runs first, so a new side step starts from no segments.
   */
  public final int neededSideSegment(ScanStep step) {
    ensureSideStep(step);
    boolean frontDone = frontSegmentDone;
    boolean rearDone = rearSegmentDone;
    String segment;
    if (!frontDone && !rearDone ? step != ScanStep.LEFT_SIDE : !frontDone) {
      segment = "side_front_segment";
    } else {
      segment = "side_rear_segment";
    }
    if ("side_rear_segment".equals(segment)) {
      return 2;
    }
    if ("side_full".equals(segment)) {
      return 3;
    }
    return 1;
  }

  /**
   * Target vertical center of the vehicle box in normalized units. Only wideAngleMode moves it
   * down: 0.66 for sides, 0.62 for corners and 0.58 otherwise. Without it the target is the frame
   * middle, 0.5.
   */
  public final float preferredCenterY(ScanStep step) {
    if (!wideAngleMode) {
      return 0.5F;
    }
    if (SideSteps.isSideStep(step)) {
      return 0.66F;
    }
    if (isCornerStep(step)) {
      return 0.62F;
    }
    return 0.58F;
  }

  /**
   * Overlap threshold for REAR_RIGHT in wide-angle mode, lower when the box is better centered;
   * other steps get the caller's fallback unchanged. Example: outside separate ultrawide, center
   * 0.6 gives 0.18 and center 0.5 gives 0.2.
   */
  public final float rearRightOverlapThreshold(ScanStep step, float centerScore, float fallback) {
    if (!isWideRearRight(step)) {
      return fallback;
    }
    if (isSeparateUltrawide()) {
      if (centerScore >= 0.46F) {
        return 0.15F;
      }
      return 0.17F;
    }
    if (centerScore >= 0.54F) {
      return 0.18F;
    }
    return 0.2F;
  }

  public final boolean isWideRearRight(ScanStep step) {
    return wideAngleMode && step == ScanStep.REAR_RIGHT;
  }

  /**
   * Clears the sector dwell and quality-stability timers, so the next side frame must earn its 600
   * ms dwell again; saved segments are kept. It runs after every save, on non-side steps and when
   * the heading leaves the sector.
   */
  public final void resetSideReadiness(String reason) {
    if (sectorStep != null) {
      Log.d(TAG, "side readiness reset step=" + sectorStep.key + " reason=" + reason);
    }
    sectorStep = null;
    sectorEnteredTime = -1L;
    sideStableSince = -1L;
    stableGuidanceCode = 0;
    lastDwellLogTime = 0L;
    captureAllowed = false;
  }

  /**
   * Clears the saved segment state after a side step has been recorded in the session.
   * ensureSideStep performs the same reset when a different side step appears.
   */
  public final void resetSideSegmentProgress(String reason) {
    if (activeSideStep != null) {
      Log.d(
          TAG, "side segment progress reset step=" + activeSideStep.key + " reason=" + reason);
    }
    activeSideStep = null;
    frontSegmentDone = false;
    rearSegmentDone = false;
    lastSegmentTime = -1L;
    capturedHeading = null;
    lastSideSegment = 0;
    frontCoverage = 0.0F;
    rearCoverage = 0.0F;
    sideProgress = null;
  }

  /**
   * SideProgress stamped onto the next capture record. Non-side steps get an empty key, and a
   * full-side frame gets side_full with coverage 1. Otherwise the count is the number the new
   * segment will have, capped at 2, and the key is that of the needed half, whose coverage is
   * floored at 0.42. Example: front needed with framing front 0.30 and rear 0.50 gives count 1,
   * front 0.42 and rear 0.50. allowManual true rules out side_full.
   */
  public final SideProgress sideProgressFor(
      ScanStep step, FrameQuality quality, VehicleFraming framing, long now, boolean allowManual) {
    if (!SideSteps.isSideStep(step)) {
      return new SideProgress(0, "", 0.0F, 0.0F);
    }
    ensureSideStep(step);
    if (isFullSideCoverage(step, quality, framing, now, allowManual)) {
      return new SideProgress(1, "side_full", 1.0F, 1.0F);
    }
    int needed = neededSideSegment(step);
    int segmentCount = Math.min(sideSegmentCount() + 1, 2);
    String segmentKey = ScanEnums.segmentKey(needed);
    float framingFrontCoverage = framing.sideFrontCoverage;
    float front = needed == 1 ? Math.max(framingFrontCoverage, 0.42F) : framingFrontCoverage;
    float framingRearCoverage = framing.sideRearCoverage;
    float rear = needed == 2 ? Math.max(framingRearCoverage, 0.42F) : framingRearCoverage;
    return new SideProgress(segmentCount, segmentKey, front, rear);
  }

  /**
   * Time since the side sector was entered, or -1 when no sector dwell is running.
   */
  public final long dwellMs(long now) {
    long entered = this.sectorEnteredTime;
    if (entered >= 0L) {
      return now - entered;
    }
    return -1L;
  }

  /** Whether the computer-vision evidence alone is good enough to take the needed side segment. */
  public final boolean segmentProgressionAllowed(
      ScanStep step,
      FrameQuality quality,
      VehicleFraming framing,
      PhotoGuidance guidance,
      int neededSide,
      int headingSegment,
      long timeSinceLastSegmentMs) {
    float framingRearCoverage = framing.sideRearCoverage;
    float framingFrontCoverage = framing.sideFrontCoverage;
    int previousSegment = this.lastSideSegment;
    // Every gate must hold. The segment must differ from the last and the side must not be full,
    // with at least 600 ms since the last segment and 0.25 coverage on the needed half. The target
    // must be locked and stable with confidence 0.6 or more and no edge clipping. Photo score must
    // be within 0.04 of minPhotoScore but at least 0.38, guide overlap at least 0.28, and blur
    // score at least 0.014.
    if (previousSegment != neededSide
        && previousSegment != 3
        && timeSinceLastSegmentMs >= 600L
        && (neededSide == 1 ? framingFrontCoverage : framingRearCoverage) >= 0.25F
        && guidance.targetLocked
        && guidance.targetStable
        && !(guidance.confidence < 0.6F)
        && !guidance.edgeClipping
        && !(guidance.photoScore < Math.max(0.38F, minPhotoScore(step, framing) - 0.04F))
        && !(guidance.guideOverlap < 0.28F)
        && !(quality.blurScore < 0.014F)) {
      float brightness = quality.brightness;
      // Brightness must also lie in 0.12 to 0.94, the same exposure window as the side quality
      // check in processAutoFrame.
      if (!(brightness < 0.12F) && !(brightness > 0.94F)) {
        // When the heading bucket already matches the needed half, the evidence above is enough.
        // Otherwise the needed half needs 0.42 coverage, or 0.31 with at least 0.06 more than the
        // other half. Example: needed 0.35 against other 0.27 passes, since 0.33 is required;
        // against other 0.30 it fails, since 0.36 is required.
        if (headingSegment != neededSide) {
          float neededCoverage;
          if (neededSide == 1) {
            neededCoverage = framingFrontCoverage;
          } else {
            neededCoverage = framingRearCoverage;
          }
          if (!(neededCoverage >= 0.42F)
              && (!(neededCoverage >= 0.31F)
                  || !(neededCoverage
                      >= (neededSide != 1 ? framingFrontCoverage : framingRearCoverage) + 0.06F))) {
            return false;
          }
        }
        return true;
      }
    }
    return false;
  }

  /** Side segment implied by the current heading: 0 = center/unknown, 1 = front, 2 = rear. */
  public final int headingSegmentNeeded(ScanStep step) {
    // Without a heading no bucket is implied.
    if (!headingAvailable) {
      return 0;
    }
    int index = SideSteps.HEADING_ORDER.indexOf(step);
    // Delta from HeadingMath.delta between the step's expected heading and the current one. The
    // expected heading is the HEADING_ORDER index times 45 degrees, or 0 when the step is not
    // listed. Within 4 degrees either way counts as center.
    float delta = HeadingMath.delta(index < 0 ? 0.0F : index * 45.0F, heading);
    if (Math.abs(delta) < 4.0F) {
      return 0;
    }
    // Only the two side steps map to halves, and with opposite signs. For RIGHT_SIDE a delta of 0
    // or more means rear and a negative one front; for LEFT_SIDE a positive delta means front and
    // anything else rear. Example: RIGHT_SIDE with delta -10 gives 1, with +10 gives 2, and with 3
    // gives 0.
    if (step == ScanStep.RIGHT_SIDE) {
      if (!(delta < 0.0F)) {
        return 2;
      }
    } else {
      if (step != ScanStep.LEFT_SIDE) {
        return 0;
      }
      if (!(delta > 0.0F)) {
        return 2;
      }
    }
    return 1;
  }

  /**
   * Steady time needed before a standard step may capture. In mode 2, FRONT and REAR need 280 ms
   * and other steps 220 ms. In other modes, settle level 1 needs 350 ms, level 2 needs 280 ms, and
   * any other level throws. The wide rear-right corner overrides all of these with 200 ms in mode
   * 2 and 220 ms otherwise. Callers here pass 1 for FRONT and REAR and 2 otherwise.
   */
  public final long steadyRequirementMs(ScanStep step, int settleLevel) {
    int mode = this.cameraMode;
    long requiredMs = 280L;
    if (mode != 2) {
      if (settleLevel != 1) {
        if (settleLevel != 2) {
          throw null;
        }
      } else {
        requiredMs = 350L;
      }
    } else if (step != ScanStep.FRONT && step != ScanStep.REAR) {
      requiredMs = 220L;
    }
    if (!isWideRearRight(step)) {
      return requiredMs;
    }
    if (this.cameraMode == 2) {
      return 200L;
    }
    return 220L;
  }

  /** Tracks heading turn speed and the time since the phone became steady. */
  public final synchronized void updateHeading(float headingDeg, boolean reliable, long timeMs) {
    // An unreliable heading cannot show turning, so the phone counts as settled. The steady run
    // starts only if it never started, and the sample becomes the next baseline.
    if (!reliable) {
      headingSpeed = 0.0F;
      headingSettled = true;
      if (this.dwellStartTime == 0L) {
        this.dwellStartTime = timeMs;
      }
      this.lastSpeedHeading = headingDeg;
      speedSampled = true;
      this.lastSpeedTime = timeMs;
      return;
    }
    if (speedSampled) {
      long previousTime = this.lastSpeedTime;
      if (previousTime > 0L) {
        long elapsed = Math.max(1L, timeMs - previousTime);
        // Speed is the heading change from HeadingMath.delta times 1000 over the elapsed
        // milliseconds, with at least 1 ms. Example: 3 degrees in 100 ms is 30 degrees per second.
        float speed = Math.abs(HeadingMath.delta(headingDeg, this.lastSpeedHeading)) * 1000.0F / elapsed;
        headingSpeed = speed;
        // Above 48 degrees per second, headingSettled becomes false and steady time drops to 0 in
        // processAutoFrame.
        if (speed > 48.0F) {
          headingSettled = false;
        } else if (speed > 28.0F) {
          if (headingSettled) {
            long steadySince = this.dwellStartTime;
            if (steadySince > 0L) {
              this.dwellStartTime =
                  timeMs
                      - Math.max(
                          0L,
                          Math.max(0L, timeMs - steadySince) - (cameraMode == 2 ? 100L : 160L));
              headingSettled = true;
            } else {
              headingSettled = false;
            }
          } else {
            headingSettled = false;
          }
        } else if (speed <= 12.0F) {
          if (!headingSettled) {
            this.dwellStartTime = timeMs;
          }
          headingSettled = true;
        }
        this.lastSpeedHeading = headingDeg;
        this.lastSpeedTime = timeMs;
        return;
      }
    }
    // The first reliable sample, or one with no earlier time, only sets the baseline and starts a
    // steady run.
    this.lastSpeedHeading = headingDeg;
    speedSampled = true;
    this.lastSpeedTime = timeMs;
    headingSettled = true;
    this.dwellStartTime = timeMs;
    headingSpeed = 0.0F;
  }

  /**
   * Counts the saved halves of the active side step, 0 to 2.
   */
  public final int sideSegmentCount() {
    int count = frontSegmentDone ? 1 : 0;
    return rearSegmentDone ? count + 1 : count;
  }

  /**
   * Builds a ready decision with a full progress bar of 1 of 1 tick. The log fires only on a
   * change of step or after a block. Clearing lastBlockReason makes the next block log even if it
   * repeats the earlier reason.
   */
  public final CaptureDecision allowCapture(
      ScanStep step, String reason, long dwellMs, long stableMs) {
    if (!captureAllowed || this.lastDecisionStep != step) {
      Log.d(
          TAG,
          "capture allowed step="
              + step.key
              + " reason="
              + reason
              + dwellSuffix(dwellMs, stableMs));
      captureAllowed = true;
      this.lastDecisionStep = step;
      lastBlockReason = "";
    }
    CaptureDecision decision =
        new CaptureDecision(true, reason, readinessStatus(step, "ready"), true, 1.0F, 1, 1);
    logCaptureProgress(step, decision);
    return decision;
  }

  public final void processAutoFrame(
      CameraFrame frame,
      RectF vehicleRect,
      VehicleDetection detection,
      boolean yoloActive,
      CaptureSink sink) {
    ScanStep frontLeft = ScanStep.FRONT_LEFT;
    ProofCameraDispatcher2 host = this.host;
    // Runs once per camera frame. The frame counter, quality analysis and sector tracker update
    // happen before any gate, so every frame counts and feeds the dwell tracker.
    this.frameCount++;
    FrameQuality quality = this.frameAnalyzer.analyze(frame);
    int guidanceCode = quality.guidanceCode;
    boolean duplicate = quality.duplicate;
    float score = quality.score;
    float blur = quality.blurScore;
    float brightness = quality.brightness;
    boolean acceptable = quality.acceptable;
    long now = System.currentTimeMillis();
    updateSectorTracker(now);
    ScanSession session = this.session;
    ScanStep step = session.currentStep();
    VehicleFraming framing = analyzeFraming(frame, step, vehicleRect, detection);
    String stepKey = step.key;
    // manual is false, so readiness must come from strict or wide good-enough scoring. Framing and
    // guidance are computed for the current step before the gates read them.
    PhotoGuidance guidance =
        evaluatePhotoGuidance(step, quality, framing, detection, yoloActive, false);
    String blockerReason = guidance.blockerReason;
    boolean inSector;
    // Without a heading, or after completion, every frame is in sector. FRONT_LEFT is also
    // accepted at a normalized heading of 240 or more, or 20 or less. Otherwise the heading must
    // be within headingMath.tolerance of the step's HEADING_ORDER index times 45. Example:
    // FRONT_LEFT at 300 degrees is in sector without the tolerance test.
    if (this.headingAvailable && !session.isComplete()) {
      HeadingMath math = this.headingMath;
      float currentHeading = this.heading;
      ScanStep expectedStep = session.currentStep();
      float normalized = HeadingMath.normalize(currentHeading);
      if (expectedStep != frontLeft || !(normalized >= 240.0F) && !(normalized <= 20.0F)) {
        int index = SideSteps.HEADING_ORDER.indexOf(expectedStep);
        inSector =
            Math.abs(HeadingMath.delta(normalized, index < 0 ? 0.0F : index * 45.0F))
                <= math.tolerance;
      } else {
        inSector = true;
      }
    } else {
      inSector = true;
    }
    boolean sideStep = SideSteps.isSideStep(step);
    boolean scanComplete = session.isComplete();
    CaptureDecision decision;
    // Each path through this labeled block assigns decision once, and break decide leaves it
    // early.
    decide:
    {
      if (!scanComplete) {
        // A new step restarts step time, duplicate tracking and the best-frame buffer. The steady
        // run restarts only if the phone is already settled; otherwise updateHeading restarts it
        // when the phone slows.
        if (this.currentStep != step) {
          this.currentStep = step;
          this.stepEnteredTime = now;
          duplicateSince = -1L;
          bestFrameStep = null;
          bestFrameScore = -1.0F;
          bestFrameSince = -1L;
          if (this.headingSettled) {
            dwellStartTime = now;
          }
          Log.d(TAG, "readiness step entered step=".concat(stepKey));
        }
        // Non-side steps clear any side dwell on every frame, so returning to a side step starts
        // its dwell from zero.
        if (!sideStep) {
          resetSideReadiness("non-side step");
        }
        // A side step out of sector is blocked and its dwell cleared. A non-side step out of
        // sector is blocked at the end of this chain without clearing anything.
        if (sideStep && this.headingAvailable && !inSector) {
          resetSideReadiness("heading outside sector");
          decision = blockCapture(step, "heading_outside_sector", -1L, -1L);
        } else if (sideStep || inSector) {
          if (sideStep) {
            // Entering a side sector starts the dwell and clears stability and captureAllowed, so
            // the full dwell and stability must pass again.
            if (sectorStep != step) {
              sectorStep = step;
              sectorEnteredTime = now;
              this.sideStableSince = -1L;
              stableGuidanceCode = 0;
              this.lastDwellLogTime = 0L;
              captureAllowed = false;
              Log.d(TAG, "step entered sector step=" + stepKey + " heading=" + this.heading);
            } else if (sectorEnteredTime < 0L) {
              sectorEnteredTime = now;
              Log.d(TAG, "step entered sector step=" + stepKey + " heading=" + this.heading);
            }
          }
          // Side dwell and first-segment stability need 600 ms; later segments need only 200 ms of
          // stability.
          long requiredDwellMs = 600L;
          if (sideStep) {
            qualityCheck:
            {
              // The analyzer's acceptable flag is not required for side steps. With brightness in
              // 0.12 to 0.94 and blur at least 0.014, a score of 0.44 passes at once, and 0.38
              // passes after 1700 ms of dwell. Example: score 0.40 is blocked at 1200 ms and
              // passes at 1800 ms.
              if (!acceptable) {
                boolean sharpEnough = blur >= 0.014F;
                if (brightness >= 0.12F && brightness <= 0.94F && sharpEnough) {
                  long sideDwellMs = dwellMs(now);
                  long segmentTime;
                  // A duplicate frame counts only within 600 ms of a saved segment. Before any
                  // segment, or after that window, it may pass.
                  if (!duplicate
                      || sideSegmentCount() <= 0
                      || (segmentTime = lastSegmentTime) <= 0L
                      || now - segmentTime >= 600L) {
                    if (score >= 0.44F) {
                      Log.d(
                          TAG,
                          "side good-enough quality accepted step="
                              + stepKey
                              + " score="
                              + score
                              + " blur="
                              + blur
                              + " brightness="
                              + brightness
                              + " duplicate="
                              + duplicate
                              + " dwellMs="
                              + sideDwellMs);
                      break qualityCheck;
                    }
                    if (sideDwellMs >= 1700L && score >= 0.38F) {
                      Log.d(
                          TAG,
                          "side near-threshold fallback accepted step="
                              + stepKey
                              + " score="
                              + score
                              + " blur="
                              + blur
                              + " brightness="
                              + brightness
                              + " duplicate="
                              + duplicate
                              + " dwellMs="
                              + sideDwellMs);
                      break qualityCheck;
                    }
                  }
                }
                // A failed side quality check also breaks the stability run, so the next good
                // frame starts stability from zero.
                this.sideStableSince = -1L;
                stableGuidanceCode = 0;
                captureAllowed = false;
                String reason;
                // Reasons are chosen in this order: dark, bright, blurry, then a duplicate wait
                // within 600 ms of a segment, else near threshold.
                if (brightness < 0.12F) {
                  reason = "side_too_dark";
                } else if (brightness > 0.94F) {
                  reason = "side_too_bright";
                } else if (blur < 0.014F) {
                  reason = "side_too_blurry";
                } else if (duplicate && sideSegmentCount() > 0) {
                  long segmentTime = lastSegmentTime;
                  if (segmentTime > 0L && now - segmentTime < 600L) {
                    reason = "side_duplicate_wait";
                  } else {
                    reason = "side_quality_near_threshold";
                  }
                } else {
                  reason = "side_quality_near_threshold";
                }
                decision = blockCapture(step, reason, dwellMs(now), -1L);
                break decide;
              }
            }
          }
          // Remaining cooldown since the last save; zero or less means cooldown is over. It is
          // computed here but only applied once a frame would otherwise be ready.
          long cooldownLeftMs = 900L - (now - this.lastCaptureTime);
          if (sideStep) {
            ensureSideStep(step);
            // Stability restarts whenever the analyzer's guidance code changes, so flicker between
            // codes keeps a side step waiting. The switch only names the code for the log.
            if (this.sideStableSince < 0L || stableGuidanceCode != guidanceCode) {
              this.sideStableSince = now;
              stableGuidanceCode = guidanceCode;
              captureAllowed = false;
              StringBuilder builder =
                  new StringBuilder("side quality stability started step=")
                      .append(stepKey)
                      .append(" guidance=");
              String guidanceName;
              switch (guidanceCode) {
                case 1:
                  guidanceName = "TOO_DARK";
                  break;
                case 2:
                  guidanceName = "TOO_BRIGHT";
                  break;
                case 3:
                  guidanceName = "HOLD_STEADY";
                  break;
                case 4:
                  guidanceName = "KEEP_MOVING_SLOWLY";
                  break;
                case 5:
                  guidanceName = "STEP_BACK";
                  break;
                case 6:
                  guidanceName = "MOVE_SLOWER";
                  break;
                case 7:
                  guidanceName = "GOOD_CAPTURE";
                  break;
                case 8:
                  guidanceName = "CAPTURED";
                  break;
                case 9:
                  guidanceName = "COMPLETE";
                  break;
                default:
                  guidanceName = "null";
                  break;
              }
              Log.d(TAG, builder.append(guidanceName).toString());
            }
            long sideDwellMs = dwellMs(now);
            long stableSince = this.sideStableSince;
            long stableMs;
            if (stableSince >= 0L) {
              stableMs = now - stableSince;
            } else {
              stableMs = -1L;
            }
            long lastDwellLog = this.lastDwellLogTime;
            // A lastDwellLogTime of 0 logs at once; after that, at most every 500 ms.
            if (lastDwellLog == 0L || now - lastDwellLog >= 500L) {
              this.lastDwellLogTime = now;
              Log.d(
                  TAG,
                  "side dwell time step="
                      + stepKey
                      + " sideDwellMs="
                      + sideDwellMs
                      + " stableQualityMs="
                      + stableMs);
            }
            // The first segment needs 600 ms in sector. The stability check then needs 600 ms
            // before the first segment and 200 ms after it.
            if (sideSegmentCount() == 0 && sideDwellMs < 600L) {
              decision = blockCapture(step, "side_dwell_incomplete", sideDwellMs, stableMs);
            } else if (stableMs >= (sideSegmentCount() != 0 ? 200L : requiredDwellMs)) {
              // segmentBlock stays null when the side may take its next photo; otherwise it holds
              // the block reason.
              String segmentBlock;
              if (!SideSteps.isSideStep(step)) {
                segmentBlock = null;
              } else {
                ensureSideStep(step);
                // A frame good enough to cover the whole side skips all segment gates.
                if (isFullSideCoverage(step, quality, framing, now, false)) {
                  segmentBlock = null;
                } else {
                  int neededSegment = neededSideSegment(step);
                  String neededKey = ScanEnums.segmentKey(neededSegment);
                  int headingSegment = headingSegmentNeeded(step);
                  // neededCovered requires at least 0.25 coverage on the needed half. headingDelta
                  // is the turn since the last saved segment, and is null without a heading or a
                  // saved segment.
                  boolean neededCovered =
                      (neededSegment == 1 ? framing.sideFrontCoverage : framing.sideRearCoverage)
                          >= 0.25F;
                  Float segmentHeading;
                  Float headingDelta;
                  if (this.headingAvailable && (segmentHeading = capturedHeading) != null) {
                    headingDelta =
                        Math.abs(HeadingMath.delta(this.heading, segmentHeading.floatValue()));
                  } else {
                    headingDelta = null;
                  }
                  // After the first segment, the gates depend on time since it was saved. At 800
                  // ms or more heading-based progression is possible; below that, only the
                  // evidence test in segmentProgressionAllowed can allow.
                  if (sideSegmentCount() > 0) {
                    long sinceSegmentMs = now - lastSegmentTime;
                    if (sinceSegmentMs >= 800L) {
                      if (headingSegment != 0) {
                        // The heading moved into the needed half. This is blocked only when the
                        // turn is under 4 degrees, less than 1700 ms have passed and
                        // segmentProgressionAllowed fails.
                        if (headingSegment != lastSideSegment && headingSegment == neededSegment) {
                          if (headingDelta != null
                              && headingDelta < 4.0F
                              && sinceSegmentMs < 1700L
                              && !segmentProgressionAllowed(
                                  step, quality, framing, guidance, neededSegment,
                                  headingSegment, sinceSegmentMs)) {
                            segmentBlock = "side_segment_heading_delta";
                            logSideSegmentDecision(
                                "side segment blocked", step, "side_segment_heading_delta",
                                quality, framing, guidance, neededSegment, headingSegment,
                                sinceSegmentMs, headingDelta, "heading_delta_too_small");
                          } else {
                            segmentBlock = null;
                          }
                        } else if ((!neededCovered || sinceSegmentMs < 800L || !(score >= 0.38F))
                            && !segmentProgressionAllowed(
                                step, quality, framing, guidance, neededSegment, headingSegment,
                                sinceSegmentMs)) {
                          // The heading bucket is still on the saved half, or on a half that is
                          // not needed. This is allowed when the needed half is covered and the
                          // score is at least 0.38, or when segmentProgressionAllowed passes;
                          // otherwise it is blocked as side_same_segment.
                          String detail =
                              headingSegment == lastSideSegment
                                  ? "same_heading_segment"
                                  : "heading_segment_not_needed";
                          segmentBlock = "side_same_segment";
                          logSideSegmentDecision(
                              "side segment blocked", step, "side_same_segment", quality,
                              framing, guidance, neededSegment, headingSegment, sinceSegmentMs,
                              headingDelta, detail);
                        } else {
                          logSideSegmentDecision(
                              "side segment good-enough progression allowed", step, "allowed",
                              quality, framing, guidance, neededSegment, headingSegment,
                              sinceSegmentMs, headingDelta, "cv_needed_segment");
                          segmentBlock = null;
                        }
                      } else {
                        // The heading is in the center bucket. With a reliable heading only
                        // segmentProgressionAllowed can allow. Without one the gate opens after
                        // 1700 ms; before that the user is told to wait.
                        boolean hasHeading = this.headingAvailable;
                        if (hasHeading && this.headingReliable) {
                          if (segmentProgressionAllowed(
                              step, quality, framing, guidance, neededSegment, headingSegment,
                              sinceSegmentMs)) {
                            logSideSegmentDecision(
                                "side segment good-enough progression allowed", step, "allowed",
                                quality, framing, guidance, neededSegment, headingSegment,
                                sinceSegmentMs, headingDelta, "cv_without_heading_bucket");
                            segmentBlock = null;
                          } else {
                            segmentBlock = "side_wait_".concat(neededKey);
                            logSideSegmentDecision(
                                "side segment blocked", step, segmentBlock, quality, framing,
                                guidance, neededSegment, headingSegment, sinceSegmentMs,
                                headingDelta, "heading_in_center_bucket");
                          }
                        } else if ((!hasHeading || !this.headingReliable)
                            && sinceSegmentMs >= 1700L) {
                          segmentBlock = null;
                        } else {
                          if (headingSegment == 0) {
                            segmentBlock = "side_wait_".concat(neededKey);
                          } else {
                            segmentBlock = "side_segment_wait_second_angle_time";
                          }
                          logSideSegmentDecision(
                              "side segment blocked", step, segmentBlock, quality, framing,
                              guidance, neededSegment, headingSegment, sinceSegmentMs,
                              headingDelta, "unreliable_heading_wait");
                        }
                      }
                    } else if (segmentProgressionAllowed(
                        step, quality, framing, guidance, neededSegment, headingSegment,
                        sinceSegmentMs)) {
                      // With less than 800 ms since the last segment, only
                      // segmentProgressionAllowed can allow the next one.
                      logSideSegmentDecision(
                          "side segment good-enough progression allowed", step, "allowed",
                          quality, framing, guidance, neededSegment, headingSegment,
                          sinceSegmentMs, headingDelta, "min_interval");
                      segmentBlock = null;
                    } else {
                      segmentBlock = "side_segment_wait_second_angle_time";
                      logSideSegmentDecision(
                          "side segment blocked", step, "side_segment_wait_second_angle_time",
                          quality, framing, guidance, neededSegment, headingSegment,
                          sinceSegmentMs, headingDelta, "min_interval");
                    }
                  } else if (headingSegment == 0
                      || headingSegment == neededSegment
                      || neededCovered) {
                    // The first segment is blocked only when the heading points at the other half
                    // and the needed half is below 0.25 coverage.
                    segmentBlock = null;
                  } else {
                    segmentBlock = "side_wait_".concat(neededKey);
                    logSideSegmentDecision(
                        "side segment blocked", step, segmentBlock, quality, framing, guidance,
                        neededSegment, headingSegment, 0L, headingDelta,
                        "first_segment_wrong_heading_without_cv_coverage");
                  }
                }
              }
              // Checks after segment gating run in this order: segment block, cooldown, detector
              // readiness when YOLO is active, then the best-frame buffer. Only a ready buffer
              // result becomes first_side_ready or second_side_ready.
              if (segmentBlock != null) {
                decision = blockCapture(step, segmentBlock, sideDwellMs, stableMs);
              } else if (cooldownLeftMs > 0L) {
                decision = blockCapture(step, "capture_cooldown", sideDwellMs, stableMs);
              } else if (yoloActive && !guidance.captureReady) {
                decision =
                    blockCapture(step, yoloBlockerReason(blockerReason), sideDwellMs, stableMs);
              } else {
                decision = bestFrameCapture(step, guidance, now);
                if (decision.ready) {
                  decision =
                      allowCapture(
                          step,
                          sideSegmentCount() == 0 ? "first_side_ready" : "second_side_ready",
                          sideDwellMs,
                          stableMs);
                }
              }
            } else {
              decision = blockCapture(step, "side_quality_not_stable", sideDwellMs, stableMs);
            }
          } else {
            // Standard steps use settle level 1 for FRONT and REAR and 2 for the rest. The level
            // selects the ScanEnums thresholds and steadyRequirementMs.
            int settleLevel;
            if (step != ScanStep.FRONT && step != ScanStep.REAR) {
              settleLevel = 2;
            } else {
              settleLevel = 1;
            }
            long enteredTime = this.stepEnteredTime;
            long timeInStepMs;
            if (enteredTime >= 0L) {
              timeInStepMs = now - enteredTime;
            } else {
              timeInStepMs = 0L;
            }
            long stableMs;
            // Steady time counts only while settled and is 0 otherwise. With a reliable heading,
            // an unsettled phone is blocked as turning_too_fast.
            if (this.headingSettled) {
              stableMs = now - dwellStartTime;
            } else {
              stableMs = 0L;
            }
            long requiredStableMs = steadyRequirementMs(step, settleLevel);
            standardChecks:
            {
              // Gates run in order: time in step below the ScanEnums settle time, then turning
              // (only with a reliable heading), exposure, extreme blur, and finally the
              // acceptable, sharpness and duplicate test.
              if (timeInStepMs < ScanEnums.stepSettleMs(settleLevel)) {
                decision = blockCapture(step, "settling", timeInStepMs, stableMs);
              } else if (this.headingAvailable
                  && this.headingReliable
                  && (!this.headingSettled || stableMs < requiredStableMs)) {
                decision = blockCapture(step, "turning_too_fast", timeInStepMs, stableMs);
              } else {
                boolean exposureAcceptable =
                    brightness >= ScanEnums.minBrightness(settleLevel)
                        && brightness <= ScanEnums.maxBrightness(settleLevel);
                if (!exposureAcceptable) {
                  decision = blockCapture(step, "quality_low", timeInStepMs, stableMs);
                } else {
                  float blurExtreme = ScanEnums.extremeBlurThreshold(settleLevel);
                  if (blur < blurExtreme) {
                    decision = blockCapture(step, "blur_extreme", timeInStepMs, stableMs);
                  } else if (!acceptable
                      || !(blur >= ScanEnums.sharpBlurThreshold(settleLevel))
                      || duplicate) {
                    // A duplicate waits up to 2600 ms from its first occurrence, but not after
                    // 2600 ms in the step. A non-duplicate clears the duplicate timer.
                    if (duplicate) {
                      if (duplicateSince < 0L) {
                        duplicateSince = now;
                      }
                      if (now - duplicateSince < 2600L && timeInStepMs < 2600L) {
                        decision = blockCapture(step, "duplicate_wait", timeInStepMs, stableMs);
                        break standardChecks;
                      }
                    } else {
                      duplicateSince = -1L;
                    }
                    // After 2600 ms in the step, a weaker frame is accepted if its score reaches
                    // 0.66 for FRONT and REAR or 0.58 for other steps; before that it stays
                    // quality_low. Example: a FRONT frame scoring 0.70 but below the sharp
                    // threshold is accepted at 2700 ms.
                    if (timeInStepMs >= 2600L) {
                      float goodEnough;
                      if (settleLevel != 1) {
                        if (settleLevel != 2) {
                          throw null;
                        }
                        goodEnough = 0.58F;
                      } else {
                        goodEnough = 0.66F;
                      }
                      if (score >= goodEnough && blur >= blurExtreme && exposureAcceptable) {
                        Log.d(
                            TAG,
                            "capture accepted fallback step="
                                + stepKey
                                + " reason=good_enough_fallback timeInStepMs="
                                + timeInStepMs
                                + " speedDegPerSec="
                                + this.headingSpeed
                                + " quality="
                                + score
                                + " blur="
                                + blur
                                + " duplicate="
                                + duplicate);
                        duplicateSince = -1L;
                        decision =
                            allowCapture(step, "good_enough_fallback", timeInStepMs, stableMs);
                      } else {
                        decision = blockCapture(step, "quality_low", timeInStepMs, stableMs);
                      }
                    } else {
                      decision = blockCapture(step, "quality_low", timeInStepMs, stableMs);
                    }
                  } else {
                    duplicateSince = -1L;
                    decision = allowCapture(step, "normal", timeInStepMs, stableMs);
                  }
                }
              }
            }
            // A ready standard decision must still clear the cooldown, detector readiness and
            // best-frame buffer, the same tail as side steps, and then ends as standard_ready.
            if (decision.ready) {
              if (cooldownLeftMs > 0L) {
                decision = blockCapture(step, "capture_cooldown", -1L, -1L);
              } else if (yoloActive && !guidance.captureReady) {
                decision = blockCapture(step, yoloBlockerReason(blockerReason), -1L, -1L);
              } else {
                decision = bestFrameCapture(step, guidance, now);
                if (decision.ready) {
                  decision = allowCapture(step, "standard_ready", -1L, -1L);
                }
              }
            }
          }
        } else {
          decision = blockCapture(step, "heading_outside_sector", -1L, -1L);
        }
      } else {
        decision = blockCapture(step, "scan_complete", -1L, -1L);
      }
    }
    // Re-arm runs after the decision and can override it. Within 1600 ms of a save, every frame is
    // blocked with auto_rearm_grace. After that, while a reframe is needed, a ready frame keeps
    // being blocked as auto_rearm_wait_reframe, and the first non-ready frame re-arms. The user
    // must therefore change the view before the next auto capture. Completing the scan re-arms at
    // once.
    if (rearmUntil > 0L) {
      if (session.isComplete()) {
        rearm(step, "scan_complete");
      } else {
        // The re-arm hold follows the session to its new step instead of ending.
        if (rearmStep != step) {
          ScanStep previousStep = rearmStep;
          Log.d(
              TAG,
              "auto-capture re-arm step updated previousStep="
                  + (previousStep == null ? "none" : previousStep.key)
                  + " currentStep="
                  + stepKey
                  + " source="
                  + rearmSource);
          rearmStep = step;
        }
        if (now < rearmUntil) {
          decision = blockCapture(step, "auto_rearm_grace", -1L, -1L);
        } else if (rearmNeedsReframe) {
          if (!decision.ready) {
            rearm(step, "capture_conditions_invalidated");
          } else {
            decision = blockCapture(step, "auto_rearm_wait_reframe", -1L, -1L);
          }
        } else {
          rearm(step, "grace_elapsed");
        }
      }
    }
    // The overlay reads READY_TO_CAPTURE, or BLOCK plus the blocker code and a detail. The detail
    // is the value and threshold for score blockers, the reason for side segments, the remaining
    // grace for re-arm, or elapsed and required time.
    boolean ready = decision.ready;
    String reason = decision.reason;
    int requiredFrames = decision.requiredStableFrames;
    String overlay;
    if (ready) {
      overlay = "BLOCK: READY_TO_CAPTURE";
    } else {
      String code = blockerCode(step, quality, framing, guidance, decision, yoloActive);
      StringBuilder builder = new StringBuilder("BLOCK: ").append(code);
      String detail;
      if ("LOW_CENTER_SCORE".equals(code)) {
        detail =
            " " + formatScore(guidance.centerScore) + "/" + formatScore(guidance.centerThreshold);
      } else if ("LOW_GUIDE_OVERLAP".equals(code)) {
        detail =
            " " + formatScore(guidance.guideOverlap) + "/" + formatScore(guidance.overlapThreshold);
      } else if ("LOW_PHOTO_SCORE".equals(code)) {
        detail =
            " " + formatScore(guidance.photoScore) + "/" + formatScore(guidance.minPhotoScore);
      } else if ("TOO_SMALL".equals(code)) {
        detail = " " + formatScore(guidance.bboxArea) + "/" + formatScore(guidance.minArea);
      } else if ("SIDE_SEGMENT_BLOCK".equals(code)) {
        detail = " ".concat(reason);
      } else if (!"WAITING_STEADY".equals(code)
          && !"WAITING_SETTLE".equals(code)
          && !"BEST_FRAME_BUFFER".equals(code)) {
        long graceUntil;
        if ("CAPTURE_REARM_GRACE".equals(code) && (graceUntil = rearmUntil) > 0L) {
          detail = " " + Math.max(0L, graceUntil - now) + "ms";
        } else {
          detail = "";
        }
      } else {
        // The buffer detail shows age over the same window that bestFrameCapture uses. Other wait
        // codes show progress ticks times 100 ms. Example: 4 of 6 ticks shows " 400/600ms".
        long bufferSince;
        if ("BEST_FRAME_BUFFER".equals(code) && (bufferSince = bestFrameSince) > 0L) {
          long bufferAge = Math.max(0L, now - bufferSince);
          StringBuilder bufferBuilder = new StringBuilder(" ").append(bufferAge).append("/");
          long bufferWindow = cameraMode == 2 ? 800L : 1200L;
          detail =
              bufferBuilder
                  .append(isWideRearRight(step) ? cameraMode == 2 ? 800L : 900L : bufferWindow)
                  .append("ms")
                  .toString();
        } else if (requiredFrames <= 0) {
          detail = "";
        } else {
          long elapsedMs = Math.max(0L, decision.stableFrames) * 100L;
          long requiredMs = Math.max(0L, requiredFrames) * 100L;
          detail =
              new StringBuilder(" ")
                  .append(elapsedMs)
                  .append("/")
                  .append(requiredMs)
                  .append("ms")
                  .toString();
        }
      }
      overlay = builder.append(detail).toString();
    }
    // blockerCode is evaluated again for the log. The log is throttled to 700 ms per key built
    // from step, code, reason and detector reason.
    if (!ready) {
      String code = blockerCode(step, quality, framing, guidance, decision, yoloActive);
      float bboxArea = guidance.bboxArea;
      float photoScore = guidance.photoScore;
      float guideOverlap = guidance.guideOverlap;
      float centerScore = guidance.centerScore;
      String blockerKey = stepKey + ":" + code + ":" + reason + ":" + blockerReason;
      if (!blockerKey.equals(lastBlockerKey) || now - lastBlockerLogTime >= 700L) {
        lastBlockerKey = blockerKey;
        lastBlockerLogTime = now;
        StringBuilder builder = new StringBuilder("AI Scan auto-capture blocker blocker=");
        builder.append(code);
        builder
            .append(
                "LOW_CENTER_SCORE".equals(code)
                    ? " value="
                        + formatScore(centerScore)
                        + " need="
                        + formatScore(guidance.centerThreshold)
                    : "LOW_GUIDE_OVERLAP".equals(code)
                        ? " value="
                            + formatScore(guideOverlap)
                            + " need="
                            + formatScore(guidance.overlapThreshold)
                        : "LOW_PHOTO_SCORE".equals(code)
                            ? " value="
                                + formatScore(photoScore)
                                + " need="
                                + formatScore(guidance.minPhotoScore)
                            : "TOO_SMALL".equals(code)
                                ? " value="
                                    + formatScore(bboxArea)
                                    + " need="
                                    + formatScore(guidance.minArea)
                                : !"WAITING_STEADY".equals(code)
                                        && !"WAITING_SETTLE".equals(code)
                                        && !"BEST_FRAME_BUFFER".equals(code)
                                    ? ""
                                    : " progress="
                                        + decision.stableFrames
                                        + "/"
                                        + decision.requiredStableFrames)
            .append(" overlay=\"")
            .append(overlay)
            .append("\" currentStep=");
        Log.d(
            TAG,
            builder
                .append(stepKey)
                .append(" cameraModeType=")
                .append(ScanEnums.cameraModeName(cameraMode))
                .append(" isCornerStep=")
                .append(isCornerStep(step))
                .append(" isRearRightCorner=")
                .append(step == ScanStep.REAR_RIGHT)
                .append(" isWideBehaviorMode=")
                .append(isWideBehaviorMode())
                .append(" yoloConfidence=")
                .append(formatScore(guidance.confidence))
                .append(" targetLocked=")
                .append(guidance.targetLocked)
                .append(" targetStable=")
                .append(guidance.targetStable)
                .append(" bboxArea=")
                .append(formatScore(bboxArea))
                .append(" centerScore=")
                .append(formatScore(centerScore))
                .append(" guideOverlap=")
                .append(formatScore(guideOverlap))
                .append(" photoScore=")
                .append(formatScore(photoScore))
                .append(" blurScore=")
                .append(formatScore(blur))
                .append(" brightness=")
                .append(formatScore(brightness))
                .append(" captureProgress=")
                .append(formatScore(decision.progress))
                .append(" wideGoodEnoughForAuto=")
                .append(guidance.wideGoodEnough)
                .append(" edgeClipping=")
                .append(framing.edgeClipping || guidance.edgeClipping)
                .append(" selectedBlockerReason=")
                .append(blockerReason)
                .append(" readinessReason=")
                .append(reason)
                .append(" debugStatus=")
                .append(decision.debugStatus)
                .append(
                    !SideSteps.isSideStep(step)
                        ? ""
                        : " sideSegments="
                            + sideSegmentCount()
                            + "/2 neededSideSegment="
                            + ScanEnums.segmentName(neededSideSegment(step))
                            + " capturedSideSegments="
                            + capturedSideSegmentsSummary())
                .toString());
      }
    }
    String debugStatus = decision.debugStatus;
    boolean sideCompleted;
    boolean captured;
    // A ready decision saves now. sideProgress is stored before the save because acceptSideSegment
    // reads its coverage.
    if (ready) {
      SideProgress progress = sideProgressFor(step, quality, framing, now, false);
      sideProgress = progress;
      String recordStepKey = step.key;
      float recordScore = quality.score;
      int frameIndex = this.frameCount;
      float recordBrightness = quality.brightness;
      float recordBlur = quality.blurScore;
      boolean recordDuplicate = quality.duplicate;
      // Heading is recorded only when available. Segment count and key come from sideProgressFor.
      Float recordHeading = this.headingAvailable ? Float.valueOf(this.heading) : null;
      int segmentCount = progress.segmentCount;
      String segmentKey = progress.segmentKey;
      float recordPhotoScore = guidance.photoScore;
      boolean vehicleDetected = guidance.vehicleDetected;
      boolean guidanceReady = guidance.captureReady;
      String recordBlockerReason = guidance.blockerReason;
      CaptureRecord record =
          sink.capture(
              new CaptureRecord(
                  recordStepKey, recordScore, now, frameIndex, null, recordBrightness,
                  recordBlur, recordDuplicate, recordHeading, segmentCount, segmentKey, false,
                  recordPhotoScore, vehicleDetected, guidanceReady, recordBlockerReason),
              step,
              frame);
      // A null record means the save failed. No state changes, so the next ready frame may try
      // again.
      if (record != null) {
        // Starts the 900 ms cooldown.
        this.lastCaptureTime = now;
        sideCompleted = acceptSideSegment(step, record);
        // The session records the step only for non-side steps or a completed side, and the
        // short-circuit skips recordCapture for a half side. Segment progress resets only when
        // recordCapture returns true.
        if ((!SideSteps.isSideStep(step) || sideCompleted) && session.recordCapture(record)) {
          resetSideSegmentProgress("step completed");
        } else if (SideSteps.isSideStep(step)) {
          debugStatus = readinessStatus(step, record.segmentKey.concat("_saved"));
        }
        // Every save clears side dwell and starts the re-arm grace, whether or not the step
        // completed.
        resetSideReadiness("segment accepted");
        disarmAfterCapture("auto", step, now);
        captured = true;
      } else {
        sideCompleted = false;
        captured = false;
      }
    } else {
      sideCompleted = false;
      captured = false;
    }
    GuidanceMessage message;
    // Guidance priority runs as follows: heading hint for a good frame out of sector; hold steady
    // for settling, turning or extreme blur; keep moving for waits; hold steady while a wide
    // good-enough frame progresses. Then come capture outcome texts, the detector blocker, start
    // along side, the framing reason and generic texts. Codes match the names in the side
    // stability log: 3 HOLD_STEADY, 4 KEEP_MOVING_SLOWLY, 7 GOOD_CAPTURE, 8 CAPTURED, 9 COMPLETE.
    if (!captured && acceptable && !inSector && !session.isComplete()) {
      // FRONT_LEFT gets its own heading text, and other steps get a general continue text.
      Context context = ((ProofShareHelper) host.target).context;
      String text =
          step == frontLeft
              ? context.getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_heading_front_left)
              : context.getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_heading_continue);
      message = new GuidanceMessage(4, text);
    } else if (!captured
        && ("settling".equals(reason)
            || "turning_too_fast".equals(reason)
            || "blur_extreme".equals(reason))) {
      String text = ((ProofShareHelper) host.target).getScanGuidance(3);
      message = new GuidanceMessage(3, text);
    } else if (!captured
        && ("duplicate_wait".equals(reason)
            || "capture_cooldown".equals(reason)
            || "side_segment_wait_second_angle_time".equals(reason)
            || "side_same_segment".equals(reason)
            || reason.startsWith("side_wait_"))) {
      String text = ((ProofShareHelper) host.target).getScanGuidance(4);
      message = new GuidanceMessage(4, text);
    } else if (!captured && guidance.wideGoodEnough && decision.progressActive) {
      String text = ((ProofShareHelper) host.target).getScanGuidance(3);
      message = new GuidanceMessage(3, text);
    } else if (captured && SideSteps.isSideStep(step) && !sideCompleted) {
      String text =
          ((ProofShareHelper) host.target)
              .context
              .getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_guidance_continue_along_side);
      message = new GuidanceMessage(8, text);
    } else if (captured && SideSteps.isSideStep(step)) {
      String text =
          ((ProofShareHelper) host.target)
              .context
              .getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_guidance_side_documented);
      message = new GuidanceMessage(8, text);
    } else if (captured) {
      message = host.getCapturedHint(step);
    } else if (!blockerReason.trim().isEmpty() && !"take_manual_if_good".equals(blockerReason)) {
      // A blank detector reason and take_manual_if_good are not shown as blockers, so these frames
      // fall through to side or framing guidance.
      message = host.getGuidanceMessage(step, blockerReason);
    } else if (!captured && SideSteps.isSideStep(step) && sideSegmentCount() == 0) {
      String text =
          ((ProofShareHelper) host.target)
              .context
              .getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_guidance_start_along_side);
      message = new GuidanceMessage(4, text);
    } else if (framing.visible && framing.bounds != null) {
      message = host.getGuidanceMessage(step, framing.reason);
    } else {
      ProofShareHelper texts = (ProofShareHelper) host.target;
      if (captured) {
        Object[] formatArgs = new Object[1];
        Context context = texts.context;
        formatArgs[0] = context.getString(step.labelRes);
        String text =
            context.getString(
                com.velretor.photoflowinspector.proofcamera.R.string
                    .ai_scan_guidance_captured_format,
                formatArgs);
        message = new GuidanceMessage(8, text);
      } else if (session.isComplete()) {
        String text =
            texts.context.getString(
                com.velretor.photoflowinspector.proofcamera.R.string
                    .ai_scan_complete_guidance);
        message = new GuidanceMessage(9, text);
      } else {
        session.currentStep();
        // With no visible framing, a good frame shows the generic good-capture text and a poor one
        // shows the analyzer's own guidance code.
        if (acceptable) {
          String text = texts.getScanGuidance(7);
          message = new GuidanceMessage(7, text);
        } else {
          String text = texts.getScanGuidance(guidanceCode);
          message = new GuidanceMessage(guidanceCode, text);
        }
      }
    }
    // announce receives the message and the current time and returns the text to display.
    String guidanceText = this.speaker.announce(message, now);
    String currentKey = session.currentStep().key;
    ScanStep displayStep = session.currentStep();
    String stepTitle = ((ProofShareHelper) host.target).getResourceString(displayStep);
    host.getInstructionText(session.toStepWalker());
    coverageCountText();
    int capturedSteps = ((EnumMap) session.capturedSteps).size();
    int photoCount = ((ArrayList) session.captures).size();
    boolean complete = session.isComplete();
    ScanStep sideCheckStep = session.currentStep();
    int capturedSegments;
    if (!SideSteps.isSideStep(sideCheckStep)) {
      capturedSegments = 0;
    } else {
      ensureSideStep(sideCheckStep);
      capturedSegments = sideSegmentCount();
    }
    // Side steps require two segments. The count is read for the step that is current after any
    // save, so a completed side shows the next step's values.
    int requiredSegments = SideSteps.isSideStep(session.currentStep()) ? 2 : 0;
    boolean progressActive = decision.progressActive;
    float progress = decision.progress;
    int stableFrames = decision.stableFrames;
    int requiredStableFrames = decision.requiredStableFrames;
    // The UI state is built on this thread and applied on the activity's UI thread through the
    // sink.
    ScanUiState state =
        new ScanUiState(
            currentKey, stepTitle, guidanceText, capturedSteps, photoCount, complete,
            capturedSegments, requiredSegments, progressActive, progress, stableFrames,
            requiredStableFrames, debugStatus, overlay);
    sink.overlayBlockText = overlay;
    ((AutoScanCaptureActivity) sink.activity).runOnUiThread(new CallbackRunnable(sink, 15, state));
  }

  /**
   * Feeds the heading to the dwell tracker for the current step. Nothing is recorded without a
   * heading or after completion.
   */
  public final synchronized void updateSectorTracker(long now) {
    if (headingAvailable && !session.isComplete()) {
      ScanStep step = session.currentStep();
      dwellTracker.record(heading, step, now);
    }
  }

  public final PhotoGuidance evaluatePhotoGuidance(
      ScanStep step,
      FrameQuality quality,
      VehicleFraming framing,
      VehicleDetection detection,
      boolean yoloActive,
      boolean manual) {
    float blur = quality.blurScore;
    float brightness = quality.brightness;
    RectF bounds = framing.bounds;
    int profile = framing.captureProfile;
    // There are three outcomes. With YOLO active and a visible box, the full score is computed.
    // With YOLO active but no usable box, the frame is not ready and the blocker is
    // take_manual_if_good. With YOLO off or no detection, captureReady is true with an empty
    // reason, so the detector gate does not block.
    if (yoloActive && detection != null) {
      DetectedObject target = detection.detectedObject;
      boolean stable = detection.stable;
      int persistence = detection.persistence;
      float confidence = detection.confidence;
      boolean edgeClipping = framing.edgeClipping;
      boolean vehicleDetected;
      // A vehicle counts as detected only with a target object and a visible, non-null normalized
      // box.
      if (target != null && framing.visible && bounds != null) {
        vehicleDetected = true;
      } else {
        vehicleDetected = false;
      }
      if (vehicleDetected && bounds != null) {
        RectF guide = guideRectFor(step);
        float confidenceScore = clamp01(confidence);
        float width = bounds.width();
        float area = bounds.height() * width;
        boolean sideStep = SideSteps.isSideStep(step);
        float overlapBase = 0.36F;
        float centerGoodEnough = 0.3F;
        float photoBase = 0.48F;
        float areaScore;
        // The side area score ramps linearly up to the minimum area and stays at 1 up to 0.62, or
        // 0.72 for profile 2. Above that it falls toward 0.65, measured from 0.62 in both
        // profiles. Example: area 0.04 with minimum 0.08 scores 0.5, and area 0.81 scores 1 - 0.5
        // * 0.35 = 0.825.
        if (sideStep) {
          float minArea;
          if (isSeparateUltrawide()) {
            minArea = 0.065F;
          } else {
            minArea = 0.08F;
          }
          if (area < minArea) {
            areaScore = clamp01(area / minArea);
          } else if (!(area <= (profile == 2 ? 0.72F : 0.62F))) {
            areaScore = Math.max(0.65F, 1.0F - clamp01((area - 0.62F) / 0.38F) * 0.35F);
          } else {
            areaScore = 1.0F;
          }
        } else if (isCornerStep(step)) {
          // Corner area uses the same ramp with smaller minimums and a floor of 0.7 above 0.62.
          float minArea;
          if (isSeparateUltrawide()) {
            minArea = 0.045F;
          } else {
            minArea = 0.055F;
          }
          if (area < minArea) {
            areaScore = clamp01(area / minArea);
          } else if (!(area <= 0.62F)) {
            areaScore = Math.max(0.7F, 1.0F - clamp01((area - 0.62F) / 0.38F) * 0.3F);
          } else {
            areaScore = 1.0F;
          }
        } else if (!wideAngleMode || !isFrontOrRearStep(step)) {
          // Outside wide-mode front and rear, the area score peaks at 0.26 and falls to 0 at 0 or
          // 0.52. Profile-2 front and rear peak at 0.36 with a 0.42 spread. Example: area 0.13
          // scores 0.5. This branch also covers any step that is neither side nor corner.
          areaScore =
              1.0F
                  - (profile == 2 && isFrontOrRearStep(step)
                      ? clamp01(Math.abs(area - 0.36F) / 0.42F)
                      : clamp01(Math.abs(area - 0.26F) / 0.26F));
        } else {
          // Wide-mode front and rear ramp up to minFrameArea, stay at 1 up to 0.34 (0.48 for
          // profile 2), then fall toward 0.7.
          float minArea = minFrameArea(step, framing);
          if (area < minArea) {
            areaScore = clamp01(area / minArea);
          } else if (!(area <= (profile == 2 ? 0.48F : 0.34F))) {
            areaScore = Math.max(0.7F, 1.0F - clamp01((area - 0.34F) / 0.4F) * 0.3F);
          } else {
            areaScore = 1.0F;
          }
        }
        // The horizontal offset is measured against the guide center and the vertical one against
        // the preferred center, and wide mode weights the vertical part down. The score falls
        // linearly to 0 at a distance of 0.58. Example: dx 0.1 and dy 0.2 with weight 0.48 give
        // distance 0.139 and score 0.76.
        float preferredY = preferredCenterY(step);
        float centerDx = bounds.centerX() - guide.centerX();
        float centerDy = bounds.centerY() - preferredY;
        float verticalWeight;
        if (!wideAngleMode) {
          verticalWeight = 1.0F;
        } else if (SideSteps.isSideStep(step)) {
          verticalWeight = 0.48F;
        } else if (isCornerStep(step)) {
          verticalWeight = 0.58F;
        } else {
          verticalWeight = 0.78F;
        }
        float centerDistance = (float) Math.hypot(centerDx, centerDy * verticalWeight);
        float centerScore = 1.0F - clamp01(centerDistance / 0.58F);
        // Overlap is relative to the smaller box, so a small vehicle lying entirely inside the
        // guide scores 1.
        float guideOverlap = overlapRatio(bounds, guide);
        float overlapGoodEnough = 0.22F;
        ScanStep rear = ScanStep.REAR;
        ScanStep front = ScanStep.FRONT;
        float coverageScore;
        if (step != front && step != rear) {
          if (SideSteps.isSideStep(step)) {
            // With side-ok framing, side coverage uses the combined halves. Otherwise it takes the
            // needed half or 58 percent of the combined coverage, whichever is higher, plus 18
            // percent of the smaller half.
            boolean sideOk = framing.sideOk;
            float framingRearCoverage = framing.sideRearCoverage;
            float framingFrontCoverage = framing.sideFrontCoverage;
            float combinedCoverage = framing.sideCombinedCoverage;
            if (sideOk) {
              coverageScore = clamp01(combinedCoverage);
            } else {
              int neededSegment = neededSideSegment(step);
              float neededCoverage;
              if (neededSegment == 1) {
                neededCoverage = framingFrontCoverage;
              } else {
                neededCoverage = framingRearCoverage;
              }
              float otherBonus =
                  Math.min(
                          neededCoverage,
                          neededSegment == 1 ? framingRearCoverage : framingFrontCoverage)
                      * 0.18F;
              coverageScore =
                  clamp01(Math.max(neededCoverage, combinedCoverage * 0.58F) + otherBonus);
            }
          } else if (isCornerStep(step)) {
            // Corners and other steps mix guide overlap and box size, with a penalty when the box
            // clips an edge.
            float clipPenalty = edgeClipping ? 0.04F : 0.0F;
            float overlapPart = overlapRatio(bounds, guideRectFor(step)) * 0.42F + 0.28F;
            float widthPart = bounds.width() * 0.18F + overlapPart;
            coverageScore = clamp01(bounds.height() * 0.12F + widthPart - clipPenalty);
          } else {
            float base = edgeClipping ? 0.18F : 0.42F;
            float overlapPart = overlapRatio(bounds, guideRectFor(step)) * 0.42F + base;
            coverageScore = clamp01(bounds.width() * 0.22F + overlapPart);
          }
        } else {
          // FRONT and REAR use box width and height with a base of 0.45 when the whole vehicle
          // likely fits, else 0.15. Example: width 0.5 and height 0.4, fully visible, give 0.45 +
          // 0.35 + 0.10 = 0.90.
          float base = framing.fullLikely ? 0.45F : 0.15F;
          float widthPart = bounds.width() * 0.7F + base;
          coverageScore = clamp01(bounds.height() * 0.25F + widthPart);
        }
        float minPhoto = minPhotoScore(step, framing);
        float minCoverage = minCoverageScore(step, framing);
        float minArea = minFrameArea(step, framing);
        float coverageGoodEnough = 0.42F;
        float centerThreshold = minCenterScore(step, framing);
        float overlapThreshold = minGuideOverlap(step, centerScore, framing);
        // Detector stability is halved into 0 to 1, and ambiguity is turned into clarity.
        float stabilityScore = clamp01(detection.stability / 2.0F);
        float ambiguity = detection.ambiguity;
        float clarity = 1.0F - clamp01(ambiguity);
        float photoGoodEnough = 0.55F;
        float qualityFactor;
        float exposureScore;
        // Exposure peaks at brightness 0.55 and reaches 0 at 0.45 away; outside 0.12 to 0.94 it is
        // 0. qualityFactor drops to 0.45 for duplicates and to 0 for blur under 0.014.
        if (brightness >= 0.12F && brightness <= 0.94F) {
          float offset = Math.abs(brightness - 0.55F);
          qualityFactor = 1.0F;
          exposureScore = 1.0F - Math.min(1.0F, offset / 0.45F);
        } else {
          qualityFactor = 1.0F;
          exposureScore = 0.0F;
        }
        if (quality.duplicate) {
          qualityFactor = 0.45F;
        } else if (!(blur >= 0.014F)) {
          qualityFactor = 0.0F;
        }
        float photoScore;
        // photoScore is a weighted sum whose weights add up to 1 in each branch, so with every
        // part in 0 to 1 it stays in range. Sides weight coverage most, corners shift weight to
        // stability and area, and front and rear weight confidence and area.
        if (SideSteps.isSideStep(step)) {
          photoScore =
              clamp01(
                  qualityFactor * 0.02F
                      + (exposureScore * 0.03F
                          + (clarity * 0.08F
                              + (stabilityScore * 0.09F
                                  + (coverageScore * 0.25F
                                      + (0.18F * guideOverlap
                                          + (centerScore * 0.09F
                                              + (areaScore * 0.1F
                                                  + confidenceScore * 0.16F))))))));
        } else if (isCornerStep(step)) {
          photoScore =
              clamp01(
                  qualityFactor * 0.01F
                      + (exposureScore * 0.03F
                          + (clarity * 0.06F
                              + (stabilityScore * 0.12F
                                  + (coverageScore * 0.2F
                                      + (0.18F * guideOverlap
                                          + (0.09F * centerScore
                                              + (areaScore * 0.15F
                                                  + confidenceScore * 0.16F))))))));
        } else {
          photoScore =
              clamp01(
                  qualityFactor * 0.03F
                      + (exposureScore * 0.04F
                          + (clarity * 0.07F
                              + (stabilityScore * 0.1F
                                  + (coverageScore * 0.18F
                                      + (0.13F * guideOverlap
                                          + (centerScore * 0.12F
                                              + (areaScore * 0.15F
                                                  + confidenceScore * 0.18F))))))));
        }
        // Locked requires the detector's lock plus confidence 0.6, target score 0.39 and
        // persistence 2, and either class 2 or profile 2.
        boolean locked;
        if (detection.locked
            && confidence >= 0.6F
            && detection.targetScore >= 0.39F
            && persistence >= 2
            && (target == null || target.classId == 2 || profile == 2)) {
          locked = true;
        } else {
          locked = false;
        }
        // On side steps, a target seen at least 4 times with high guide overlap counts as isolated
        // even among ambiguous vehicles.
        boolean sideOverlapOverride =
            SideSteps.isSideStep(step)
                && persistence >= 4
                && guideOverlap >= (isSeparateUltrawide() ? 0.44F : 0.48F);
        boolean isolated;
        // A target is not isolated only when there are several vehicles, ambiguity is above 0.72
        // and the side override does not apply.
        if (detection.vehicleCount > 1 && !(ambiguity <= 0.72F) && !sideOverlapOverride) {
          isolated = false;
        } else {
          isolated = true;
        }
        boolean exposureOk;
        if (brightness >= 0.12F && brightness <= 0.94F && blur >= 0.014F) {
          exposureOk = true;
        } else {
          exposureOk = false;
        }
        // Strict readiness requires lock, stability, isolation, exposure and blur, plus the photo
        // and coverage minimums. It applies in every camera mode.
        boolean strictReady;
        if (locked
            && stable
            && isolated
            && exposureOk
            && photoScore >= minPhoto
            && coverageScore >= minCoverage) {
          strictReady = true;
        } else {
          strictReady = false;
        }
        // Relaxed readiness applies only in modes 2 and 3, with no clipping and enough area.
        // Coverage must meet a per-step value; then center score, guide overlap or photo score
        // reaching its own value is enough. Profile 2 lowers each value by 0.04 with a floor.
        // Example: a logical-wide side car needs coverage 0.25, then center 0.34, overlap 0.40 or
        // photo 0.52.
        boolean wideGoodEnough;
        if (isWideBehaviorMode()
            && locked
            && stable
            && isolated
            && exposureOk
            && !edgeClipping
            && !(area < minFrameArea(step, framing))) {
          if (!isSeparateUltrawide()) {
            if (SideSteps.isSideStep(step)) {
              coverageGoodEnough = 0.25F;
            } else if (isCornerStep(step)) {
              coverageGoodEnough = 0.34F;
            }
          } else {
            coverageGoodEnough =
                SideSteps.isSideStep(step) ? 0.22F : isCornerStep(step) ? 0.3F : 0.38F;
          }
          if (isWideRearRight(step)) {
            if (isSeparateUltrawide()) {
              coverageGoodEnough = 0.28F;
            } else {
              coverageGoodEnough = 0.32F;
            }
          }
          if (!(coverageScore
              < (profile == 2 ? Math.max(0.2F, coverageGoodEnough - 0.04F) : coverageGoodEnough))) {
            if (!isSeparateUltrawide()) {
              if (!SideSteps.isSideStep(step)) {
                if (isCornerStep(step)) {
                  centerGoodEnough = 0.27F;
                } else {
                  centerGoodEnough = 0.38F;
                }
              } else {
                centerGoodEnough = 0.34F;
              }
            } else if (!SideSteps.isSideStep(step)) {
              if (isCornerStep(step)) {
                centerGoodEnough = 0.24F;
              } else {
                centerGoodEnough = 0.34F;
              }
            }
            if (isWideRearRight(step)) {
              if (isSeparateUltrawide()) {
                centerGoodEnough = 0.22F;
              } else {
                centerGoodEnough = 0.25F;
              }
            }
            if (!(centerScore
                >= (profile == 2 ? Math.max(0.2F, centerGoodEnough - 0.04F) : centerGoodEnough))) {
              if (!isSeparateUltrawide()) {
                overlapBase =
                    SideSteps.isSideStep(step) ? 0.4F : isCornerStep(step) ? 0.27F : 0.38F;
              } else if (!SideSteps.isSideStep(step)) {
                overlapBase = isCornerStep(step) ? 0.24F : 0.34F;
              }
              if (!isWideRearRight(step)) {
                overlapGoodEnough = overlapBase;
              } else if (!isSeparateUltrawide()) {
                overlapGoodEnough = 0.25F;
              }
              if (!(guideOverlap
                  >= (profile == 2
                      ? Math.max(0.16F, overlapGoodEnough - 0.04F)
                      : overlapGoodEnough))) {
                if (!isSeparateUltrawide()) {
                  photoBase =
                      SideSteps.isSideStep(step) ? 0.52F : isCornerStep(step) ? 0.57F : 0.61F;
                } else if (!SideSteps.isSideStep(step)) {
                  photoBase = isCornerStep(step) ? 0.54F : 0.58F;
                }
                if (!isWideRearRight(step)) {
                  photoGoodEnough = photoBase;
                } else if (isSeparateUltrawide()) {
                  photoGoodEnough = 0.52F;
                }
                if (!(photoScore
                    >= (profile == 2
                        ? Math.max(0.44F, photoGoodEnough - 0.04F)
                        : photoGoodEnough))) {
                  wideGoodEnough = false;
                } else {
                  wideGoodEnough = true;
                }
              } else {
                wideGoodEnough = true;
              }
            } else {
              wideGoodEnough = true;
            }
          } else {
            wideGoodEnough = false;
          }
        } else {
          wideGoodEnough = false;
        }
        // In this scoring branch a manual request is ready regardless of scores, and blockerReason
        // is still worked out for the log.
        boolean captureReady = manual || strictReady || wideGoodEnough;
        String blockerReason;
        selectReason:
        {
          // Blockers are chosen in this order: other cars, too small, then hints that depend on
          // clipping. A low center or overlap gives center_vehicle unless the relaxed path passed.
          // If it passed, the reason is take_manual_if_good; otherwise low coverage gives a
          // per-step hint and instability gives move_slowly. The reason is chosen separately from
          // captureReady, so a strictly ready frame may still carry center_vehicle.
          if (ambiguity > 0.72F && detection.vehicleCount > 1) {
            blockerReason = "avoid_other_cars";
          } else if (area < minFrameArea(step, framing)) {
            if (!SideSteps.isSideStep(step)) {
              blockerReason = "move_closer_detail";
            } else {
              blockerReason = "side_split_or_landscape";
            }
          } else {
            blockerReason = "show_both_sides";
            if (!edgeClipping) {
              float centerMin = minCenterScore(step, framing);
              float overlapMin = minGuideOverlap(step, centerScore, framing);
              if (centerScore < centerMin || guideOverlap < overlapMin) {
                Log.d(
                    TAG,
                    new StringBuilder("AI Scan center gate cameraModeType=")
                        .append(ScanEnums.cameraModeName(cameraMode))
                        .append(" isWideAngleMode=")
                        .append(wideAngleMode)
                        .append(" isWideBehaviorMode=")
                        .append(isWideBehaviorMode())
                        .append(" step=")
                        .append(step.key)
                        .append(" guideRect=")
                        .append(guideRectFor(step))
                        .append(" vehicleBbox=")
                        .append(bounds)
                        .append(" bboxArea=")
                        .append(area)
                        .append(" preferredCenterY=")
                        .append(preferredY)
                        .append(" bboxCenterY=")
                        .append(bounds == null ? "none" : (Object) Float.valueOf(bounds.centerY()))
                        .append(" centerScore=")
                        .append(centerScore)
                        .append(" centerThreshold=")
                        .append(centerMin)
                        .append(" guideOverlap=")
                        .append(guideOverlap)
                        .append(" guideOverlapThreshold=")
                        .append(overlapMin)
                        .append(" photoScore=")
                        .append(photoScore)
                        .append(" edgeClipping=")
                        .append(edgeClipping)
                        .append(" wideGoodEnoughForAuto=")
                        .append(wideGoodEnough)
                        .append(" selectedBlockerReason=")
                        .append(wideGoodEnough ? "none_good_enough_for_auto" : "center_vehicle")
                        .append(" wideAngleRelaxationApplied=")
                        .append(
                            wideAngleMode
                                && (SideSteps.isSideStep(step)
                                    || isCornerStep(step)
                                    || isFrontOrRearStep(step)))
                        .toString());
                if (!wideGoodEnough) {
                  blockerReason = "center_vehicle";
                  break selectReason;
                }
              }
              blockerReason = "take_manual_if_good";
              if (!wideGoodEnough) {
                blockerReason =
                    coverageScore < minCoverageScore(step, framing)
                        ? step == front
                            ? "keep_front_visible"
                            : step == rear
                                ? "keep_rear_visible"
                                : SideSteps.isSideStep(step)
                                    ? "side_split_or_landscape"
                                    : "show_both_sides"
                        : !stable ? "move_slowly" : "take_manual_if_good";
              }
            } else if (!SideSteps.isSideStep(step)) {
              // With clipping, steps that are neither side nor corner say move_back, corners keep
              // show_both_sides and sides get side_split_or_landscape.
              if (!isCornerStep(step)) {
                blockerReason = "move_back";
              }
            } else {
              blockerReason = "side_split_or_landscape";
            }
          }
        }
        // Logged on every scored frame, without throttling.
        Log.d(
            TAG,
            new StringBuilder("photo guidance step=")
                .append(step.key)
                .append(" score=")
                .append(photoScore)
                .append(" confidence=")
                .append(confidence)
                .append(" targetScore=")
                .append(detection.targetScore)
                .append(" targetId=")
                .append(detection.targetId)
                .append(" targetPersistence=")
                .append(persistence)
                .append(" area=")
                .append(area)
                .append(" isCornerStep=")
                .append(isCornerStep(step))
                .append(" isRearRightCorner=")
                .append(step == ScanStep.REAR_RIGHT)
                .append(" isWideAngleMode=")
                .append(wideAngleMode)
                .append(" isWideBehaviorMode=")
                .append(isWideBehaviorMode())
                .append(" wideAngleReason=")
                .append(wideAngleReason)
                .append(" cameraModeType=")
                .append(ScanEnums.cameraModeName(cameraMode))
                .append(" thresholdProfile=")
                .append(
                    isSeparateUltrawide()
                        ? "separate_ultrawide"
                        : cameraMode == 2 ? "logical_wide_zoom" : "normal_rear")
                .append(" selectedCamera=")
                .append(selectedCamera)
                .append(" guideRect=")
                .append(guide)
                .append(" vehicleBbox=")
                .append(bounds)
                .append(" minArea=")
                .append(minArea)
                .append(" preferredCenterY=")
                .append(preferredY)
                .append(" bboxCenterY=")
                .append(bounds.centerY())
                .append(" centerDx=")
                .append(centerDx)
                .append(" centerDy=")
                .append(centerDy)
                .append(" edgeClipping=")
                .append(edgeClipping)
                .append(" verticalWeight=")
                .append(verticalWeight)
                .append(" wideAngleRelaxationApplied=")
                .append(
                    wideAngleMode
                        && (SideSteps.isSideStep(step)
                            || isCornerStep(step)
                            || isFrontOrRearStep(step)))
                .append(" centerDistance=")
                .append(centerDistance)
                .append(" centerScore=")
                .append(centerScore)
                .append(" guideOverlap=")
                .append(guideOverlap)
                .append(" coverageScore=")
                .append(coverageScore)
                .append(" minCoverageScore=")
                .append(minCoverage)
                .append(" minPhotoScore=")
                .append(minPhoto)
                .append(" ambiguity=")
                .append(ambiguity)
                .append(" strictCaptureReady=")
                .append(strictReady)
                .append(" wideGoodEnoughForAuto=")
                .append(wideGoodEnough)
                .append(" captureReady=")
                .append(captureReady)
                .append(" finalDecision=")
                .append(captureReady ? "accepted" : "rejected")
                .append(" selectedBlockerReason=")
                .append(blockerReason)
                .toString());
        // confidence is returned raw; only confidenceScore was clamped, for the photo score.
        return new PhotoGuidance(
            vehicleDetected, captureReady, photoScore, coverageScore, guideOverlap,
            wideGoodEnough, detection.confidence, detection.locked, detection.stable, area,
            centerScore, centerThreshold, overlapThreshold, minArea, minPhoto, minCoverage,
            framing.edgeClipping, blockerReason);
      }
      return new PhotoGuidance(
          false, false, 0.0F, 0.0F, 0.0F, false, confidence, detection.locked, stable, 0.0F,
          0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, "take_manual_if_good");
    }
    return new PhotoGuidance(
        false, true, -1.0F, 0.0F, 0.0F, false, -1.0F, false, false, 0.0F, 0.0F, 0.0F, 0.0F,
        0.0F, 0.0F, 0.0F, false, "");
  }

  /** Maps a blocked decision to the overlay blocker code. */
  public final String blockerCode(
      ScanStep step,
      FrameQuality quality,
      VehicleFraming framing,
      PhotoGuidance guidance,
      CaptureDecision decision,
      boolean yoloActive) {
    boolean vehicleDetected = guidance.vehicleDetected;
    String reason = decision.reason;
    // Reasons are mapped in a fixed order: settle, steady, best-frame buffer and re-arm first,
    // then duplicate and cooldown as DUPLICATE_BLOCK, then side_ reasons, heading_outside_sector,
    // blur_extreme, quality_low and finally detector reasons.
    if ("settling".equals(reason)) {
      return "WAITING_SETTLE";
    }
    if ("turning_too_fast".equals(reason)) {
      return "WAITING_STEADY";
    }
    if ("waiting_better_frame".equals(reason)) {
      return "BEST_FRAME_BUFFER";
    }
    if (reason.startsWith("auto_rearm")) {
      return "CAPTURE_REARM_GRACE";
    }
    if (!"duplicate_wait".equals(reason) && !"capture_cooldown".equals(reason)) {
      // side_ reasons become SIDE_SEGMENT_BLOCK on side steps. On other steps they log a
      // suppression and become UNKNOWN_BLOCKER.
      if (reason.startsWith("side_")) {
        if (!SideSteps.isSideStep(step)) {
          logSuppressedSideBlocker(step, reason, guidance);
          return "UNKNOWN_BLOCKER";
        }
      } else {
        if (!"heading_outside_sector".equals(reason)) {
          if (!"blur_extreme".equals(reason)) {
            if (!"quality_low".equals(reason)) {
              // A yolo_ reason with a detected vehicle returns the first failing check: confidence
              // between 0 and 0.6, lock, stability, area, edge clipping, center, overlap, photo
              // score, then coverage. Low coverage maps to SIDE_SEGMENT_BLOCK on side steps and
              // falls through to LOW_GUIDE_OVERLAP on others. If every check passes, the code is
              // UNKNOWN_BLOCKER.
              if (yoloActive && reason.startsWith("yolo_")) {
                if (vehicleDetected) {
                  float confidence = guidance.confidence;
                  if (confidence > 0.0F && confidence < 0.6F) {
                    return "LOW_CONFIDENCE";
                  }
                  if (!guidance.targetLocked) {
                    return "TARGET_NOT_LOCKED";
                  }
                  if (!guidance.targetStable) {
                    return "UNSTABLE_TARGET";
                  }
                  if (guidance.bboxArea < guidance.minArea) {
                    return "TOO_SMALL";
                  }
                  if (!framing.edgeClipping && !guidance.edgeClipping) {
                    if (guidance.centerScore < guidance.centerThreshold) {
                      return "LOW_CENTER_SCORE";
                    }
                    if (!(guidance.guideOverlap < guidance.overlapThreshold)) {
                      if (guidance.photoScore < guidance.minPhotoScore) {
                        return "LOW_PHOTO_SCORE";
                      }
                      if (!(guidance.coverageScore < guidance.minCoverageScore)) {
                        "avoid_other_cars".equals(guidance.blockerReason);
                        return "UNKNOWN_BLOCKER";
                      }
                      if (SideSteps.isSideStep(step)) {
                        return "SIDE_SEGMENT_BLOCK";
                      }
                    }
                    return "LOW_GUIDE_OVERLAP";
                  }
                  return "EDGE_CLIPPING";
                }
              } else if (!yoloActive || vehicleDetected) {
                // Other reasons give UNKNOWN_BLOCKER, unless YOLO is active and no vehicle is
                // detected, which gives NO_VEHICLE. A yolo_ reason without a vehicle also reaches
                // NO_VEHICLE.
                return "UNKNOWN_BLOCKER";
              }
              return "NO_VEHICLE";
            }
            // quality_low is explained by its first failing measure: blur, then exposure, then
            // duplicate, else LOW_PHOTO_SCORE.
            int settleLevel;
            if (step != ScanStep.FRONT && step != ScanStep.REAR) {
              settleLevel = 2;
            } else {
              settleLevel = 1;
            }
            float blur = quality.blurScore;
            if (blur < ScanEnums.sharpBlurThreshold(settleLevel)
                || blur < ScanEnums.extremeBlurThreshold(settleLevel)) {
              return "BLUR_TOO_HIGH";
            }
            float brightness = quality.brightness;
            if (brightness < ScanEnums.minBrightness(settleLevel)
                || brightness > ScanEnums.maxBrightness(settleLevel)) {
              return "EXPOSURE_BAD";
            }
            if (quality.duplicate) {
              return "DUPLICATE_BLOCK";
            }
            return "LOW_PHOTO_SCORE";
          }
          return "BLUR_TOO_HIGH";
        }
        // heading_outside_sector shows as SIDE_SEGMENT_BLOCK on side steps and as WAITING_STEADY
        // elsewhere, after logging the suppression.
        if (!SideSteps.isSideStep(step)) {
          logSuppressedSideBlocker(step, reason, guidance);
          return "WAITING_STEADY";
        }
      }
      return "SIDE_SEGMENT_BLOCK";
    }
    return "DUPLICATE_BLOCK";
  }

  /**
   * Builds a not-ready decision and logs only when the step or reason changes, clearing
   * captureAllowed. Progress is shown for side dwell against 600 ms, side stability against 600 or
   * 200 ms, settling against the ScanEnums settle time, and turning against steadyRequirementMs.
   * With a reliable heading, settling uses the smaller of step time and steady time. blur_extreme
   * shows an active empty bar. Example: 300 ms of side dwell gives 3 of 6 ticks, fraction 0.5.
   */
  public final CaptureDecision blockCapture(
      ScanStep step, String reason, long dwellMs, long stableMs) {
    if (this.lastDecisionStep != step || !lastBlockReason.equals(reason)) {
      Log.d(
          TAG,
          "capture blocked step="
              + step.key
              + " reason="
              + reason
              + dwellSuffix(dwellMs, stableMs));
      this.lastDecisionStep = step;
      lastBlockReason = reason;
      captureAllowed = false;
    }
    ProgressEstimate estimate;
    if (SideSteps.isSideStep(step)) {
      boolean dwellIncomplete = "side_dwell_incomplete".equals(reason);
      long requiredDwellMs = 600L;
      if (dwellIncomplete) {
        estimate = dwellProgress(dwellMs, 600L);
      } else if ("side_quality_not_stable".equals(reason)) {
        estimate = dwellProgress(stableMs, sideSegmentCount() != 0 ? 200L : requiredDwellMs);
      } else {
        estimate = new ProgressEstimate(false, 0.0F, 0, 0);
      }
    } else {
      int settleLevel;
      if (step != ScanStep.FRONT && step != ScanStep.REAR) {
        settleLevel = 2;
      } else {
        settleLevel = 1;
      }
      long requiredStableMs = steadyRequirementMs(step, settleLevel);
      if ("settling".equals(reason)) {
        estimate =
            dwellProgress(
                headingAvailable && headingReliable
                    ? Math.min(Math.max(0L, dwellMs), Math.max(0L, stableMs))
                    : dwellMs,
                ScanEnums.stepSettleMs(settleLevel));
      } else if ("turning_too_fast".equals(reason)) {
        estimate = dwellProgress(stableMs, requiredStableMs);
      } else if ("blur_extreme".equals(reason)) {
        estimate = new ProgressEstimate(true, 0.0F, 0, toHundredMsTicks(requiredStableMs));
      } else {
        estimate = new ProgressEstimate(false, 0.0F, 0, 0);
      }
    }
    CaptureDecision decision =
        new CaptureDecision(
            false,
            reason,
            readinessStatus(step, reason),
            estimate.active,
            estimate.fraction,
            estimate.elapsedTicks,
            estimate.targetTicks);
    logCaptureProgress(step, decision);
    return decision;
  }

  /**
   * Formats the number of captured steps and photos through a string resource.
   */
  public final String coverageCountText() {
    Object[] formatArgs = new Object[2];
    ScanSession session = this.session;
    int capturedSteps = ((EnumMap) session.capturedSteps).size();
    int photoCount = ((ArrayList) session.captures).size();
    session.isComplete();
    Context context = ((ProofShareHelper) host.target).context;
    formatArgs[0] = capturedSteps;
    formatArgs[1] = photoCount;
    return context.getString(
        com.velretor.photoflowinspector.proofcamera.R.string.ai_scan_coverage_count,
        formatArgs);
  }

  /**
   * Manual shutter path. It analyzes the frame like the auto path, with manual set, then saves
   * without any gate, cooldown or re-arm check. Nothing is saved once the session is complete,
   * though the frame counter has already advanced. A successful save disarms auto-capture exactly
   * as an auto save does.
   */
  public final void processManualCapture(
      CameraFrame frame, RectF vehicleRect, VehicleDetection detection, CaptureSink sink) {
    ProofCameraDispatcher2 host = this.host;
    this.frameCount++;
    FrameQuality quality = this.frameAnalyzer.analyze(frame);
    long now = System.currentTimeMillis();
    updateSectorTracker(now);
    ScanSession session = this.session;
    ScanStep step = session.currentStep();
    VehicleFraming framing = analyzeFraming(frame, step, vehicleRect, detection);
    String stepKey = step.key;
    PhotoGuidance guidance =
        evaluatePhotoGuidance(step, quality, framing, detection, detection != null, true);
    if (session.isComplete()) {
      return;
    }
    // allowManual true rules out side_full, so a manual side photo counts as one segment.
    SideProgress progress = sideProgressFor(step, quality, framing, now, true);
    sideProgress = progress;
    String recordStepKey = step.key;
    float recordScore = quality.score;
    int frameIndex = this.frameCount;
    float recordBrightness = quality.brightness;
    float recordBlur = quality.blurScore;
    boolean recordDuplicate = quality.duplicate;
    Float recordHeading = headingAvailable ? Float.valueOf(heading) : null;
    int segmentCount = progress.segmentCount;
    String segmentKey = progress.segmentKey;
    float recordPhotoScore = guidance.photoScore;
    boolean vehicleDetected = guidance.vehicleDetected;
    boolean guidanceReady = guidance.captureReady;
    String recordBlockerReason = guidance.blockerReason;
    // The record differs from the auto path only in the flag after segmentKey, which is true here.
    CaptureRecord record =
        new CaptureRecord(
            recordStepKey, recordScore, now, frameIndex, null, recordBrightness, recordBlur,
            recordDuplicate, recordHeading, segmentCount, segmentKey, true, recordPhotoScore,
            vehicleDetected, guidanceReady, recordBlockerReason);
    String debugStatus = readinessStatus(step, "manual_capture");
    CaptureRecord saved = sink.capture(record, step, frame);
    boolean sideCompleted;
    boolean captured;
    if (saved != null) {
      this.lastCaptureTime = now;
      sideCompleted = acceptSideSegment(step, saved);
      // recordCapture runs only for a non-side step or a completed side; otherwise a side step
      // gets a segment-saved debug status. Segment progress resets only when the session accepted
      // the record.
      if (SideSteps.isSideStep(step) && !sideCompleted || !session.recordCapture(saved)) {
        if (SideSteps.isSideStep(step)) {
          debugStatus = readinessStatus(step, saved.segmentKey.concat("_saved"));
        }
      } else {
        resetSideSegmentProgress("manual step completed");
      }
      resetSideReadiness("manual capture accepted");
      disarmAfterCapture("manual", step, now);
      Log.d(
          TAG,
          "manual AI Scan capture accepted step="
              + stepKey
              + " sideStepCompleted="
              + sideCompleted
              + " quality="
              + quality.score);
      captured = true;
    } else {
      Log.d(TAG, "manual AI Scan capture failed step=".concat(stepKey));
      sideCompleted = false;
      captured = false;
    }
    // Manual guidance distinguishes side progress, side completion, a normal capture and a failed
    // save, which gets the hold-steady text.
    GuidanceMessage message;
    if (captured && SideSteps.isSideStep(step) && !sideCompleted) {
      String text =
          ((ProofShareHelper) host.target)
              .context
              .getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_guidance_continue_along_side);
      message = new GuidanceMessage(8, text);
    } else if (captured && SideSteps.isSideStep(step)) {
      String text =
          ((ProofShareHelper) host.target)
              .context
              .getString(
                  com.velretor.photoflowinspector.proofcamera.R.string
                      .ai_scan_guidance_side_documented);
      message = new GuidanceMessage(8, text);
    } else if (captured) {
      message = host.getCapturedHint(step);
    } else {
      String text = ((ProofShareHelper) host.target).getScanGuidance(3);
      message = new GuidanceMessage(3, text);
    }
    String guidanceText = this.speaker.announce(message, now);
    String currentKey = session.currentStep().key;
    ScanStep displayStep = session.currentStep();
    String stepTitle = ((ProofShareHelper) host.target).getResourceString(displayStep);
    host.getInstructionText(session.toStepWalker());
    coverageCountText();
    int capturedSteps = ((EnumMap) session.capturedSteps).size();
    int photoCount = ((ArrayList) session.captures).size();
    boolean complete = session.isComplete();
    ScanStep sideCheckStep = session.currentStep();
    int capturedSegments;
    if (!SideSteps.isSideStep(sideCheckStep)) {
      capturedSegments = 0;
    } else {
      ensureSideStep(sideCheckStep);
      capturedSegments = sideSegmentCount();
    }
    int requiredSegments = SideSteps.isSideStep(session.currentStep()) ? 2 : 0;
    // Manual frames report no progress bar and the fixed MANUAL_CAPTURE overlay.
    ScanUiState state =
        new ScanUiState(
            currentKey, stepTitle, guidanceText, capturedSteps, photoCount, complete,
            capturedSegments, requiredSegments, false, 0.0F, 0, 0, debugStatus,
            "BLOCK: MANUAL_CAPTURE");
    sink.overlayBlockText = "BLOCK: MANUAL_CAPTURE";
    ((AutoScanCaptureActivity) sink.activity).runOnUiThread(new CallbackRunnable(sink, 15, state));
  }

  /**
   * Log text listing the saved halves and their coverage in whole percent. Example: a front
   * segment saved at 0.42 gives "front_segment coverage=42/0".
   */
  public final String capturedSideSegmentsSummary() {
    String cov =
        " coverage="
            + Math.round(frontCoverage * 100f)
            + "/"
            + Math.round(rearCoverage * 100f);
    if (frontSegmentDone && rearSegmentDone) {
      return "front_segment,rear_segment" + cov;
    }
    if (frontSegmentDone) {
      return "front_segment" + cov;
    }
    if (rearSegmentDone) {
      return "rear_segment" + cov;
    }
    return "none" + cov;
  }

  /**
   * Minimum center score. Without wideAngleMode, corners need 0.36 and all other steps 0.48, and
   * profile 2 subtracts 0.04 with a floor of 0.32. Wide mode uses per-mode values with the
   * rear-right override, and profile 2 subtracts 0.04 with a floor of 0.22. Example: a wide
   * logical side car gives 0.42.
   */
  public final float minCenterScore(ScanStep step, VehicleFraming framing) {
    int profile = framing.captureProfile;
    if (!wideAngleMode) {
      float baseThreshold;
      if (isCornerStep(step)) {
        baseThreshold = 0.36F;
      } else {
        baseThreshold = 0.48F;
      }
      return profile == 2 ? Math.max(0.32F, baseThreshold - 0.04F) : baseThreshold;
    }
    float baseThreshold;
    if (isSeparateUltrawide()) {
      if (SideSteps.isSideStep(step)) {
        baseThreshold = 0.34F;
      } else if (isCornerStep(step)) {
        baseThreshold = 0.26F;
      } else {
        baseThreshold = 0.38F;
      }
    } else if (SideSteps.isSideStep(step)) {
      baseThreshold = 0.42F;
    } else if (isCornerStep(step)) {
      baseThreshold = 0.31F;
    } else {
      baseThreshold = 0.45F;
    }
    if (isWideRearRight(step)) {
      if (isSeparateUltrawide()) {
        baseThreshold = 0.24F;
      } else {
        baseThreshold = 0.29F;
      }
    }
    if (profile == 2) {
      return Math.max(0.22F, baseThreshold - 0.04F);
    }
    return baseThreshold;
  }

  /**
   * Ends the re-arm hold, and logs only if a hold was active.
   */
  public final void rearm(ScanStep step, String reason) {
    if (rearmUntil > 0L || rearmNeedsReframe) {
      Log.d(
          TAG,
          "auto-capture re-armed step="
              + step.key
              + " source="
              + rearmSource
              + " reason="
              + reason);
    }
    rearmStep = null;
    rearmUntil = -1L;
    rearmNeedsReframe = false;
    rearmSource = "";
  }

  /**
   * Debug status text. Standard steps show ready or blocked, the reason, time in step and heading
   * speed if available. Side steps show the segment count, the needed half and the saved halves,
   * then ready, a dwell phrase, a second-angle phrase for spacing and cooldown, or the raw reason.
   * ensureSideStep runs first, so this can reset segment state for a new side step.
   */
  public final String readinessStatus(ScanStep step, String status) {
    boolean sideStep = SideSteps.isSideStep(step);
    String readyLabel = "ready";
    if (!sideStep) {
      StringBuilder builder =
          new StringBuilder("step=")
              .append(step.key)
              .append(" readiness=")
              .append(!"ready".equals(status) ? "blocked" : readyLabel)
              .append(" reason=")
              .append(status)
              .append(" timeInStepMs=");
      long now = System.currentTimeMillis();
      long enteredTime = this.stepEnteredTime;
      String text = builder.append(enteredTime >= 0L ? now - enteredTime : 0L).toString();
      if (headingAvailable) {
        return new StringBuilder(text)
            .append(" headingSpeed=")
            .append(Math.round(headingSpeed))
            .toString();
      }
      return text;
    }
    ensureSideStep(step);
    String segments = "side " + sideSegmentCount() + "/2";
    String details =
        " needed="
            + ScanEnums.segmentName(neededSideSegment(step))
            + " captured="
            + capturedSideSegmentsSummary();
    if ("ready".equals(status)) {
      return segments + details + " ready";
    }
    if (!"side_dwell_incomplete".equals(status) && !"side_quality_not_stable".equals(status)) {
      if (!"side_segment_wait_second_angle_time".equals(status)
          && !"capture_cooldown".equals(status)) {
        return segments + details + " " + status;
      }
      return segments + details + " waiting second angle/time";
    }
    return segments + details + " waiting dwell";
  }

  /** Locks auto-capture for a grace period after a capture until the frame changes. */
  public final void disarmAfterCapture(String source, ScanStep capturedStep, long now) {
    ScanSession session = this.session;
    ScanStep activeStep;
    // After the last step there is no current step, so the captured one is kept for the hold and
    // the log.
    if (session.isComplete()) {
      activeStep = capturedStep;
    } else {
      activeStep = session.currentStep();
    }
    rearmStep = activeStep;
    // Sets a 1600 ms grace plus a required reframe; processAutoFrame clears both through rearm.
    rearmUntil = now + 1600L;
    rearmNeedsReframe = true;
    rearmSource = source;
    // The best-frame buffer starts empty for the next photo, and a lastLogTime of 0 lets the next
    // progress log through at once.
    bestFrameStep = null;
    bestFrameScore = -1.0F;
    bestFrameSince = -1L;
    lastLogTime = 0L;
    Log.d(
        TAG,
        new StringBuilder("auto-capture disarmed source=")
            .append(source)
            .append(" capturedStep=")
            .append(capturedStep.key)
            .append(" activeStep=")
            .append(activeStep.key)
            .append(" graceMs=1600 progressReset=true needsInvalidation=true")
            .toString());
  }

  /**
   * Must run before any segment field is read. Switching to a different side step discards the
   * previous side's saved halves.
   */
  public final void ensureSideStep(ScanStep step) {
    if (activeSideStep != step) {
      activeSideStep = step;
      frontSegmentDone = false;
      rearSegmentDone = false;
      lastSegmentTime = -1;
      capturedHeading = null;
      lastSideSegment = 0;
      frontCoverage = 0f;
      rearCoverage = 0f;
      sideProgress = null;
    }
  }

  /** Holds capture briefly while a clearly better frame may still arrive. */
  public final CaptureDecision bestFrameCapture(ScanStep step, PhotoGuidance guidance, long now) {
    String stepKey = step.key;
    float score = guidance.photoScore;
    ScanStep previousStep = bestFrameStep;
    long bestAgeMs = -1L;
    // The buffer is per step, so a new step drops any held score.
    if (previousStep != step) {
      bestFrameScore = -1.0F;
      bestFrameSince = -1L;
      bestFrameStep = step;
    }
    // The buffer window is 800 ms in mode 2 and 1200 ms otherwise. For the wide rear-right corner
    // it is 800 ms in mode 2 and 900 ms otherwise.
    int mode = this.cameraMode;
    long windowMs = 800L;
    long defaultWindowMs = mode == 2 ? 800L : 1200L;
    if (!isWideRearRight(step)) {
      windowMs = defaultWindowMs;
    } else if (this.cameraMode != 2) {
      windowMs = 900L;
    }
    float best = bestFrameScore;
    // The held best is replaced when the buffer is empty, the best is older than the window, or
    // the current score matches or beats it. A rising score is therefore ready at once.
    if (best < 0.0F || now - bestFrameSince > windowMs || score >= best) {
      bestFrameScore = score;
      bestFrameSince = now;
    }
    long since = bestFrameSince;
    if (since >= 0L) {
      bestAgeMs = now - since;
    }
    // Ready when the current score is within 0.055 of the best, or the best has been held for the
    // whole window. Example: best 0.70 held for 300 ms with current 0.62 waits, since 0.675 is
    // below 0.70; a current score of 0.65 is ready.
    if (0.055F + score >= bestFrameScore || bestAgeMs < 0L || bestAgeMs >= windowMs) {
      Log.d(
          TAG,
          "best frame buffer selected step="
              + stepKey
              + " cameraModeType="
              + ScanEnums.cameraModeName(this.cameraMode)
              + " currentScore="
              + score
              + " bestScore="
              + bestFrameScore
              + " bestAgeMs="
              + bestAgeMs
              + " requiredMs="
              + windowMs);
      return new CaptureDecision(
          true, "best_frame_ready", readinessStatus(step, "ready"), true, 1.0F, 1, 1);
    }
    Log.d(
        TAG,
        "best frame buffer waiting step="
            + stepKey
            + " cameraModeType="
            + ScanEnums.cameraModeName(this.cameraMode)
            + " currentScore="
            + score
            + " bestScore="
            + bestFrameScore
            + " bestAgeMs="
            + bestAgeMs
            + " requiredMs="
            + windowMs);
    // Progress shows how long the best has been held against the window.
    ProgressEstimate estimate = dwellProgress(bestAgeMs, windowMs);
    CaptureDecision decision =
        new CaptureDecision(
            false,
            "waiting_better_frame",
            readinessStatus(step, "waiting_better_frame"),
            estimate.active,
            estimate.fraction,
            estimate.elapsedTicks,
            estimate.targetTicks);
    logCaptureProgress(step, decision);
    return decision;
  }

  /** Normalizes the detected vehicle box and classifies framing for the current step. */
  public final VehicleFraming analyzeFraming(
      CameraFrame frame, ScanStep step, RectF vehicleRect, VehicleDetection detection) {
    DetectedObject target;
    int classId;
    // Without a detected object the class is -1, which matches none of the profile checks.
    if (detection != null && (target = detection.detectedObject) != null) {
      classId = target.classId;
    } else {
      classId = -1;
    }
    int frameWidth = frame.width;
    int frameHeight = frame.height;
    String stepKey = step.key;
    boolean locked;
    if (detection != null && detection.locked) {
      locked = true;
    } else {
      locked = false;
    }
    int persistence;
    if (detection == null) {
      persistence = 0;
    } else {
      persistence = detection.persistence;
    }
    VehicleFraming framing;
    // The pixel box is divided by the frame size and clamped into 0 to 1. A missing, empty or
    // inverted box gives the no_detection framing with profile 1.
    if (vehicleRect != null && frameWidth > 0 && frameHeight > 0 && !vehicleRect.isEmpty()) {
      float left = vehicleRect.left;
      float widthF = frameWidth;
      float normalizedLeft = FramingProfile.clamp01(left / widthF);
      float top = vehicleRect.top;
      float heightF = frameHeight;
      float normalizedTop = FramingProfile.clamp01(top / heightF);
      float normalizedRight = FramingProfile.clamp01(vehicleRect.right / widthF);
      float normalizedBottom = FramingProfile.clamp01(vehicleRect.bottom / heightF);
      RectF bounds;
      if (!(normalizedRight <= normalizedLeft) && !(normalizedBottom <= normalizedTop)) {
        bounds = new RectF(normalizedLeft, normalizedTop, normalizedRight, normalizedBottom);
      } else {
        bounds = new RectF();
      }
      if (bounds.isEmpty()) {
        framing =
            new VehicleFraming(
                false, false, false, false, false, "no_detection", null, 0.0F, 0.0F, 0.0F,
                false, 0.5F, 0.0F, 1);
      } else {
        // Step kinds here come from substrings of the step key, not from SideSteps, so a key
        // matching both side and corner text counts as both. Front and rear are tested only for
        // keys that are not corners.
        String trimmedKey = stepKey.trim();
        Locale locale = Locale.ROOT;
        String sideKey = trimmedKey.toLowerCase(locale);
        boolean sideStep;
        if (!sideKey.contains("side")
            && !sideKey.contains("sivu")
            && !sideKey.contains("left side")
            && !sideKey.contains("right side")
            && !sideKey.contains("vasen sivu")
            && !sideKey.contains("oikea sivu")) {
          sideStep = false;
        } else {
          sideStep = true;
        }
        String cornerKey = stepKey.trim().toLowerCase(locale);
        boolean cornerStep;
        if (!cornerKey.contains("front_right")
            && !cornerKey.contains("front_left")
            && !cornerKey.contains("rear_right")
            && !cornerKey.contains("rear_left")
            && !cornerKey.contains("corner")
            && !cornerKey.contains("kulma")) {
          cornerStep = false;
        } else {
          cornerStep = true;
        }
        boolean frontRearStep;
        if (!cornerStep) {
          String frontRearKey = stepKey.trim().toLowerCase(locale);
          if (frontRearKey.contains("front")
              || frontRearKey.contains("rear")
              || frontRearKey.contains("keula")
              || frontRearKey.contains("pera")
              || frontRearKey.contains("per\u00e4")) {
            frontRearStep = true;
          } else {
            frontRearStep = false;
          }
        } else {
          frontRearStep = false;
        }
        // aspect is width over height, and 0 for a box of no height.
        float width = bounds.width();
        float height = bounds.height();
        float aspect;
        if (height > 0.0F) {
          aspect = width / height;
        } else {
          aspect = 0.0F;
        }
        boolean empty = bounds.isEmpty();
        float frontRearMinWidth = 0.22F;
        int captureProfile;
        if (!empty) {
          float boxWidth = bounds.width();
          float boxHeight = bounds.height();
          float boxArea = boxWidth * boxHeight;
          float boxAspect;
          if (boxHeight > 0.0F) {
            boxAspect = boxWidth / boxHeight;
          } else {
            boxAspect = 0.0F;
          }
          // Profile 2, logged as VAN_LIKE, applies to class 2 with a tall, wide or boxy box. Class
          // 7 needs the same plus a locked, persistent, large-enough box centered low enough.
          // Class 5 needs a bus-like box. Everything else is profile 1. Example: a class 2 box of
          // 0.6 by 0.3 has aspect 2.0, counts as wide and gets profile 2.
          boolean tall = boxHeight >= 0.36F && boxArea >= 0.12F;
          boolean wide = boxWidth >= 0.56F && boxAspect >= 1.75F;
          boolean boxy = boxWidth >= 0.42F && boxHeight >= 0.34F && boxAspect >= 1.05F;
          // classId follows the detector's labels: 2 car, 5 bus, 7 truck
          if (classId != 2 || !tall && !wide && !boxy) {
            boolean truckLike =
                locked
                    && persistence >= 3
                    && boxArea >= 0.065F
                    && boxHeight >= 0.22F
                    && bounds.centerY() >= 0.24F;
            if (classId != 7 || !truckLike || !tall && !wide && !boxy) {
              boolean busLike =
                  locked
                      && persistence >= 4
                      && boxArea >= 0.1F
                      && boxHeight >= 0.26F
                      && boxHeight <= 0.78F
                      && boxAspect >= 0.7F
                      && boxAspect <= 3.8F
                      && bounds.centerY() >= 0.24F;
              if (classId != 5 || !busLike) {
                captureProfile = 1;
              } else {
                captureProfile = 2;
              }
            } else {
              captureProfile = 2;
            }
          } else {
            captureProfile = 2;
          }
        } else {
          captureProfile = 1;
        }
        boolean vanProfile = captureProfile == 2;
        // Horizontal distance of the box center from the frame middle.
        float offCenter = Math.abs(bounds.centerX() - 0.5F);
        FramingProfile profileState = this.framingState;
        float preferredY;
        // Uses the same preferred heights as preferredCenterY, but driven by
        // framingState.wideAngle rather than wideAngleMode.
        if (profileState.wideAngle) {
          if (sideStep) {
            preferredY = 0.66F;
          } else if (cornerStep) {
            preferredY = 0.62F;
          } else if (frontRearStep) {
            preferredY = 0.58F;
          } else {
            preferredY = 0.5F;
          }
        } else {
          preferredY = 0.5F;
        }
        float centerYOffset = bounds.centerY() - preferredY;
        // The edge margin is 0.012 for sides, 0.014 for corners and 0.035 otherwise, scaled down
        // for profile 2. Example: a profile-2 side step uses 0.0066.
        float edgeMargin;
        if (sideStep) {
          edgeMargin = 0.012F;
        } else if (cornerStep) {
          edgeMargin = 0.014F;
        } else {
          edgeMargin = 0.035F;
        }
        if (vanProfile) {
          if (sideStep) {
            edgeMargin *= 0.55F;
          } else if (cornerStep) {
            edgeMargin *= 0.78F;
          } else {
            edgeMargin *= 0.7F;
          }
        }
        float boundsLeft = bounds.left;
        boolean nearEdge;
        if (!(boundsLeft < edgeMargin)
            && !(bounds.top < edgeMargin)
            && !(1.0F - bounds.right < edgeMargin)
            && !(1.0F - bounds.bottom < edgeMargin)) {
          nearEdge = false;
        } else {
          nearEdge = true;
        }
        // Touching means within 0.004 of a frame edge, a stricter test than near.
        boolean touchingEdge;
        if (!(boundsLeft < 0.004F)
            && !(bounds.top < 0.004F)
            && !(1.0F - bounds.right < 0.004F)
            && !(1.0F - bounds.bottom < 0.004F)) {
          touchingEdge = false;
        } else {
          touchingEdge = true;
        }
        // Side coverage is computed only for side steps, with FramingProfile.sideCoverage applied
        // to each half.
        float sideFrontCoverage;
        if (sideStep) {
          sideFrontCoverage = FramingProfile.sideCoverage(bounds, true);
        } else {
          sideFrontCoverage = 0.0F;
        }
        float sideRearCoverage;
        if (sideStep) {
          sideRearCoverage = FramingProfile.sideCoverage(bounds, false);
        } else {
          sideRearCoverage = 0.0F;
        }
        float sideCombinedCoverage;
        if (sideStep) {
          sideCombinedCoverage = FramingProfile.clamp01(sideFrontCoverage + sideRearCoverage);
        } else {
          sideCombinedCoverage = 0.0F;
        }
        // Whole vehicle likely visible: profile 1 needs no edge within the margin, while profile 2
        // only needs the box not to touch an edge.
        boolean fullLikely;
        if (!vanProfile
            ? !nearEdge && bounds.left > edgeMargin && bounds.right < 1.0F - edgeMargin
            : !touchingEdge
                && bounds.left > 0.004F
                && bounds.right < 0.996F
                && bounds.top > 0.004F
                && bounds.bottom < 0.996F) {
          fullLikely = true;
        } else {
          fullLikely = false;
        }
        // Side framing is ok when the box does not touch an edge and is fully visible, or is
        // profile 2 with combined coverage 0.38. It must also be at least 0.44 wide (0.38 for
        // profile 2) with aspect at least 1.2 (1.05).
        boolean sideOk;
        if (sideStep
            && !touchingEdge
            && ((fullLikely || vanProfile && sideCombinedCoverage >= 0.38F)
                && width >= (!vanProfile ? 0.44F : 0.38F)
                && aspect >= (!vanProfile ? 1.2F : 1.05F))) {
          sideOk = true;
        } else {
          sideOk = false;
        }
        boolean ultraWide = profileState.ultraWide;
        // Corner and front/rear size minimums shrink for ultraWide and, less, for wideAngle in
        // framingState.
        float cornerMinWidth = ultraWide ? 0.16F : profileState.wideAngle ? 0.18F : 0.2F;
        float cornerMinHeight = !ultraWide ? profileState.wideAngle ? 0.14F : 0.16F : 0.12F;
        boolean cornerOk =
            cornerStep
                && !touchingEdge
                && offCenter <= 0.25F
                && width >= cornerMinWidth
                && height >= cornerMinHeight;
        if (ultraWide) {
          frontRearMinWidth = 0.2F;
        } else if (!profileState.wideAngle) {
          frontRearMinWidth = 0.25F;
        }
        float frontRearMinHeight = ultraWide ? 0.15F : profileState.wideAngle ? 0.17F : 0.2F;
        boolean frontRearOk =
            frontRearStep
                && fullLikely
                && offCenter <= (!vanProfile ? 0.17F : 0.2F)
                && width >= frontRearMinWidth
                && height >= frontRearMinHeight;
        // A side near an edge keeps side_split_or_landscape, and front or rear near an edge says
        // move_back. A failing corner says center_vehicle when more than 0.25 off center, else
        // show_both_sides. Otherwise the reason is ready when the side and front/rear checks pass,
        // center_vehicle for other failures, and the default for failing sides. Example: a front
        // box centered at 0.7 is 0.2 off center and gets center_vehicle.
        String reason = "side_split_or_landscape";
        if (!sideStep || !nearEdge) {
          if (frontRearStep && nearEdge) {
            reason = "move_back";
          } else if (cornerStep && !cornerOk) {
            if (!(offCenter > 0.25F)) {
              reason = "show_both_sides";
            } else {
              reason = "center_vehicle";
            }
          } else if ((!sideStep || sideOk) && (!frontRearStep || !(offCenter > 0.17F))) {
            reason = "ready";
          } else if (!sideStep) {
            reason = "center_vehicle";
          }
        }
        framing =
            new VehicleFraming(
                true, fullLikely, nearEdge, sideOk, frontRearOk, reason, bounds,
                sideFrontCoverage, sideRearCoverage, sideCombinedCoverage,
                profileState.wideAngle, preferredY, centerYOffset, captureProfile);
      }
    } else {
      framing =
          new VehicleFraming(
              false, false, false, false, false, "no_detection", null, 0.0F, 0.0F, 0.0F, false,
              0.5F, 0.0F, 1);
    }
    // Logged only when a box was found.
    boolean visible = framing.visible;
    if (visible) {
      RectF bounds = framing.bounds;
      if (bounds != null) {
        StringBuilder builder =
            new StringBuilder("vehicle framing step=")
                .append(step.key)
                .append(" visible=")
                .append(visible)
                .append(" fullLikely=")
                .append(framing.fullLikely)
                .append(" edge=")
                .append(framing.edgeClipping)
                .append(" sideOk=")
                .append(framing.sideOk)
                .append(" frontRearOk=")
                .append(framing.frontRearOk)
                .append(" reason=")
                .append(framing.reason)
                .append(" sideFrontCoverage=")
                .append(framing.sideFrontCoverage)
                .append(" sideRearCoverage=")
                .append(framing.sideRearCoverage)
                .append(" sideCombinedCoverage=")
                .append(framing.sideCombinedCoverage)
                .append(" isWideAngleMode=")
                .append(framing.wideAngle)
                .append(" preferredCenterY=")
                .append(framing.preferredCenterY)
                .append(" centerYOffset=")
                .append(framing.centerYOffset)
                .append(" captureProfile=");
        int captureProfile = framing.captureProfile;
        Log.d(
            TAG,
            builder
                .append(captureProfile != 1 ? captureProfile != 2 ? "null" : "VAN_LIKE" : "CAR")
                .append(" wideAngleReason=")
                .append(wideAngleReason)
                .append(" bounds=")
                .append(bounds)
                .toString());
      }
    }
    return framing;
  }

  public final float minGuideOverlap(ScanStep step, float centerScore, VehicleFraming framing) {
    // Minimum guide overlap, lower when centerScore is high. Without wideAngleMode, corners need
    // 0.26 (0.24 at center 0.58) and all other steps 0.48 (0.46 at center 0.66), both lowered for
    // profile 2. Wide mode has separate values for separate ultrawide and other modes, and corners
    // use the rear-right override. Example: a non-wide front step at center 0.7 for profile 2
    // gives max(0.36, 0.40) = 0.40.
    int profile = framing.captureProfile;
    boolean wide = wideAngleMode;
    float frontRearBase = 0.48F;
    float cornerBase = 0.26F;
    float sideBase = 0.36F;
    float ultraFrontRearBase = 0.24F;
    if (!wide) {
      if (isCornerStep(step)) {
        if (centerScore >= 0.58F) {
          cornerBase = 0.24F;
        }
        if (profile == 2) {
          return Math.max(0.18F, cornerBase - 0.04F);
        }
        return cornerBase;
      }
      if (centerScore >= 0.66F) {
        frontRearBase = 0.46F;
      }
      if (profile == 2) {
        return Math.max(0.36F, frontRearBase - 0.06F);
      }
      return frontRearBase;
    }
    boolean ultra = isSeparateUltrawide();
    float wideCornerBase = 0.2F;
    float ultraOtherBase = 0.3F;
    if (ultra) {
      if (SideSteps.isSideStep(step)) {
        float threshold;
        if (centerScore >= 0.54F) {
          threshold = 0.28F;
        } else {
          threshold = 0.31F;
        }
        return profile == 2 ? Math.max(0.22F, threshold - 0.04F) : threshold;
      }
      if (isCornerStep(step)) {
        float threshold =
            rearRightOverlapThreshold(step, centerScore, centerScore >= 0.48F ? 0.17F : 0.19F);
        return profile == 2 ? Math.max(0.14F, threshold - 0.03F) : threshold;
      }
      if (isFrontOrRearStep(step)) {
        // Separate-ultrawide front and rear need 0.24 when centered to at least 0.58, and 0.30
        // otherwise.
        if (!(centerScore >= 0.58F)) {
          ultraFrontRearBase = 0.3F;
        }
        if (profile == 2) {
          return Math.max(0.2F, ultraFrontRearBase - 0.04F);
        }
        return ultraFrontRearBase;
      }
      if (!(centerScore >= 0.54F)) {
        ultraOtherBase = 0.32F;
      }
      if (profile == 2) {
        return Math.max(0.24F, ultraOtherBase - 0.04F);
      }
      return ultraOtherBase;
    }
    if (SideSteps.isSideStep(step)) {
      if (!(centerScore >= 0.64F)) {
        sideBase = 0.38F;
      }
      if (profile == 2) {
        return Math.max(0.3F, sideBase - 0.04F);
      }
      return sideBase;
    }
    if (isCornerStep(step)) {
      float threshold =
          rearRightOverlapThreshold(
              step, centerScore, !(centerScore >= 0.56F) ? 0.22F : wideCornerBase);
      return profile == 2 ? Math.max(0.16F, threshold - 0.03F) : threshold;
    }
    // Wide front and rear with center 0.72 drop to 0.30, or 0.26 for profile 2. Other wide steps
    // fall through to 0.36 or 0.38.
    if (isFrontOrRearStep(step) && centerScore >= 0.72F) {
      if (profile == 2) {
        return 0.26F;
      }
      return 0.3F;
    }
    if (!(centerScore >= 0.62F)) {
      sideBase = 0.38F;
    }
    if (profile == 2) {
      return Math.max(0.3F, sideBase - 0.04F);
    }
    return sideBase;
  }

  /**
   * Guide rectangle in normalized frame coordinates. Normal mode uses fixed boxes, while wide mode
   * centers guideRect on preferredCenterY. Example: a wide corner gives width 0.74 centered at
   * 0.62 with height 0.52, so (0.13, 0.36, 0.87, 0.88).
   */
  public final RectF guideRectFor(ScanStep step) {
    if (!wideAngleMode) {
      if (SideSteps.isSideStep(step)) {
        return new RectF(0.12F, 0.34F, 0.88F, 0.62F);
      }
      if (step != ScanStep.FRONT_RIGHT
          && step != ScanStep.REAR_RIGHT
          && step != ScanStep.REAR_LEFT
          && step != ScanStep.FRONT_LEFT) {
        return new RectF(0.18F, 0.26F, 0.82F, 0.72F);
      }
      return new RectF(0.18F, 0.28F, 0.82F, 0.66F);
    }
    if (SideSteps.isSideStep(step)) {
      return guideRect(0.86F, preferredCenterY(step), 0.46F);
    }
    if (isCornerStep(step)) {
      return guideRect(0.74F, preferredCenterY(step), 0.52F);
    }
    return guideRect(0.62F, preferredCenterY(step), 0.5F);
  }

  /** Whether a first side frame already shows the whole side well enough to cover both segments. */
  public final boolean isFullSideCoverage(
      ScanStep step,
      FrameQuality quality,
      VehicleFraming framing,
      long now,
      boolean allowManual) {
    if (!SideSteps.isSideStep(step)) {
      return false;
    }
    ensureSideStep(step);
    // Only the first automatic photo of a side can count as full; manual shots and later photos
    // cannot.
    if (allowManual || sideSegmentCount() > 0) {
      return false;
    }
    float score = quality.score;
    boolean exposureOk = quality.brightness >= 0.12f && quality.brightness <= 0.94f;
    boolean blurOk = quality.blurScore >= 0.014f;
    if (!exposureOk || !blurOk) {
      return false;
    }
    long sideDwellMs = dwellMs(now);
    // The heading must be missing or centered on the side, so a turn toward one half is not taken
    // for the whole side.
    boolean segmentRedundant =
        !headingAvailable || headingSegmentNeeded(step) == 0;
    boolean vehicleVisible = framing.visible && framing.bounds != null;
    float framingRearCoverage = framing.sideRearCoverage;
    float framingFrontCoverage = framing.sideFrontCoverage;
    // Requires both halves at 0.42 or more, side-ok and fully visible framing, no duplicate, 600
    // ms of dwell and a score of 0.62. Example: front 0.5 and rear 0.45 with score 0.65 after 700
    // ms qualify.
    boolean readyForFull =
        vehicleVisible
            && framing.sideOk
            && framing.fullLikely
            && framingFrontCoverage >= 0.42f
            && framingRearCoverage >= 0.42f
            && segmentRedundant
            && !quality.duplicate
            && sideDwellMs >= 600L
            && score >= 0.62f;
    if (readyForFull) {
      Log.d(
          TAG,
          "side full coverage candidate step="
              + step.key
              + " score="
              + score
              + " dwellMs="
              + sideDwellMs
              + " frontCoverage="
              + framingFrontCoverage
              + " rearCoverage="
              + framingRearCoverage);
      return true;
    }
    return false;
  }
}
