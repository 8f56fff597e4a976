/*
 * Runnable that applies one boolean to one of several targets, chosen by the caseId given at
 * construction. Each case casts the target to the type it expects, so a mismatched pair fails with
 * ClassCastException when run. Most cases act only when the flag differs from the stored value.
 * The default case is larger: it rebuilds an import result from a JSON operation file, matches it
 * against stored items and publishes the resulting state on the view model's event bus.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.velretor.photoflowinspector.PfInspectApp;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StateUpdateRunnable implements Runnable {
    /**
     * Values 0 to 8 select their own cases; any other value takes the default import-result
     * branch.
     */
    public final int caseId;

    public final Object target;

    public final boolean flag;

    public StateUpdateRunnable(Object target, boolean flag, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        Object target = this.target;
        boolean flag = this.flag;
        switch (this.caseId) {
            case 0: {
                EmailDraft controlProcess = (EmailDraft) target;
                ListenerBinding binding = (ListenerBinding) controlProcess.binding;
                String description = AtomTypes.DESCRIPTION;
                EventSource audioSourceControl = binding.core;
                // Event 23 goes to the listeners only on a real change, so repeating the same flag
                // sends nothing.
                if (audioSourceControl.flagEnabled != flag) {
                    audioSourceControl.flagEnabled = flag;
                    audioSourceControl.listeners.sendEvent(23, new BooleanSetter(1, flag));
                    return;
                }
                return;
            }
            case 1: {
                ReminderStore proofDaysAnalytics = (ReminderStore) target;
                ProofCallback recordingProcess = (ProofCallback) proofDaysAnalytics.owner;
                if (recordingProcess.silenced != flag) {
                    recordingProcess.silenced = flag;
                    // A new silenced value triggers updateState(true); the same value is only
                    // logged.
                    recordingProcess.updateState(true);
                    return;
                }
                Log3.debug("Recorder", "Audio source silenced transitions to the same state " + flag);
                return;
            }
            case 2: {
                FlagRelay quotaInfo = (FlagRelay) target;
                // The flag is always stored, but the machine advances only when its state is 2.
                quotaInfo.machine.flag = flag;
                if (quotaInfo.machine.state == 2) {
                    quotaInfo.machine.advance();
                    return;
                }
                return;
            }
            case 3: {
                AutoScanCaptureActivity autoScanCaptureActivity = (AutoScanCaptureActivity) target;
                // The button is re-enabled whether or not the save worked. A short toast (duration
                // 0) appears only when flag is false.
                autoScanCaptureActivity.holdSteadyActive = false;
                autoScanCaptureActivity.anchorFrontButton.setEnabled(true);
                if (!flag) {
                    Toast.makeText(autoScanCaptureActivity, R.string.capture_save_failed, 0).show();
                    return;
                }
                return;
            }
            case 4: {
                ControlActivation callbackNode = (ControlActivation) target;
                if (callbackNode.active != flag) {
                    callbackNode.active = flag;
                    // On becoming active with an update pending, a ControlTask runs for the
                    // session. CaseRunnable(10) is registered on the node's executor to run after
                    // it, and the pending mark is cleared so the update is sent only once.
                    if (flag) {
                        if (callbackNode.pendingUpdate) {
                            ControlSession session = (ControlSession) callbackNode.control;
                            // getClass() is used only as a null check on the session.
                            session.getClass();
                            FutureChains.from(TaskRunner2.execute(new ControlTask(session, 1)))
                                    .addListener(new CaseRunnable(10, callbackNode), (ControlExecutor) callbackNode.executor);
                            callbackNode.pendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    // On becoming inactive, a waiting completer fails with this exception and is
                    // cleared, so it is failed at most once.
                    ControlInactiveException cameraControlClosedReason = new ControlInactiveException("The camera control has became inactive.");
                    ResultCallback2 robustCaptureCallback = (ResultCallback2) callbackNode.completer;
                    if (robustCaptureCallback != null) {
                        robustCaptureCallback.fail(cameraControlClosedReason);
                        callbackNode.completer = null;
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                RecordingController recording = (RecordingController) target;
                recording.enabled = flag;
                // A refresh happens only when enabling while the recording state is 4 or 5.
                if (flag && (recording.state == 4 || recording.state == 5)) {
                    recording.refresh(false);
                    return;
                }
                return;
            }
            case 6: {
                PfInspectApp pfInspectApp = (PfInspectApp) target;
                Object lock = ProofAnalytics.LOCK;
                // The shared lock, together with the "initialized" key, makes the first-run setup
                // happen at most once, even when several callers race.
                synchronized (lock) {
                    SharedPreferences prefs = pfInspectApp.getSharedPreferences("proof_analytics_v2", 0);

                    if (prefs.contains("initialized"))
                        return;

                    // First run: treat the install as existing if earlier capture metadata is present.
                    File[] metaDirs = new File(pfInspectApp.getFilesDir(), "proof_camera/metadata").listFiles(new FileMatcher(4));
                    // listFiles returns null when the directory is missing. A true flag forces the
                    // existing-install result even without metadata.
                    boolean existingInstall = flag || (metaDirs != null && metaDirs.length > 0);

                    // commit() writes before the lock is released, so any caller entering after
                    // that sees "initialized".
                    prefs.edit()
                            .putBoolean("initialized", true)
                            .putBoolean("capture_seen", existingInstall)
                            .putBoolean("situation_seen", existingInstall)
                            .putString("history_cohort",
                                    existingInstall ? "existing_install" : "new_install")
                            .commit();
                }
                return;
            }
            case 7: {
                ProofCameraActivity proofCameraActivity = (ProofCameraActivity) target;
                // The close button is enabled only when flag, captureInProgress and videoMode are
                // all false.
                proofCameraActivity.closeButton.setEnabled((flag || proofCameraActivity.captureInProgress || proofCameraActivity.videoMode) ? false : true);
                return;
            }
            case 8: {
                TypedHolder proofState = (TypedHolder) target;
                BillingState proofCallback2 = (BillingState) proofState.payload;
                // The finished mark is set and the timeout callback removed first, so the timeout
                // cannot act after completion. The failure action runs only when flag is false;
                // the completion action always runs.
                proofCallback2.finished = true;
                ((Handler) proofCallback2.handler).removeCallbacks((TimeoutRunnable) proofCallback2.timeout);
                if (!flag) {
                    ((ClickHandler) proofCallback2.failureAction).run();
                }
                ((ClickHandler) proofCallback2.completionAction).run();
                return;
            }
            default: {
                ImportViewModel proofGalleryViewModel = (ImportViewModel) target;
                MediaPicker importProcess = proofGalleryViewModel.storageConfig;
                importProcess.getClass();
                // The picker is reset under its own lock before anything else. When flag is false
                // nothing more happens.
                synchronized (MediaPicker.LOCK) {
                    importProcess.reset();
                }
                if (flag) {
                    int failed = 0;
                    boolean running = false;
                    int received = 0;
                    boolean incomplete = true;
                    int errorCode;
                    // These defaults are reassigned inside the try, so an exception part-way
                    // leaves whatever values were reached and sets errorCode 4.
                    try {
                        failed = 0;
                        running = true;
                        received = 0;
                        JSONObject jSONObject = new JSONObject(new String(proofGalleryViewModel.operationFile.readFully(), StandardCharsets.UTF_8));
                        proofGalleryViewModel.token = jSONObject.getString("token");
                        JSONArray jSONArray = jSONObject.getJSONArray("uris");
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            proofGalleryViewModel.uris.add(Uri.parse(jSONArray.getString(i2)));
                        }
                        if (jSONObject.has("group")) {
                            proofGalleryViewModel.group = new ImportGroup(jSONObject.getString("group"), jSONObject.getString("name"),
                                    new Date(jSONObject.getLong("created")));
                        }
                        // Keys take the form token|uri. Removing a key on a match means each
                        // requested URI is counted at most once, even if it is stored twice.
                        LinkedHashSet keys = new LinkedHashSet();
                        for (Object entry : proofGalleryViewModel.uris) {
                            Uri uri = (Uri) entry;
                            keys.add(proofGalleryViewModel.token + "|" + uri);
                        }
                        ArrayList mutableList = proofGalleryViewModel.storageConfig.listItems();
                        received = 0;
                        for (Object obj : mutableList) {
                            ImportedItem mediaItem = (ImportedItem) obj;
                            if (keys.remove(mediaItem.key)) {
                                received++;
                                // If the file had no group, the first matched item supplies it.
                                if (proofGalleryViewModel.group == null) {
                                    proofGalleryViewModel.group = new ImportGroup(mediaItem.groupId, mediaItem.groupName, mediaItem.createdAt);
                                }
                            }
                        }
                        boolean finished = jSONObject.optBoolean("finished");
                        running = !finished;
                        // A finished but stopped operation stays incomplete.
                        if (finished && !jSONObject.optBoolean("stopped")) {
                            incomplete = false;
                        }
                        failed = jSONObject.optInt("failed");
                        errorCode = jSONObject.has("error") ? ProofResultCodes.parseErrorCode(jSONObject.getString("error")) : 0;
                        // When every URI was received, the import counts as complete and not
                        // running, whatever the file says. For example, 3 URIs and 3 matches give
                        // received 3, with incomplete and running both false.
                        if (received == proofGalleryViewModel.uris.size()) {
                            incomplete = false;
                            running = false;
                        }
                    } catch (Exception e) {
                        errorCode = 4;
                    }
                    synchronized (proofGalleryViewModel) {
                        // The importing flag is cleared under the view model's own lock before the
                        // new state is published.
                        proofGalleryViewModel.importing = false;
                    }
                    // The URI count is passed for two of the counters, with zero and an empty
                    // string filling the remaining slots.
                    ImportState importState = new ImportState(false, incomplete, running, proofGalleryViewModel.uris.size(),
                            proofGalleryViewModel.uris.size(), received, failed, 0L, "", proofGalleryViewModel.group, errorCode);
                    proofGalleryViewModel.state = importState;
                    proofGalleryViewModel.eventBus.postUpdate(importState);
                    return;
                }
                return;
            }
        }
    }
}
