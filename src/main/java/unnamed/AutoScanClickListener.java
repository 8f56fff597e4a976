/*
 * Turns taps on the auto-scan capture screen into steps of the AutoScanCaptureActivity. The mode
 * fixed at construction picks the branch. Mode 0 requests exit. Mode 1 and every other value each
 * switch on the code that BitFormatter.phaseCode returns for the activity's scanPhase, with
 * different actions per code. The listener reads and writes the activity's fields directly, such
 * as scanPhase, currentTargetIndex, roofPhotoCount and the in-flight flags, so it shares that
 * state with the activity's own methods.
 */
package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

public final class AutoScanClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoScanCaptureActivity activity;

    /**
     * i is stored unchecked as mode, so any value other than 0 or 1 takes the default branch.
     */
    public AutoScanClickListener(AutoScanCaptureActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoScanCaptureActivity autoScanCaptureActivity = this.activity;
        switch (mode) {
            case 0:
                int i2 = AutoScanCaptureActivity.INITIAL_PHASE;
                // The string toolbar is passed as the source of the exit request.
                autoScanCaptureActivity.requestExit("toolbar");
                return;
            case 1:
                // Mode 1 acts per phase code; a code outside 0 to 6 does nothing.
                switch (BitFormatter.phaseCode(autoScanCaptureActivity.scanPhase)) {
                    case 0:
                        // Code 0 anchors the front heading only while auto-scan is off; otherwise
                        // the tap is ignored.
                        if (!autoScanCaptureActivity.autoScanActive) {
                            autoScanCaptureActivity.anchorFrontHeading();
                            return;
                        }
                        return;
                    case 1:
                        TemplateProfile templateProfile = autoScanCaptureActivity.templateProfile;
                        // An enabled template profile routes through startInteriorOrRoof(false);
                        // with no profile or a disabled one, the interior phase starts directly.
                        if (templateProfile != null && ((TemplateOptions) templateProfile.options).enabled) {
                            autoScanCaptureActivity.startInteriorOrRoof(false);
                            return;
                        } else {
                            autoScanCaptureActivity.startInteriorPhase();
                            return;
                        }
                    case 2:
                        // With at least one roof photo the interior phase starts; with none, a
                        // hold-steady capture begins.
                        if (autoScanCaptureActivity.roofPhotoCount > 0) {
                            autoScanCaptureActivity.startInteriorPhase();
                            return;
                        } else {
                            autoScanCaptureActivity.beginHoldSteady();
                            return;
                        }
                    case 3:
                        autoScanCaptureActivity.beginHoldSteady();
                        return;
                    case 4:
                        // Code 4 enters damage capture: scanPhase becomes 6, damage is marked in
                        // progress with detail required and hold-steady off, and only then is the
                        // damage phase shown.
                        autoScanCaptureActivity.scanPhase = 6;
                        autoScanCaptureActivity.damageInProgress = true;
                        autoScanCaptureActivity.requireDamageDetail(true);
                        autoScanCaptureActivity.holdSteadyActive = false;
                        autoScanCaptureActivity.showDamagePhase();
                        return;
                    case 5:
                        autoScanCaptureActivity.beginHoldSteady();
                        return;
                    case 6:
                        autoScanCaptureActivity.finishSession();
                        return;
                    default:
                        return;
                }
            default:
                // Other modes act per phase code; code 1 and any code not listed fall to default,
                // which logs a fallback and closes the screen.
                switch (BitFormatter.phaseCode(autoScanCaptureActivity.scanPhase)) {
                    case 0:
                        if (!autoScanCaptureActivity.autoScanActive) {
                            autoScanCaptureActivity.anchorFrontHeading();
                            return;
                        }
                        // A tap during a running capture or save is dropped, so a second capture
                        // cannot start meanwhile.
                        if (autoScanCaptureActivity.captureInFlight || autoScanCaptureActivity.saveInFlight) {
                            return;
                        }
                        if (autoScanCaptureActivity.coordinator != null) {
                            // An unparseable last step key falls back to FRONT.
                            ScanStep parseTargetKey = AutoScanCaptureActivity.parseTargetKey(autoScanCaptureActivity.lastStepKey);
                            if (parseTargetKey == null) {
                                parseTargetKey = ScanStep.FRONT;
                            }
                            // For a non-exterior step only the hold-steady texts change, and
                            // captureInFlight stays unset.
                            if (!parseTargetKey.isExteriorStep()) {
                                autoScanCaptureActivity.guidanceText.setText(R.string.ai_scan_guidance_hold_steady);
                                autoScanCaptureActivity.instructionText.setText(R.string.ai_scan_hold_steady_subtitle);
                                return;
                            }
                            // captureInFlight is set first, so later taps stop at the in-flight
                            // check above.
                            autoScanCaptureActivity.captureInFlight = true;
                            autoScanCaptureActivity.manualFallbackButton.setEnabled(false);
                            autoScanCaptureActivity.manualFallbackButton.setText(R.string.ai_scan_manual_fallback);
                            autoScanCaptureActivity.hideProgress();
                            autoScanCaptureActivity.guidanceText.setText(R.string.ai_scan_guidance_hold_steady);
                            autoScanCaptureActivity.instructionText.setText(R.string.ai_scan_hold_steady_subtitle);
                            String str = parseTargetKey.key;
                            ProofShareHelper proofShareHelper = autoScanCaptureActivity.targetNamer;
                            // Without a targetNamer, the raw key is logged as the step name.
                            String string = proofShareHelper != null ? proofShareHelper.context.getString(parseTargetKey.labelRes) : str;
                            TemplateProfile templateProfile2 = autoScanCaptureActivity.templateProfile;
                            // A missing profile or template id is logged as an empty string.
                            String str2 = "";
                            if (templateProfile2 != null) {
                                String str3 = templateProfile2.templateId;
                                if (str3 != null) {
                                    str2 = str3;
                                }
                            }
                            AnalyticsLogger.logEvent(autoScanCaptureActivity, AnalyticsLogger.params("step_key", str, "step_name", string, "template_id", str2), "ai_scan_manual_capture_tapped");
                            return;
                        }
                        return;
                    case 2:
                        // roofPhotoCount 0 calls startInteriorOrRoof(true), 1 starts another
                        // hold-steady capture, and 2 or more moves to the interior phase.
                        int i3 = autoScanCaptureActivity.roofPhotoCount;
                        if (i3 == 0) {
                            autoScanCaptureActivity.startInteriorOrRoof(true);
                            return;
                        } else if (i3 < 2) {
                            autoScanCaptureActivity.beginHoldSteady();
                            return;
                        } else {
                            autoScanCaptureActivity.startInteriorPhase();
                            return;
                        }
                    case 3:
                        // Acts only when scanPhase is exactly 4 and currentTargetIndex is still
                        // inside the target list, which keeps get() in range.
                        if (autoScanCaptureActivity.scanPhase == 4 && autoScanCaptureActivity.currentTargetIndex < autoScanCaptureActivity.getTargetList().size()) {
                            ScanStep scanStep = (ScanStep) autoScanCaptureActivity.getTargetList().get(autoScanCaptureActivity.currentTargetIndex);
                            // Only ROOF and EQUIPMENT_HANDOVER targets can be skipped by this tap;
                            // others ignore it.
                            if (scanStep == ScanStep.ROOF || scanStep == ScanStep.EQUIPMENT_HANDOVER) {
                                // Skip: advance the index, clear hold-steady and step state, and
                                // restart the hold timer at now.
                                autoScanCaptureActivity.currentTargetIndex++;
                                autoScanCaptureActivity.holdSteadyActive = false;
                                autoScanCaptureActivity.resetStepState();
                                autoScanCaptureActivity.holdStartMillis = System.currentTimeMillis();
                                // Past the last target the next phase starts; otherwise the next
                                // target is shown. For example, with 5 targets, index 4 becomes 5
                                // and the phase advances.
                                if (autoScanCaptureActivity.currentTargetIndex >= autoScanCaptureActivity.getTargetList().size()) {
                                    autoScanCaptureActivity.advanceToNextPhase();
                                    return;
                                } else {
                                    autoScanCaptureActivity.showManualTarget();
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    case 4:
                    case 5:
                        // Codes 4 and 5: unless damage capture is under way, damage detail stops
                        // being required; review is then shown.
                        if (!autoScanCaptureActivity.damageInProgress) {
                            autoScanCaptureActivity.requireDamageDetail(false);
                        }
                        autoScanCaptureActivity.showReviewReady();
                        return;
                    case 6:
                        autoScanCaptureActivity.finishSession();
                        return;
                    default:
                        AnalyticsLogger.logEvent(autoScanCaptureActivity, AnalyticsLogger.params("trigger", "auto_scan_screen"), "auto_scan_manual_fallback");
                        autoScanCaptureActivity.finish();
                        return;
                }
        }
    }
}
