/*
 * Shows the review screen for one capture session: it works out the session id and name from saved
 * state first and the launch intent second, loads the session through SessionManager, and renders
 * totals, a coloured status message and one row per step with up to four thumbnails. Export
 * readiness, as computed by isReadyToExport, drives the status card, subtitle, CTA hint and label,
 * the prompt posted after creation and reminder scheduling. onResume reloads the session and
 * rebuilds the whole screen, so every render method expects loadSession to have run. In demo tour
 * mode a dimming overlay is built in code, and showTooltip places a highlight and a tip bubble
 * over target views while keeping them clear of the toolbar, system insets and the bottom action
 * card.
 */
package com.velretor.photoflowinspector.ui.review;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsLogger;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.BitFormatter;
import unnamed.ColorResolver;
import unnamed.DeferredAction;
import unnamed.PermissionChecker;
import unnamed.PreviewHelper;
import unnamed.ReminderScheduler;
import unnamed.ReviewAction;
import unnamed.SessionManager;
import unnamed.SessionReviewClickListener;
import unnamed.StepClickListener;
import unnamed.TouchScaleListener;
import unnamed.ViewCompatHelper;
import unnamed.WindowInsetsHolder;
import unnamed.WindowInsetsProvider;
import unnamed.WorkRecord;
import unnamed.AppInitializer;

/**
 * Holds the session identity and view references that render methods share; when sessionId is null
 * the screen stays in a fixed zero-count, no-session state and is never rendered from the store.
 */
public class SessionReviewActivity extends BaseActivity {

    /**
     * Used as zero wherever a per-step minimum or missing-photo count falls back because no store
     * is present.
     */
    public static final int NO_STEP = 0;

    public MaterialToolbar toolbar;
    public TextView subtitleView;
    public TextView capturedStepsTitle;
    public TextView reportCtaHint;
    public MaterialCardView bottomActions;
    public View bottomActionsContainer;

    public TextView sessionNameView;
    public TextView photoCountView;
    public TextView stepCountView;
    public MaterialCardView statusCard;
    public MaterialCardView exportValueCard;
    public TextView statusMessage;

    public TextView exportValueTitle;
    public TextView exportValueLine1;
    public TextView exportValueLine2;
    public TextView exportValueLine3;
    public TextView emptyStepsView;

    public LinearLayout stepList;
    public MaterialButton backToCaptureButton;
    public MaterialButton createReportButton;
    /**
     * The demo fields stay null until ensureDemoOverlay builds them, which happens only in demo
     * tour mode.
     */
    public FrameLayout demoOverlay;
    public View demoHighlight;
    public TextView demoTipText;
    public MaterialCardView demoCard;
    public TextView demoBadge;
    public TextView demoTitle;
    public TextView demoBody;
    public MaterialButton demoButton;

    public SessionManager sessionStore;
    /**
     * Reset at the start of every renderContent and then set to the first thumbnail inflated;
     * showTooltip compares its target to this view to choose the tip's placement and alignment.
     */
    public View firstThumbView;
    /**
     * Null means there is no session to show; otherwise it holds a trimmed, non-empty id.
     */
    public String sessionId;
    /**
     * Never null: blank values collapse to "" and are then replaced by the default name resource.
     */
    public String sessionName = "";

    /**
     * Closed in onDestroy, so it must not be used after the activity is destroyed.
     */
    public final PreviewHelper imageLoader = new PreviewHelper();

    /**
     * 0 until the first toggleDemoTour call moves it to 1; later toggles fade the overlay out
     * instead.
     */
    public int demoStage = 0;
    /**
     * Set when the delayed report prompt is posted, so at most one prompt is scheduled per
     * activity instance.
     */
    public boolean reportPromptShown = false;
    public boolean demoTourMode = false;

    /**
     * Ensures the notification permission request is made at most once per activity instance, even
     * though scheduleReminders runs on every resume.
     */
    public boolean notificationPermissionAsked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);

        setContentView(R.layout.activity_session_review);

        toolbar = findViewById(R.id.toolbar);
        subtitleView = findViewById(R.id.tvReviewSubtitle);
        capturedStepsTitle = findViewById(R.id.tvCapturedStepsTitle);
        reportCtaHint = findViewById(R.id.tvReportCtaHint);
        bottomActions = findViewById(R.id.bottomActions);
        bottomActionsContainer = findViewById(R.id.bottomActionsContainer);

        sessionNameView = findViewById(R.id.tvSessionName);
        photoCountView = findViewById(R.id.tvPhotoCount);
        stepCountView = findViewById(R.id.tvStepCount);
        statusCard = findViewById(R.id.cardStatus);
        exportValueCard = findViewById(R.id.cardExportValue);
        statusMessage = findViewById(R.id.tvStatusMessage);

        exportValueTitle = findViewById(R.id.tvExportValueTitle);
        exportValueLine1 = findViewById(R.id.tvExportValueLine1);
        exportValueLine2 = findViewById(R.id.tvExportValueLine2);
        exportValueLine3 = findViewById(R.id.tvExportValueLine3);
        emptyStepsView = findViewById(R.id.tvEmptySteps);

        stepList = findViewById(R.id.layoutStepList);
        backToCaptureButton = findViewById(R.id.btnBackToCapture);
        createReportButton = findViewById(R.id.btnCreateReport);

        View imageListener = findViewById(R.id.main);
        final View scrollListener = findViewById(R.id.reviewScroll);
        ViewCompatHelper.setInsetsListener(imageListener, new ReviewAction(this, 20, scrollListener));

        // Saved state takes priority over the intent: restored values are read first, and the
        // intent extras only fill what is still null or empty. For example, a saved name of "
        // Site A " becomes "Site A" and the intent's name is ignored.
        if (savedInstanceState != null) {
            sessionId = trimToNull(savedInstanceState.getString("state_session_id"));
            String savedSessionName = savedInstanceState.getString("state_session_name");
            sessionName = savedSessionName == null ? "" : savedSessionName.trim();
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (sessionId == null) {
                sessionId = trimToNull(intent.getStringExtra("extra_session_id"));
            }
            if (sessionName.isEmpty()) {
                String fromIntent = intent.getStringExtra("extra_session_name");
                sessionName = fromIntent == null ? "" : fromIntent.trim();
            }
            // The demo flag is not saved in the bundle, so after recreation it is read again from
            // the same launch intent.
            demoTourMode = intent.getBooleanExtra("extra_demo_tour_mode", demoTourMode);
        }

        if (sessionName.isEmpty()) {
            sessionName = getString(R.string.review_default_session_name);
        }

        // The manager is built even without a session id, so later methods test sessionId as well
        // as sessionStore before doing session work.
        sessionStore = new SessionManager(this);

        // Without an id the screen shows zero counts, the no-session message and status kind 1,
        // and it skips loadSession and renderContent; the step list stays hidden through
        // setEmptyState(true).
        if (sessionId == null) {
            sessionNameView.setText(sessionName);
            photoCountView.setText(getString(R.string.common_zero));
            stepCountView.setText(getString(R.string.common_zero));
            statusMessage.setText(R.string.review_status_no_session);
            applyStatusColors(1);
            updateSubtitleAndHints();
            setEmptyState(true);
            updateButtonStates();
            updateCtaLabel();
        } else {
            try {
                // The session must be loaded before getSessionName and renderContent read from it;
                // any exception thrown here or during rendering sends control to the load-failed
                // branch below.
                sessionStore.loadSession(sessionId);

                // A blank stored name keeps the name taken from saved state, the intent or the
                // default.
                String loadedName = trimToNull(sessionStore.getSessionName());
                if (loadedName != null) {
                    sessionName = loadedName;
                }

                renderContent();
                // The overlay is built before the deferred action is posted so that the action
                // finds it; posting defers the work until after onCreate has returned.
                ensureDemoOverlay();
                if (demoTourMode && demoOverlay != null) {
                    demoOverlay.post(new DeferredAction(this, 4));
                }
                scheduleReminders();
                updateButtonStates();
                updateCtaLabel();
            } catch (Exception e) {
                sessionNameView.setText(sessionName);
                photoCountView.setText(getString(R.string.common_zero));
                stepCountView.setText(getString(R.string.common_zero));
                statusMessage.setText(R.string.review_status_load_failed);
                applyStatusColors(1);
                updateSubtitleAndHints();
                setEmptyState(true);
                updateButtonStates();
                updateCtaLabel();

                Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            }
        }

        AnalyticsLogger.logScreen(this, "session_review");

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new SessionReviewClickListener(this, 2));
        }

        if (backToCaptureButton != null) {
            backToCaptureButton.setOnClickListener(new SessionReviewClickListener(this, 3));
        }

        if (createReportButton != null) {
            createReportButton.setOnTouchListener(new TouchScaleListener(1));
            createReportButton.setOnClickListener(new SessionReviewClickListener(this, 4));

            // The prompt is scheduled once and runs 700 ms later, only for an unexported session
            // that is ready and whose button is enabled; updateButtonStates has already run in
            // both branches above, so isEnabled reflects the current data.
            if (!reportPromptShown && createReportButton != null) {
                if (sessionStore != null && !sessionStore.isExported() && isReadyToExport() && createReportButton.isEnabled()) {
                    reportPromptShown = true;
                    createReportButton.postDelayed(new DeferredAction(this, 2), 700L);
                }
            }
        }

        // Run again after the listeners are attached; ensureDemoOverlay returns at once when the
        // overlay already exists or the tour is off.
        updateButtonStates();
        updateCtaLabel();

        ensureDemoOverlay();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so the screen shows whatever the store holds now; a failure is
        // swallowed and the previous rendering stays on screen.
        if (sessionId == null || sessionStore == null) {
            return;
        }
        try {
            sessionStore.loadSession(sessionId);

            String loadedName = trimToNull(sessionStore.getSessionName());
            if (loadedName != null) {
                sessionName = loadedName;
            }

            renderContent();
            scheduleReminders();
            updateButtonStates();
            updateCtaLabel();
        } catch (Exception ignored) {
        }
    }

    /**
     * Schedules three reminders only for a session that is loaded, unexported, has at least one
     * photo and is ready to export, and only when notifications may be posted.
     */
    public final void scheduleReminders() {
        if (sessionStore == null || sessionId == null) {
            return;
        }

        if (sessionStore.isExported()) {
            return;
        }

        if (getPhotoCount() <= 0) {
            return;
        }

        final boolean ready = isReadyToExport();
        if (!ready) {
            return;
        }

        boolean canNotify = true;
        // From API 33 a missing POST_NOTIFICATIONS grant stops scheduling; request code 1401 is
        // matched in onRequestPermissionsResult, which calls this method again once permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int granted = PermissionChecker.check(this, Manifest.permission.POST_NOTIFICATIONS);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                canNotify = false;
                if (!notificationPermissionAsked) {
                    notificationPermissionAsked = true;
                    this.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1401);
                }
            }
        }

        if (!canNotify) {
            return;
        }

        String currentSessionId = sessionId;
        String currentSessionName = sessionName;
        // Every reminder time is measured from the session's creation time, not from now, so
        // reopening the screen does not push reminders later.
        long createdAt = sessionStore.getCreatedAtMillis();

        if (sessionStore.isExported()) {
            WorkRecord workManager = WorkRecord.of(this);
            workManager.cancel(ReminderScheduler.tagFor(currentSessionId, "24h"));
            workManager.cancel(ReminderScheduler.tagFor(currentSessionId, "warning"));
            workManager.cancel(ReminderScheduler.tagFor(currentSessionId, "expired"));
            return;
        }

        long now = System.currentTimeMillis();

        // Each delay is the offset to 24, 40 and 48 hours after creation. For a session created 30
        // hours ago: delay24h = −6 h, delayWarning = 10 h, delayExpired = 18 h. Negative values
        // are passed to ReminderScheduler unchanged.
        long delay24h = (createdAt + (24L * 60L * 60L * 1000L)) - now;
        long delayWarning = (createdAt + (40L * 60L * 60L * 1000L)) - now;
        long delayExpired = (createdAt + (48L * 60L * 60L * 1000L)) - now;

        ReminderScheduler.schedule(this, currentSessionId, currentSessionName, "24h", delay24h);
        ReminderScheduler.schedule(this, currentSessionId, currentSessionName, "warning", delayWarning);
        ReminderScheduler.schedule(this, currentSessionId, currentSessionName, "expired", delayExpired);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1401 with a first result of granted reschedules; after a denial nothing is
        // scheduled, and the flag above stops the request from being made again in this instance.
        if (requestCode == 1401 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scheduleReminders();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these keys back before it looks at the intent.
        outState.putString("state_session_id", sessionId);
        outState.putString("state_session_name", sessionName);
    }

    @Override
    public final void onDestroy() {
        imageLoader.close();
        super.onDestroy();
    }

    /**
     * Chooses the report destination: demo mode always goes to the preview with the demo flag, an
     * unlocked session goes to the export result, and any other session goes to the preview.
     */
    public final void openReport() {
        if (sessionId == null || sessionStore == null) {
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // A session is unlocked by the global flag or its own key in "pf_billing"; for session id
        // "abc" the per-session key is "session_unlock_abc".
        SharedPreferences billingPrefs = getApplicationContext().getSharedPreferences("pf_billing", MODE_PRIVATE);
        boolean unlocked = billingPrefs.getBoolean("export_unlock_global", false)
                || billingPrefs.getBoolean("session_unlock_" + sessionId, false);

        Intent intent;
        if (demoTourMode) {
            intent = new Intent(this, ReportPreviewActivity.class);
            intent.putExtra("extra_session_id", sessionId);
            intent.putExtra("extra_session_name", sessionName);
            intent.putExtra("extra_demo_tour_mode", true);
        }
        else if (unlocked) {
            intent = new Intent(this, ExportResultActivity.class);
            intent.putExtra("extra_session_id", sessionId);
            intent.putExtra("extra_session_name", sessionName);
        }
        else {
            intent = new Intent(this, ReportPreviewActivity.class);
            intent.putExtra("extra_session_id", sessionId);
            intent.putExtra("extra_session_name", sessionName);
        }
        startActivity(intent);
    }

    /**
     * Rebuilds the whole screen from the store: it logs an event, fills the counters, picks a
     * status, applies colours and hints, then inflates one row per step folder. It runs from
     * onCreate and from every onResume, so the event is logged on each visit.
     */
    public final void renderContent() {
        int totalPhotoCount = getPhotoCount();
        int totalStepCount = sessionStore != null ? sessionStore.getStepCount() : 0;

        AnalyticsLogger.logEvent(
                this,
                AnalyticsLogger.params(
                        "photo_count", totalPhotoCount,
                        "step_count", totalStepCount,
                        "is_exported", sessionStore != null && sessionStore.isExported(),
                        "template_id", sessionStore != null ? sessionStore.getTemplateId() : null,
                        "template_name", sessionStore != null ? sessionStore.getTemplateName() : null
                ),
                "review_opened"
        );

        // Reset first-thumbnail anchor for tooltip targeting.
        firstThumbView = null;

        sessionNameView.setText(sessionName);
        int totalPhotos = getPhotoCount();
        int totalSteps = sessionStore != null ? sessionStore.getStepCount() : 0;

        photoCountView.setText(String.valueOf(totalPhotos));
        stepCountView.setText(String.valueOf(totalSteps));

        // A step counts toward the required totals only if it is required and its minimum, with
        // negatives clamped to 0, is above zero. For example, required minimums 2, 0 and 1 with
        // counts 2, 5 and 0 give requiredSteps 2 and requiredStepsComplete 1, which leads to
        // status 2 (missing required).
        if (totalPhotos > 0) {
            int stepsWithPhotos = 0;
            int requiredSteps = 0;
            int requiredStepsComplete = 0;
            for (int i = 0; i < totalSteps; i++) {
                int photoCount = sessionStore != null ? sessionStore.getPhotoCount(i) : 0;
                if (photoCount > 0) {
                    stepsWithPhotos++;
                }

                // With no store, required is true but minPhotos is NO_STEP, so the step is still
                // skipped.
                boolean required = sessionStore == null || sessionStore.isRequired(i);
                int minPhotos = sessionStore != null ? Math.max(0, sessionStore.getMinPhotos(i)) : NO_STEP;
                if (!required || minPhotos == 0) {
                    continue;
                }

                requiredSteps++;
                if (photoCount >= minPhotos) {
                    requiredStepsComplete++;
                }
            }

            // Status kinds passed to applyStatusColors here: 4 exported, 3 ready in any form, 2
            // required photos missing; kind 1 is used when there are no photos.
            int status;
            String statusText;
            final boolean readyForExport;

            // Branch order matters: exported wins first, then all required steps complete; when
            // there are no required steps the missing branch cannot match (0 < 0), so the result
            // depends on whether every step has a photo. For example, no required steps and 3 of 4
            // steps with photos gives the optional-remaining message.
            if (sessionStore != null && sessionStore.isExported()) {
                status = 4;
                statusText = getString(
                        R.string.review_status_exported,
                        totalPhotos,
                        requiredStepsComplete,
                        Math.max(requiredSteps, 0)
                );
                readyForExport = true;
            }
            else if (requiredSteps > 0 && requiredStepsComplete >= requiredSteps) {
                status = 3;
                statusText = getString(R.string.review_status_ready_simple);
                readyForExport = true;
            }
            else if (requiredStepsComplete < requiredSteps) {
                status = 2;
                statusText = getString(
                        R.string.review_status_missing_required,
                        totalPhotos,
                        requiredStepsComplete,
                        requiredSteps
                );
                readyForExport = false;
            }
            else if (stepsWithPhotos < totalSteps) {
                status = 3;
                statusText = getString(R.string.review_status_ready_optional_remaining, totalPhotos);
                readyForExport = true;
            }
            else {
                status = 3;
                statusText = getString(R.string.review_status_ready, totalPhotos, totalSteps);
                readyForExport = true;
            }

            statusMessage.setText(statusText);
            applyStatusColors(status);
            applyExportCardColors(readyForExport);
            updateSubtitleAndHints();
        }
        else {
            boolean readyForExport = false;
            statusMessage.setText(getString(R.string.review_status_no_photos));
            applyStatusColors(1);
            applyExportCardColors(readyForExport);
            updateSubtitleAndHints();
        }

        updateSubtitleAndHints();

        if (stepList == null) {
            return;
        }

        // Old rows are removed because every render inflates the step list again.
        stepList.removeAllViews();

        List<String> folders = null;
        if (sessionStore != null) {
            // Readiness is checked and the folder list copied while holding the store's monitor,
            // so the loop below works on a snapshot rather than the live list.
            synchronized (sessionStore) {
                sessionStore.checkSessionReady();
                folders = new ArrayList<>(sessionStore.stepFolders);
            }
        }

        // Without folders only the empty-state text shows, and no rows or thumbnails are built, so
        // firstThumbView stays null.
        if (folders == null || folders.isEmpty()) {
            setEmptyState(true);
            return;
        }

        setEmptyState(false);

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < folders.size(); i++) {
            String folderName = folders.get(i);
            // The folder's position i is also the step index used for every per-step query on the
            // store.
            int photoCount = sessionStore != null ? sessionStore.getPhotoCount(i) : 0;
            String note = sessionStore != null ? sessionStore.getNote(i) : "";
            int minPhotosPerStep = sessionStore != null ? Math.max(0, sessionStore.getMinPhotos(i)) : NO_STEP;
            // A step is optional when it is not required or has a minimum of 0. For a required
            // step with minimum 3 and 1 photo, missingPhotos = 2; an optional step always reports
            // 0 missing and counts as complete.
            boolean optional = !(sessionStore == null || sessionStore.isRequired(i)) || minPhotosPerStep == 0;
            boolean stepComplete = optional || photoCount >= minPhotosPerStep;
            int missingPhotos = optional ? NO_STEP : Math.max(0, minPhotosPerStep - photoCount);

            View item = inflater.inflate(R.layout.item_review_step, stepList, false);

            TextView indexView = item.findViewById(R.id.tvStepIndex);
            TextView labelView = item.findViewById(R.id.tvStepLabel);
            TextView photosView = item.findViewById(R.id.tvStepPhotos);
            TextView statusView = item.findViewById(R.id.tvStepStatus);
            TextView noteLabelView = item.findViewById(R.id.tvStepNoteLabel);
            TextView noteView = item.findViewById(R.id.tvStepNote);
            View noteContainer = item.findViewById(R.id.noteContainer);
            LinearLayout thumbStrip = item.findViewById(R.id.layoutThumbStrip);

            indexView.setText(getString(R.string.review_step_index, i + 1));
            // The folder name is shown only when there is no store to supply a step title.
            labelView.setText(sessionStore != null ? sessionStore.getStepTitle(i) : folderName);
            photosView.setText(getResources().getQuantityString(R.plurals.review_step_photos, photoCount, photoCount));

            if (statusView != null) {
                if (optional) {
                    statusView.setText(R.string.review_step_status_optional);
                    statusView.setBackgroundResource(R.drawable.bg_chip_neutral);
                    statusView.setTextColor(ColorResolver.getColor(this, android.R.color.white));
                }
                else if (stepComplete) {
                    statusView.setText(R.string.review_step_status_complete);
                    statusView.setBackgroundResource(R.drawable.bg_chip_success);
                    statusView.setTextColor(ColorResolver.getColor(this, android.R.color.white));
                }
                else {
                    statusView.setText(getString(R.string.review_step_status_missing, missingPhotos));
                    statusView.setBackgroundResource(R.drawable.bg_chip_soft);
                    statusView.setTextColor(ColorResolver.getColor(this, android.R.color.holo_orange_dark));
                }
            }

            // A blank note hides the container, label and text together; otherwise the trimmed
            // note is shown.
            if (noteContainer != null && noteLabelView != null && noteView != null) {
                if (note.trim().isEmpty()) {
                    noteContainer.setVisibility(View.GONE);
                    noteLabelView.setVisibility(View.GONE);
                    noteView.setVisibility(View.GONE);
                }
                else {
                    noteContainer.setVisibility(View.VISIBLE);
                    noteLabelView.setVisibility(View.VISIBLE);
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(note.trim());
                }
            }

            // Shows the first four sorted photo files, loaded at 160×160 with a placeholder icon;
            // any exception hides only this step's strip, and the other rows still build.
            thumbStrip.removeAllViews();
            try {
                if (sessionStore == null) {
                    thumbStrip.setVisibility(View.GONE);
                } else {
                    List<File> files = sessionStore.getSortedPhotoFiles(i);
                    if (files == null || files.isEmpty()) {
                        thumbStrip.setVisibility(View.GONE);
                    } else {
                        thumbStrip.setVisibility(View.VISIBLE);

                        LayoutInflater thumbInflater = LayoutInflater.from(this);
                        int thumbCount = Math.min(files.size(), 4);

                        for (int t = 0; t < thumbCount; t++) {
                            File photoFile = files.get(t);
                            View thumbView = thumbInflater.inflate(R.layout.item_review_thumb, thumbStrip, false);

                            // Only the first thumbnail inflated during this render, which belongs
                            // to the first step that has photos, becomes the tooltip anchor.
                            if (firstThumbView == null) {
                                firstThumbView = thumbView;
                            }

                            ImageView thumbImage = thumbView.findViewById(R.id.ivThumb);
                            imageLoader.load(
                                    thumbImage,
                                    photoFile,
                                    160,
                                    160,
                                    R.drawable.ic_image_24,
                                    null,
                                    null
                            );

                            // The thumbnail and the whole row both carry the step index i and are
                            // told apart by the trailing code, 0 for a thumbnail and 1 for a row.
                            thumbView.setOnClickListener(new StepClickListener(this, i, 0));

                            thumbStrip.addView(thumbView);
                        }
                    }
                }
            } catch (Exception ignored) {
                thumbStrip.setVisibility(View.GONE);
            }

            item.setOnClickListener(new StepClickListener(this, i, 1));

            stepList.addView(item);
        }
    }

    /**
     * Keeps the empty message and the step list visible one at a time: exactly one is shown.
     */
    public final void setEmptyState(boolean empty) {
        if (emptyStepsView != null) {
            emptyStepsView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (stepList != null) {
            stepList.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Create Report is enabled with a session plus either photos or an exported state, so an
     * exported session with no photos can still be opened; disabled buttons are drawn at half
     * alpha.
     */
    public final void updateButtonStates() {
        boolean hasSession = sessionId != null && sessionStore != null;

        boolean hasPhotos = getPhotoCount() > 0 || (sessionStore != null && sessionStore.isExported());

        boolean canCreateReport = hasSession && hasPhotos;

        if (createReportButton != null) {
            createReportButton.setEnabled(canCreateReport);
            createReportButton.setAlpha(canCreateReport ? 1.0f : 0.5f);
        }

        // The back-to-capture button is shown only for an editable session; otherwise it is hidden
        // and disabled.
        boolean editable = sessionStore != null && sessionStore.isEditable();
        if (backToCaptureButton != null) {
            if (editable) {
                backToCaptureButton.setVisibility(View.VISIBLE);
                backToCaptureButton.setEnabled(true);
                backToCaptureButton.setAlpha(1.0f);
                backToCaptureButton.setText(demoTourMode ? R.string.demo_tour_review_back_to_capture : R.string.review_btn_back_to_capture);
            }
            else {
                backToCaptureButton.setVisibility(View.GONE);
                backToCaptureButton.setEnabled(false);
                backToCaptureButton.setAlpha(0.5f);
                backToCaptureButton.setText(R.string.common_close);
            }
        }
    }

    /**
     * Label precedence is demo tour, then exported (open PDF), then ready versus required steps
     * still to complete.
     */
    public final void updateCtaLabel() {
        if (createReportButton == null) {
            return;
        }

        if (demoTourMode) {
            createReportButton.setText(R.string.demo_tour_review_cta);
            return;
        }

        if (sessionStore != null && sessionStore.isExported()) {
            createReportButton.setText(R.string.export_open_pdf);
            return;
        }

        boolean ready = isReadyToExport();
        if (ready) {
            createReportButton.setText(R.string.review_create_report);
        }
        else {
            createReportButton.setText(R.string.review_btn_complete_required);
        }
    }

    /**
     * Sets the subtitle, the static export-value lines, the CTA hint text and colours, and the
     * step list dimming from the same three facts: photos present, exported and ready. Each
     * hasContent test comes before sessionStore.isExported(), so the store is never dereferenced
     * when it is null.
     */
    public final void updateSubtitleAndHints() {
        if (subtitleView != null) {
            boolean hasContent = sessionStore != null && getPhotoCount() > 0;
            if (!hasContent) {
                subtitleView.setText(R.string.review_subtitle_incomplete);
            }
            else if (sessionStore.isExported()) {
                subtitleView.setText(R.string.review_subtitle_exported);
            }
            else {
                boolean ready = isReadyToExport();
                subtitleView.setText(ready ? R.string.review_subtitle_ready : R.string.review_subtitle_incomplete);
            }
        }

        if (exportValueTitle != null) {
            exportValueTitle.setText(R.string.review_export_value_title);
        }
        if (exportValueLine1 != null) {
            exportValueLine1.setText(R.string.review_export_value_line_1);
        }
        if (exportValueLine2 != null) {
            exportValueLine2.setText(R.string.review_export_value_line_2);
        }
        if (exportValueLine3 != null) {
            exportValueLine3.setText(R.string.review_export_value_line_3);
        }

        if (reportCtaHint != null) {
            boolean hasContent = sessionStore != null && getPhotoCount() > 0;
            int hintRes = R.string.review_cta_hint_incomplete;
            if (hasContent) {
                if (sessionStore.isExported()) {
                    hintRes = R.string.review_cta_hint_exported;
                }
                else {
                    boolean ready = isReadyToExport();
                    if (ready) {
                        hintRes = R.string.review_cta_hint_ready;
                    }
                }
            }
            reportCtaHint.setText(hintRes);
            reportCtaHint.setVisibility(View.VISIBLE);
        }

        if (bottomActions != null && reportCtaHint != null) {
            boolean hasContent = sessionStore != null && getPhotoCount() > 0;
            boolean ready = hasContent && !sessionStore.isExported() && isReadyToExport();
            boolean exported = sessionStore != null && sessionStore.isExported();

            // The CTA card is transparent and the hint muted only when the session is neither
            // ready nor exported; here ready already excludes exported sessions.
            int ctaBg = (!ready && !exported) ? android.R.color.transparent : R.color.review_cta_bg_soft;
            int hintColor = (!ready && !exported) ? R.color.review_cta_hint_muted : R.color.review_cta_hint;

            bottomActions.setCardBackgroundColor(ColorResolver.getColor(this, ctaBg));
            reportCtaHint.setTextColor(ColorResolver.getColor(this, hintColor));
        }

        // The step list area is dimmed to 0.74 alpha only for a ready, unexported session and
        // stays fully opaque in every other case.
        float contentAlpha = 1.0f;
        boolean hasContent = sessionStore != null && getPhotoCount() > 0;
        boolean ready = hasContent && !sessionStore.isExported() && isReadyToExport();
        if (ready) {
            contentAlpha = 0.74f;
        }
        if (capturedStepsTitle != null) {
            capturedStepsTitle.setAlpha(contentAlpha);
        }
        if (stepList != null) {
            stepList.setAlpha(contentAlpha);
        }
        if (emptyStepsView != null) {
            emptyStepsView.setAlpha(contentAlpha);
        }
    }

    /**
     * Maps a status kind through BitFormatter.toIndex to a background and foreground colour pair;
     * any index other than 1, 2 or 3 uses the neutral pair. The foreground also tints the
     * message's compound drawables.
     */
    public final void applyStatusColors(int kind) {
        if (statusCard == null || statusMessage == null) {
            return;
        }

        int bgRes;
        int fgRes;

        switch (BitFormatter.toIndex(kind)) {
            case 1 -> {
                bgRes = R.color.review_status_warning_bg;
                fgRes = R.color.review_status_warning_fg;
            }
            case 2 -> {
                bgRes = R.color.review_status_ready_bg;
                fgRes = R.color.review_status_ready_fg;
            }
            case 3 -> {
                bgRes = R.color.review_status_success_bg;
                fgRes = R.color.review_status_success_fg;
            }
            default -> {
                bgRes = R.color.review_status_neutral_bg;
                fgRes = R.color.review_status_neutral_fg;
            }
        }

        int bg = ColorResolver.getColor(this, bgRes);
        int fg = ColorResolver.getColor(this, fgRes);

        statusCard.setCardBackgroundColor(bg);
        statusMessage.setTextColor(fg);

        statusMessage.setCompoundDrawableTintList(ColorStateList.valueOf(fg));
    }

    /**
     * Switches the export-value card between its full and muted palettes for background, stroke,
     * title and body lines.
     */
    public final void applyExportCardColors(boolean ready) {
        if (exportValueCard == null) {
            return;
        }

        int bg = ColorResolver.getColor(this, ready ? R.color.review_value_bg : R.color.review_value_bg_muted);
        int stroke = ColorResolver.getColor(this, ready ? R.color.review_value_stroke : R.color.review_value_stroke_muted);
        int title = ColorResolver.getColor(this, ready ? R.color.review_value_title : R.color.review_value_title_muted);
        int body = ColorResolver.getColor(this, ready ? R.color.review_value_body : R.color.review_value_body_muted);

        exportValueCard.setCardBackgroundColor(bg);
        exportValueCard.setStrokeColor(stroke);

        if (exportValueTitle != null) {
            exportValueTitle.setTextColor(title);
        }
        if (exportValueLine1 != null) {
            exportValueLine1.setTextColor(body);
        }
        if (exportValueLine2 != null) {
            exportValueLine2.setTextColor(body);
        }
        if (exportValueLine3 != null) {
            exportValueLine3.setTextColor(body);
        }
    }

    /**
     * Returns 0 when there is no store, so callers can compare it against zero without a null
     * check.
     */
    public final int getPhotoCount() {
        return sessionStore != null ? sessionStore.getTotalPhotoCount() : 0;
    }

    /**
     * In demo mode any photo is enough. Otherwise every step that is required with a minimum above
     * 0 must reach that minimum; if no such step exists, any photo is enough. For example,
     * required minimums 2 and 1 with counts 2 and 0 return false at the second step. Exported
     * state is not considered here, and callers test it separately.
     */
    public final boolean isReadyToExport() {
        if (demoTourMode) {
            return getPhotoCount() > 0;
        }

        if (sessionStore == null) {
            return false;
        }

        int totalSteps = sessionStore.getStepCount();
        boolean hasRequiredProgress = false;

        for (int i = 0; i < totalSteps; i++) {
            boolean required = sessionStore.isRequired(i);
            int minPhotos = Math.max(0, sessionStore.getMinPhotos(i));
            if (!required || minPhotos == 0) {
                continue;
            }

            hasRequiredProgress = true;
            if (sessionStore.getPhotoCount(i) < minPhotos) {
                return false;
            }
        }

        return hasRequiredProgress || getPhotoCount() > 0;
    }

    /**
     * Uses the same required-step filter as isReadyToExport and returns the first step below its
     * minimum, or −1 when none is short or there is no store.
     */
    public final int findFirstIncompleteStep() {
        if (sessionStore == null) {
            return -1;
        }

        int totalSteps = sessionStore.getStepCount();
        for (int i = 0; i < totalSteps; i++) {
            boolean required = sessionStore.isRequired(i);
            int minPhotos = Math.max(0, sessionStore.getMinPhotos(i));
            if (!required || minPhotos == 0) {
                continue;
            }
            int count = sessionStore.getPhotoCount(i);
            if (count < minPhotos) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reopens capture at the first short step; when nothing is missing it behaves like
     * leaveReview. CLEAR_TOP with SINGLE_TOP reuses an existing CaptureActivity in the task
     * instead of stacking a new one, and this screen then finishes.
     */
    public final void resumeCaptureAtStep() {
        int startStep = findFirstIncompleteStep();
        if (startStep < 0) {
            leaveReview();
            return;
        }

        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("extra_session_id", sessionId);
        intent.putExtra("extra_session_name", sessionName);
        intent.putExtra("extra_demo_tour_mode", demoTourMode);
        intent.putExtra("extra_step_index", startStep);
        intent.putExtra("extra_demo_tour_mode", demoTourMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * An exported session returns to MainActivity, a missing id just finishes, and any other
     * session goes back to capture without a step index.
     */
    public final void leaveReview() {
        if (sessionStore != null && sessionStore.isExported()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }

        if (sessionId == null) {
            finish();
            return;
        }

        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("extra_session_id", sessionId);
        intent.putExtra("extra_session_name", sessionName);
        intent.putExtra("extra_demo_tour_mode", demoTourMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Converts dp to pixels with rounding; for example dp(12) at density 2.75 is 33 px.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns null for null or whitespace-only input and the trimmed text otherwise, so "  "
     * becomes null and " a " becomes "a".
     */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * Builds the demo overlay once, only in tour mode, and only when the root view is a ViewGroup.
     * The overlay is added last so it draws above the content, starts hidden and is clickable, so
     * its listener takes taps instead of the views beneath.
     */
    public final void ensureDemoOverlay() {
        if (!demoTourMode || demoOverlay != null) {
            return;
        }

        View root = findViewById(R.id.main);
        if (!(root instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) root;

        FrameLayout overlay = new FrameLayout(this);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(0x7A000000);
        overlay.setVisibility(View.GONE);
        overlay.setClickable(true);
        overlay.setFocusable(true);

        View highlight = new View(this);
        // This 72dp size is only a starting value; showTooltip resizes and moves the highlight
        // around each target.
        FrameLayout.LayoutParams highlightParams = new FrameLayout.LayoutParams(dp(72), dp(72));
        highlight.setLayoutParams(highlightParams);
        highlight.setBackgroundResource(R.drawable.bg_demo_target_highlight);
        highlight.setVisibility(View.GONE);
        overlay.addView(highlight);

        TextView tipText = new TextView(this);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipText.setLayoutParams(tipParams);
        tipText.setBackgroundResource(R.drawable.bg_capture_chip_dark);
        tipText.setPadding(dp(12), dp(8), dp(12), dp(8));
        tipText.setTextColor(0xFFFFFFFF);
        tipText.setTextSize(15f);
        tipText.setTypeface(tipText.getTypeface(), Typeface.BOLD);
        tipText.setVisibility(View.GONE);
        overlay.addView(tipText);

        // The explanatory card sits 120dp from the top with 20dp side margins inside the overlay.
        MaterialCardView card = new MaterialCardView(this);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.leftMargin = dp(20);
        cardParams.rightMargin = dp(20);
        cardParams.topMargin = dp(120);
        card.setLayoutParams(cardParams);
        card.setCardBackgroundColor(0xF0131A22);
        card.setRadius(dp(24));
        card.setCardElevation(dp(24));
        card.setStrokeColor(0x33FFFFFF);
        card.setStrokeWidth(dp(1));
        card.setUseCompatPadding(true);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(20), dp(20), dp(20), dp(20));
        card.addView(content);

        TextView badge = new TextView(this);
        badge.setBackgroundResource(R.drawable.bg_chip_success);
        badge.setPadding(dp(10), dp(4), dp(10), dp(4));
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
        titleParams.topMargin = dp(12);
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
        bodyParams.topMargin = dp(10);
        body.setLayoutParams(bodyParams);
        body.setTextColor(0xF2FFFFFF);
        body.setTextSize(16f);
        body.setLineSpacing(0f, 1.12f);
        content.addView(body);

        MaterialButton button = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonParams.topMargin = dp(16);
        button.setLayoutParams(buttonParams);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setTextColor(0xFFFFFFFF);
        button.setStrokeColor(ColorStateList.valueOf(0x44FFFFFF));
        button.setCornerRadius(dp(14));
        content.addView(button);

        overlay.addView(card);
        // References are stored only after the views are attached, so a non-null demoOverlay
        // always means the whole overlay tree exists.
        parent.addView(overlay);

        demoOverlay = overlay;
        demoHighlight = highlight;
        demoTipText = tipText;
        demoCard = card;
        demoBadge = badge;
        demoTitle = title;
        demoBody = body;
        demoButton = button;

        // Taps on the dimmed background and on the card button go to the same listener class with
        // codes 0 and 1.
        overlay.setOnClickListener(new SessionReviewClickListener(this, 0));

        button.setOnClickListener(new SessionReviewClickListener(this, 1));
    }

    /**
     * The first call in tour mode moves demoStage from 0 to 1 and posts the deferred tour step
     * again; every later call fades the overlay to alpha 0 over 180 ms and then runs the deferred
     * action with code 0.
     */
    public final void toggleDemoTour() {
        if (demoOverlay == null || !demoTourMode) {
            return;
        }

        if (demoStage == 0) {
            demoStage = 1;
            ensureDemoOverlay();

            if (demoTourMode && demoOverlay != null) {
                demoOverlay.post(new DeferredAction(this, 4));
            }
            return;
        }

        demoOverlay.animate()
                .alpha(0f)
                .setDuration(180)
                .withEndAction(new DeferredAction(this, 0))
                .start();
    }

    /**
     * Returns the smallest top offset for the tip, in overlay coordinates: at least 24dp, below
     * the top system inset plus the gap, and below the toolbar's bottom plus the gap. For example,
     * a toolbar bottom at 200 px and a 33 px gap give 233. It reads demoOverlay, so it is only
     * called once the overlay exists.
     */
    public final int computeSafeTop(int gapPx) {
        int minTopPx = dp(24);

        View insetsView = findViewById(R.id.main);
        WindowInsetsHolder insetsHolder = WindowInsetsProvider.get(insetsView);
        if (insetsHolder != null) {
            int statusTop = insetsHolder.compat.getInsets(7).top;
            minTopPx = Math.max(minTopPx, statusTop + gapPx);
        }

        if (toolbar != null) {
            int[] overlayLocation = new int[2];
            int[] toolbarLocation = new int[2];
            demoOverlay.getLocationOnScreen(overlayLocation);
            toolbar.getLocationOnScreen(toolbarLocation);
            int toolbarTop = toolbarLocation[1] - overlayLocation[1];
            int toolbarBottom = toolbarTop + toolbar.getHeight();
            minTopPx = Math.max(minTopPx, toolbarBottom + gapPx);
        }
        return minTopPx;
    }

    /**
     * Positions the highlight and tip bubble relative to target in overlay coordinates, using both
     * views' screen positions, so both views must already be laid out.
     */
    public final void showTooltip(View target, String tipText) {
        if (demoOverlay == null || demoHighlight == null || demoTipText == null) {
            return;
        }

        int[] overlayLocation = new int[2];
        int[] targetLocation = new int[2];
        demoOverlay.getLocationOnScreen(overlayLocation);
        target.getLocationOnScreen(targetLocation);

        int targetLeft = targetLocation[0] - overlayLocation[0];
        int targetTop = targetLocation[1] - overlayLocation[1];
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();

        FrameLayout.LayoutParams highlightParams = (FrameLayout.LayoutParams) demoHighlight.getLayoutParams();
        int pad = dp(10);
        // The highlight extends 10dp beyond every side of the target; at density 2 a 100×50 target
        // at (40, 300) gives a 140×90 highlight at (20, 280).
        highlightParams.width = targetWidth + pad * 2;
        highlightParams.height = targetHeight + pad * 2;
        highlightParams.leftMargin = targetLeft - pad;
        highlightParams.topMargin = targetTop - pad;
        demoHighlight.setLayoutParams(highlightParams);
        demoHighlight.setVisibility(View.VISIBLE);

        demoTipText.setText(tipText);
        // The tip is measured against the overlay's bounds before placement so that its width and
        // height are known for the fit checks below.
        demoTipText.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(demoOverlay.getWidth(), android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(demoOverlay.getHeight(), android.view.View.MeasureSpec.AT_MOST)
        );

        int tipWidth = demoTipText.getMeasuredWidth();
        int tipHeight = demoTipText.getMeasuredHeight();
        int gapPx = dp(12);
        int sidePaddingPx = dp(16);
        int safeTopPx = computeSafeTop(dp(12));
        // The lower bound starts 12dp above the overlay bottom, is raised above the bottom system
        // inset and then above the bottom action card, so the tip never covers the report button.
        int safeBottomPx = demoOverlay != null ? demoOverlay.getHeight() - dp(12) : 0;

        View insetsView = findViewById(R.id.main);
        WindowInsetsHolder insetsHolder = WindowInsetsProvider.get(insetsView);
        if (insetsHolder != null && demoOverlay != null) {
            int navBarsBottom = insetsHolder.compat.getInsets(7).bottom;
            safeBottomPx = Math.min(safeBottomPx, demoOverlay.getHeight() - navBarsBottom - dp(12));
        }

        View anchorBottomAction = bottomActions != null ? bottomActions : bottomActionsContainer;
        if (anchorBottomAction != null && demoOverlay != null) {
            int[] bOverlayLocation = new int[2];
            int[] bActionLocation = new int[2];
            demoOverlay.getLocationOnScreen(bOverlayLocation);
            anchorBottomAction.getLocationOnScreen(bActionLocation);

            int visualTop = bActionLocation[1] - bOverlayLocation[1];
            safeBottomPx = Math.min(safeBottomPx, visualTop - dp(12));
        }

        safeTopPx = computeSafeTop(dp(12));

        // The usable band is kept at least 48dp tall even if the bottom bound falls above the top
        // bound.
        int safeTipBottomLimit = Math.max(safeTopPx + dp(48), safeBottomPx);

        // Above placement is preferred for the first thumbnail or for a target whose bottom lies
        // within 56dp of the limit; below placement is preferred otherwise.
        boolean firstThumbStep = (target == firstThumbView) || ((targetTop + targetHeight) >= safeTipBottomLimit - dp(56));

        int aboveTop = targetTop - tipHeight - gapPx;
        int belowTop = targetTop + targetHeight + gapPx;
        boolean canFitTop = aboveTop >= safeTopPx;
        boolean canFitBelow = belowTop + tipHeight <= safeTipBottomLimit;

        // The preferred side is tried first, then the other side, and finally the tip is clamped
        // into the band. For example, with safeTop 233, limit 1500, tip height 100 and aboveTop
        // 150, neither side fits, clampedBottom = 1400 and tipTop = max(233, min(150, 1400)) =
        // 233.
        int tipTop;
        if (firstThumbStep && canFitTop) {
            tipTop = aboveTop;
        }
        else if (!firstThumbStep && canFitBelow) {
            tipTop = belowTop;
        }
        else if (canFitTop) {
            tipTop = aboveTop;
        }
        else if (canFitBelow) {
            tipTop = belowTop;
        }
        else {
            int clampedBottom = Math.max(safeTopPx, safeTipBottomLimit - tipHeight);
            tipTop = Math.max(safeTopPx, Math.min(aboveTop, clampedBottom));
        }

        // The tip is left-aligned to the first thumbnail and centred on other targets, then
        // clamped within 16dp side padding. With overlay width 1080, tip width 400 and padding 32,
        // a target at left 900 with width 100 gives an anchor of 750, clamped to 648.
        int anchorLeft = targetLeft;
        if (target != firstThumbView) {
            anchorLeft = targetLeft + ((targetWidth - tipWidth) / 2);
        }
        int minLeft = sidePaddingPx;
        int maxLeft = Math.max(minLeft, demoOverlay.getWidth() - tipWidth - sidePaddingPx);
        int tipLeft = Math.max(minLeft, Math.min(anchorLeft, maxLeft));

        FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) demoTipText.getLayoutParams();
        tipParams.leftMargin = tipLeft;
        tipParams.topMargin = tipTop;
        demoTipText.setLayoutParams(tipParams);
        demoTipText.setVisibility(View.VISIBLE);
        // The tip starts transparent and 6dp lower, any running animation is cancelled, and it
        // then rises into place over 220 ms, so repeated calls restart cleanly.
        demoTipText.setAlpha(0f);
        demoTipText.setTranslationY(dp(6));
        demoTipText.animate().cancel();
        demoTipText.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(220)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}
