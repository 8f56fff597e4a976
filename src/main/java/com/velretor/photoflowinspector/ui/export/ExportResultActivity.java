/*
 * Shows the result of exporting one photo session and runs the export when no finished files are
 * found. In onCreate the session id and name are read from the intent, then the "pf_billing"
 * preferences are checked for an unlock, and a locked session is sent to BillingActivity. For an
 * unlocked session, the newest folder under files/sessions/<id>/exports is scanned for a PDF and a
 * ZIP; if either has content it is shown, otherwise startExport loads the session and submits an
 * ExportTask to the coordinator's executor. activeCancelToken, exportSummary and startTimeMillis
 * are shared by the export, progress, failure and share paths, and onDestroy cancels the token and
 * shuts the executor down.
 */
package com.velretor.photoflowinspector.ui.export;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.billing.BillingActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import unnamed.ActivityCallbackListener;
import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.AtomicFlag;
import unnamed.BaseActivity;
import unnamed.ExecutorHolder;
import unnamed.ExportActionListener;
import unnamed.ExportClickListener;
import unnamed.ExportResultClickListener;
import unnamed.ExportSummary;
import unnamed.ExportTask;
import unnamed.FileUriProvider;
import unnamed.ProofCameraHelper;
import unnamed.ReminderStore;
import unnamed.SessionManager;
import unnamed.TaskCallback;
import unnamed.ValueHolder;
import unnamed.ViewCacheMap;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;

public class ExportResultActivity extends BaseActivity {

    public static final int STATE_NONE = 0;

    /**
     * Validation address put into the details text whenever a ZIP with content is shown, and into
     * every share text built by buildShareText.
     */
    private static final String VALIDATE_URL = "https://verify.example/validate";

    public MaterialToolbar toolbar;
    /**
     * Created in onCreate; its executorHolder runs the export in startExport and is shut down in
     * onDestroy.
     */
    public ProofCameraHelper coordinator;
    /**
     * Handle returned by the executor's submit; setting its flag to true asks that export to stop.
     * It is cancelled before a new start and on destroy, and set to null without cancelling once a
     * result or failure is shown.
     */
    public AtomicFlag activeCancelToken;

    public View appBar;
    public View bottomActions;
    public TextView titleView;
    public TextView messageView;
    public TextView detailsView;
    public TextView progressPercentView;
    public LinearProgressIndicator progressBar;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public MaterialButton validationButton;

    /**
     * Null when the extra is missing or blank; a null id sends both onCreate and startExport
     * straight to showFailure.
     */
    public String sessionId;
    /**
     * Never null: it stays empty when the extra is absent, and is used for the toolbar subtitle
     * and the share subject.
     */
    public String sessionName = "";

    public String templateId;
    public String templateName;

    /**
     * Filled by startExport from the loaded session and reported as analytics keys.
     */
    public int photoCount = 0;
    public int notesCount = 0;

    /**
     * Zero means no export start was recorded, which makes showFailure report a duration of 0.
     */
    public long startTimeMillis = 0L;
    /**
     * Null means no summary is known, so buildShareText falls back to the generic body; each start
     * and each shown result resets it to null.
     */
    public ExportSummary exportSummary;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInitializer.initialize(this);

        setContentView(R.layout.activity_export_result);

        // Any of these lookups may return null, so every later use of a view is guarded by a null
        // check.
        appBar = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        bottomActions = findViewById(R.id.bottomActionsContainer);

        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMessage);
        detailsView = findViewById(R.id.tvDetails);
        progressPercentView = findViewById(R.id.tvProgressPercent);
        progressBar = findViewById(R.id.progressBar);
        primaryButton = findViewById(R.id.btnPrimary);
        secondaryButton = findViewById(R.id.btnSecondary);
        validationButton = findViewById(R.id.btnValidation);

        // The listener gets this activity, and the insets request makes it run for the window
        // insets the root already has.
        View root = findViewById(R.id.main);
        if (root != null) {
            ActivityCallbackListener insetsListener = new ActivityCallbackListener(this);
            WeakHashMap viewMap = ViewCacheMap.viewMap;
            ViewCompatHelper.setInsetsListener(root, insetsListener);
            ViewInsetsRequester.requestApplyInsets(root);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A missing or whitespace-only id becomes null, so " s1 " gives "s1" while "  " gives
            // null.
            String incomingSessionId = intent.getStringExtra("extra_session_id");
            String trimmedSessionId;
            if (incomingSessionId == null || (trimmedSessionId = incomingSessionId.trim()).isEmpty()) {
                trimmedSessionId = null;
            }
            sessionId = trimmedSessionId;

            String incomingSessionName = intent.getStringExtra("extra_session_name");
            if (incomingSessionName != null) {
                sessionName = incomingSessionName.trim();
            }
        }

        if (toolbar != null) {
            // Navigation uses the same listener and code 4 as the close-labelled secondary button.
            toolbar.setNavigationOnClickListener(new ExportResultClickListener(this, 4));
            if (!sessionName.trim().isEmpty()) {
                toolbar.setSubtitle(sessionName);
            }
        }

        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new ExportResultClickListener(this, 4));
        }

        // The validation button stays hidden until a result with a ZIP that has content is shown.
        hideValidationButton();

        AnalyticsLogger.logScreen(this, "export_result");

        // Created before the session check so that onDestroy can shut its executor down even when
        // the screen ends in failure.
        coordinator = new ProofCameraHelper(this);

        // Without a session id there is nothing to check or export, so the failure state is shown
        // and onCreate ends here.
        if (sessionId == null) {
            showFailure(new IllegalStateException(getString(R.string.export_error_missing_session_id)));
            return;
        }

        // Billing gate before starting export
        boolean unlocked = false;
        // Export is allowed when the global unlock flag or the per-session key
        // "session_unlock_<id>" is true. Any exception while reading the preferences leaves
        // unlocked false, which leads to the billing screen.
        try {
            SharedPreferences sp = getApplicationContext().getSharedPreferences("pf_billing", Context.MODE_PRIVATE);
            if (sp.getBoolean("export_unlock_global", false) || sp.getBoolean("session_unlock_" + sessionId, false)) {
                unlocked = true;
            }
        } catch (Exception ignore) {
        }
        // A locked session passes its id and name to BillingActivity. This activity then finishes
        // and returns, so no export starts and the back stack does not lead here.
        if (!unlocked) {
            Intent billingIntent = new Intent(this, BillingActivity.class);
            billingIntent.putExtra("extra_session_id", sessionId);
            billingIntent.putExtra("extra_session_name", sessionName);
            startActivity(billingIntent);
            finish();
            return;
        }

        // Check if export already exists in session dir
        java.io.File sessionDir = new java.io.File(new java.io.File(getFilesDir(), "sessions"), sessionId);
        java.io.File exportsDir = new java.io.File(sessionDir, "exports");
        java.io.File newestDir = null;
        long newest = Long.MIN_VALUE;
        // The exports subdirectory with the greatest lastModified is picked; plain files are
        // skipped, and on a tie the first one listed wins. Starting from Long.MIN_VALUE lets even
        // a folder reporting time 0 be chosen.
        if (exportsDir.exists() && exportsDir.isDirectory()) {
            java.io.File[] versions = exportsDir.listFiles();
            if (versions != null) {
                for (java.io.File d : versions) {
                    if (d == null || !d.isDirectory()) continue;
                    long ts = d.lastModified();
                    if (ts > newest) {
                        newest = ts;
                        newestDir = d;
                    }
                }
            }
        }
        java.io.File foundPdf = null;
        java.io.File foundZip = null;
        if (newestDir != null) {
            // Extensions are matched case-insensitively, so "Report.PDF" counts; if there are
            // several PDFs or ZIPs, the last one in the listing order is kept.
            java.io.File[] files = newestDir.listFiles();
            if (files != null) {
                for (java.io.File f : files) {
                    if (f == null || !f.isFile()) continue;
                    String n = f.getName().toLowerCase();
                    if (n.endsWith(".pdf")) foundPdf = f;
                    else if (n.endsWith(".zip")) foundZip = f;
                }
            }
        }
        // Both files are wrapped so that one object can be handed to the action listeners; its
        // data field is read back as the PDF and extra as the ZIP.
        ReminderStore existingExport = new ReminderStore(15, foundPdf, foundZip, false);
        java.io.File existingPdf = (java.io.File) existingExport.data;
        java.io.File existingZip = (java.io.File) existingExport.extra;

        // Zero-byte or missing files do not count, so a folder holding only an empty PDF falls
        // through to startExport.
        boolean validHave = (hasContent(existingPdf) || hasContent(existingZip));

        if (validHave) {
            // Same reset that startExport does: cancel any running export and clear the summary
            // before the finished result is shown.
            AtomicFlag tokenOnExisting = activeCancelToken;
            if (tokenOnExisting != null) { tokenOnExisting.flag.set(true); activeCancelToken = null; }
            exportSummary = null;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (progressPercentView != null) progressPercentView.setVisibility(View.GONE);
            if (titleView != null) titleView.setText(R.string.export_result_success_title);
            if (messageView != null) messageView.setText(R.string.export_created_message);
            if (detailsView != null) {
                StringBuilder details = new StringBuilder();
                // The PDF path comes first; the ZIP path follows on a new line, and only the ZIP
                // adds the validation address and hint lines.
                if (hasContent(existingPdf)) details.append(getString(R.string.export_details_pdf_path, existingPdf.getAbsolutePath()));
                if (hasContent(existingZip)) {
                    if (details.length() > 0) details.append('\n');
                    details.append(getString(R.string.export_details_zip_path, existingZip.getAbsolutePath()));
                    appendLine(getString(R.string.export_validation_url_line, VALIDATE_URL), details);
                    appendLine(getString(R.string.export_validation_hint), details);
                }
                detailsView.setText(details.toString());
            }
            if (primaryButton != null) {
                primaryButton.setEnabled(true);
                primaryButton.setAlpha(1f);
                // The PDF takes priority for the primary action (code 0); a ZIP alone gets the
                // share action (code 1); with neither, the button is disabled and dimmed to half
                // opacity.
                if (hasContent(existingPdf)) { primaryButton.setText(R.string.export_open_pdf); primaryButton.setOnClickListener(new ExportActionListener(this, existingExport, 0)); }
                else if (hasContent(existingZip)) { primaryButton.setText(R.string.export_share_zip); primaryButton.setOnClickListener(new ExportActionListener(this, existingExport, 1)); }
                else { primaryButton.setEnabled(false); primaryButton.setAlpha(0.5f); primaryButton.setText(R.string.export_file_missing); primaryButton.setOnClickListener(null); }
            }
            if (secondaryButton != null) {
                // The secondary button shares the ZIP (code 2) when there is one and otherwise
                // closes, but it stays enabled either way.
                if (hasContent(existingZip)) { secondaryButton.setEnabled(true); secondaryButton.setAlpha(1f); secondaryButton.setText(R.string.export_share_zip); secondaryButton.setOnClickListener(new ExportActionListener(this, existingExport, 2)); }
                else { secondaryButton.setEnabled(true); secondaryButton.setAlpha(1f); secondaryButton.setText(R.string.common_close); secondaryButton.setOnClickListener(new ExportResultClickListener(this, 4)); }
            }
            // The id string tells this folder-scan result apart from "existing_export_session",
            // used when the session itself records the export.
            updateValidationButton("existing_export_files", hasContent(existingZip));
        } else {
            startExport();
        }
    }

    /**
     * Trims the line, skips it when blank, and puts a newline only between lines: builder "A" plus
     * " B " gives "A\nB", while "   " leaves "A" unchanged. The line comes first and the builder
     * second.
     */
    public static void appendLine(String line, StringBuilder sb) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return;
        }

        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(trimmed);
    }

    /**
     * True only for an existing regular file longer than zero bytes; null, directories and empty
     * files all give false.
     */
    public static boolean hasContent(File file) {
        return file != null
                && file.exists()
                && file.isFile()
                && file.length() > 0L;
    }

    /**
     * Shows and enables the button with a click action that carries the given id under code 0;
     * passing false hides it instead.
     */
    public final void updateValidationButton(String exportId, boolean enabled) {
        if (validationButton == null) {
            return;
        }

        if (!enabled) {
            hideValidationButton();
            return;
        }

        validationButton.setVisibility(View.VISIBLE);
        validationButton.setEnabled(true);
        validationButton.setText(R.string.export_validate_on_web);
        validationButton.setOnClickListener(new unnamed.ClickActionListener2(this, 0, exportId));
    }

    /**
     * Clears the listener as well as hiding the button, so an earlier id can no longer be acted
     * on.
     */
    public final void hideValidationButton() {
        if (validationButton == null) {
            return;
        }

        validationButton.setVisibility(View.GONE);
        validationButton.setEnabled(false);
        validationButton.setOnClickListener(null);
    }

    public final void startExport() {
        // Any earlier export is cancelled first, so the activity holds at most one live token.
        AtomicFlag tokenOnStart = activeCancelToken;
        if (tokenOnStart != null) {
            tokenOnStart.flag.set(true);
            activeCancelToken = null;
        }

        exportSummary = null;
        // The start time is set before the checks below, so a failure in them still reports a
        // duration.
        startTimeMillis = System.currentTimeMillis();

        if (coordinator == null) {
            showFailure(new IllegalStateException(getString(R.string.export_error_coordinator_unavailable)));
            return;
        }

        if (sessionId == null) {
            showFailure(new IllegalStateException(getString(R.string.export_error_missing_session_id)));
            return;
        }

        // A failure while loading the session or reading any of its values shows the failure
        // state, and no task is submitted.
        SessionManager sessionManager = new SessionManager(this);
        try {
            sessionManager.loadSession(sessionId);
            templateId = sessionManager.getTemplateId();
            templateName = sessionManager.getTemplateName();
            photoCount = sessionManager.getTotalPhotoCount();

            // Counts steps whose note is not blank: for four steps with notes "", " ", "ok" and
            // "x", the count is 2.
            int localNotesCount = 0;
            int totalSteps = sessionManager.getStepCount();
            for (int i = 0; i < totalSteps; i++) {
                if (!sessionManager.getNote(i).trim().isEmpty()) {
                    localNotesCount++;
                }
            }
            notesCount = localNotesCount;

            AnalyticsLogger.setCustomKey("template_id", templateId);
            AnalyticsLogger.setCustomKey("template_name", templateName);
            AnalyticsLogger.setCustomIntKey(photoCount, "photo_count");
            AnalyticsLogger.setCustomIntKey(notesCount, "notes_count");

            // A session that already records an export with an existing file is shown as it is
            // instead of being exported again.
            if (sessionManager.isExported() && sessionManager.hasExportFile()) {
                showExistingExport(sessionManager);
                return;
            }
        } catch (Exception e) {
            showFailure(e);
            return;
        }

        // Run the export on the coordinator's executor; the returned token allows cancelling it.
        ProofCameraHelper helper = coordinator;
        // ExportTask gets the helper, the loaded session and a callback listener tied to this
        // activity, while TaskCallback with code 2 receives the task's outcome. The flag returned
        // by submit becomes the cancel token.
        ActivityCallbackListener callbackListener = new ActivityCallbackListener(this);
        TaskCallback taskCallback = new TaskCallback(2, this);
        activeCancelToken = ((ExecutorHolder) helper.executorHolder).submit(
                new ExportTask(helper, sessionManager, callbackListener, 5),
                taskCallback
        );
    }

    public final void showExistingExport(SessionManager sessionManager) {
        // Nothing is running on this path, so the token is dropped without setting its flag.
        activeCancelToken = null;
        exportSummary = null;

        File pdfFile;
        File zipFile;

        // Each read of session fields is done inside a lock on the session object and after
        // checkSessionReady.
        synchronized (sessionManager) {
            sessionManager.checkSessionReady();
            pdfFile = sessionManager.resolveSessionFile(sessionManager.pdfRelativePath);
        }
        // The ZIP comes from getExportFile, which is called outside the lock.
        zipFile = sessionManager.getExportFile();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressPercentView != null) {
            progressPercentView.setVisibility(View.GONE);
        }

        if (titleView != null) {
            titleView.setText(R.string.export_result_success_title);
        }

        if (messageView != null) {
            messageView.setText(R.string.export_created_message);
        }

        if (detailsView != null) {
            StringBuilder details = new StringBuilder();

            String exportId;
            synchronized (sessionManager) {
                sessionManager.checkSessionReady();
                exportId = sessionManager.exportId;
            }
            // A blank export id becomes null, and then no "Export ID" line is written.
            if (exportId != null && !(exportId = exportId.trim()).isEmpty()) {
                exportId = exportId.trim();
            } else {
                exportId = null;
            }
            if (exportId != null) {
                // Appended directly as the first line; the later appendLine calls add a newline
                // only because the builder is no longer empty.
                details.append("Export ID: ").append(exportId);
            }

            long exportedAt;
            synchronized (sessionManager) {
                sessionManager.checkSessionReady();
                exportedAt = sessionManager.exportedAtMillis;
            }
            // Zero or negative timestamps write no line; others use a medium date and short time
            // in the device's default locale.
            if (exportedAt > 0L) {
                appendLine(
                        "Exported: " + DateFormat.getDateTimeInstance(
                                DateFormat.MEDIUM,
                                DateFormat.SHORT,
                                Locale.getDefault()
                        ).format(new Date(exportedAt)),
                        details
                );
            }

            String verificationStatus;
            synchronized (sessionManager) {
                sessionManager.checkSessionReady();
                verificationStatus = sessionManager.exportStatus;
            }
            // A blank verification status becomes null and is left out.
            if (verificationStatus != null && !(verificationStatus = verificationStatus.trim()).isEmpty()) {
                verificationStatus = verificationStatus.trim();
            } else {
                verificationStatus = null;
            }
            if (verificationStatus != null) {
                appendLine("Verification status: " + verificationStatus, details);
            }

            // The artifacts line appears only when both the manifest and the signed manifest paths
            // resolve to non-null files; it does not check here that they exist on disk. The
            // nested locks are on the same object and are reentrant in Java, so they do not block.
            boolean hasVerificationArtifacts;
            synchronized (sessionManager) {
                sessionManager.checkSessionReady();
                File manifestFile;
                synchronized (sessionManager) {
                    sessionManager.checkSessionReady();
                    manifestFile = sessionManager.resolveSessionFile(sessionManager.manifestPath);
                }
                if (manifestFile != null) {
                    File signedManifestFile;
                    synchronized (sessionManager) {
                        sessionManager.checkSessionReady();
                        signedManifestFile = sessionManager.resolveSessionFile(sessionManager.signedManifestPath);
                    }
                    hasVerificationArtifacts = signedManifestFile != null;
                } else {
                    hasVerificationArtifacts = false;
                }
            }
            if (hasVerificationArtifacts) {
                appendLine(
                        "Verification artifacts: manifest + signed manifest available",
                        details
                );
            }

            // File paths, and the validation lines that go with the ZIP, are listed only for files
            // that have content.
            if (hasContent(pdfFile)) {
                appendLine(getString(R.string.export_details_pdf_path, pdfFile.getAbsolutePath()), details);
            }
            if (hasContent(zipFile)) {
                appendLine(getString(R.string.export_details_zip_path, zipFile.getAbsolutePath()), details);
                appendLine(getString(R.string.export_validation_url_line, VALIDATE_URL), details);
                appendLine(getString(R.string.export_validation_hint), details);
            }

            detailsView.setText(details.toString());
        }

        // Same button rules as the folder-scan result in onCreate, but each listener takes the
        // File itself with codes 0, 1 and 2.
        if (primaryButton != null) {
            if (hasContent(pdfFile)) {
                primaryButton.setEnabled(true);
                primaryButton.setAlpha(1f);
                primaryButton.setText(R.string.export_open_pdf);
                primaryButton.setOnClickListener(new ExportClickListener(this, pdfFile, 0));
            } else if (hasContent(zipFile)) {
                primaryButton.setEnabled(true);
                primaryButton.setAlpha(1f);
                primaryButton.setText(R.string.export_share_zip);
                primaryButton.setOnClickListener(new ExportClickListener(this, zipFile, 1));
            } else {
                primaryButton.setEnabled(false);
                primaryButton.setAlpha(0.5f);
                primaryButton.setText(R.string.export_file_missing);
                primaryButton.setOnClickListener(null);
            }
        }

        if (secondaryButton != null) {
            if (hasContent(zipFile)) {
                secondaryButton.setEnabled(true);
                secondaryButton.setAlpha(1f);
                secondaryButton.setText(R.string.export_share_zip);
                secondaryButton.setOnClickListener(new ExportClickListener(this, zipFile, 2));
            } else {
                secondaryButton.setEnabled(true);
                secondaryButton.setAlpha(1f);
                secondaryButton.setText(R.string.common_close);
                secondaryButton.setOnClickListener(new ExportResultClickListener(this, 4));
            }
        }

        updateValidationButton("existing_export_session", hasContent(zipFile));
    }

    public final void showFailure(Throwable throwable) {
        activeCancelToken = null;

        // With a recorded start of 1000 ms and a current time of 3500 ms the duration is 2500;
        // with no start it is 0.
        long durationMs = startTimeMillis > 0L
                ? System.currentTimeMillis() - startTimeMillis
                : 0L;

        // The failure is logged as an "export_failed" event and also recorded as an exception,
        // both carrying the duration and the exception's simple class name, and the export phase
        // key is set to "failed".
        AnalyticsLogger.logEvent(
                this,
                AnalyticsLogger.params(
                        "duration_ms",
                        durationMs,
                        "failure_reason",
                        throwable.getClass().getSimpleName()
                ),
                "export_failed"
        );
        AnalyticsLogger.setCustomKey("export_phase", "failed");
        AnalyticsLogger.recordException(
                throwable,
                AnalyticsLogger.params(
                        "failure_reason",
                        throwable.getClass().getSimpleName(),
                        "duration_ms",
                        durationMs
                )
        );

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressPercentView != null) {
            progressPercentView.setVisibility(View.GONE);
        }

        if (titleView != null) {
            titleView.setText(R.string.export_failed_title);
        }

        if (messageView != null) {
            messageView.setText(R.string.export_failed_message);
        }

        if (detailsView != null) {
            // A null message shows an empty text, which also clears any progress log already in
            // the details view.
            String message = throwable.getMessage();
            detailsView.setText(message == null ? "" : message);
        }

        if (primaryButton != null) {
            primaryButton.setEnabled(true);
            primaryButton.setAlpha(1f);
            primaryButton.setText(R.string.export_retry);
            // Code 3 is the retry action, which is distinct from the close action's code 4.
            primaryButton.setOnClickListener(new ExportResultClickListener(this, 3));
        }

        if (secondaryButton != null) {
            secondaryButton.setEnabled(true);
            secondaryButton.setAlpha(1f);
            secondaryButton.setText(R.string.common_close);
            secondaryButton.setOnClickListener(new ExportResultClickListener(this, 4));
        }

        hideValidationButton();

        Toast.makeText(this, R.string.export_failed_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Updates the bar, percent text, title and stage message for one progress report, and appends
     * a log line to the details view.
     */
    public final void showProgress(int percent, String title, String detailMessage) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(false);
            // Indeterminate mode is turned off so that the given percent is drawn, with animation.
            progressBar.setProgressCompat(percent, true);
        }

        if (progressPercentView != null) {
            progressPercentView.setVisibility(View.VISIBLE);
            progressPercentView.setText(getString(R.string.export_percent_value, percent));
        }

        if (titleView != null) {
            titleView.setText(title);
        }

        if (messageView != null) {
            messageView.setText(stageLabel(detailMessage));
        }

        // The log line is built from the percent and the stage label; an empty details view is
        // replaced by it, and otherwise the line is added only if it differs from the last line.
        if (detailsView != null) {
            String line = getString(R.string.export_progress_log_line, percent, stageLabel(detailMessage).trim());
            CharSequence current = detailsView.getText();
            String currentText = current == null ? "" : current.toString().trim();

            if (currentText.isEmpty()) {
                detailsView.setText(line);
                return;
            }

            // Splitting on \r?\n handles both \n and \r\n endings, so the last line is found
            // either way.
            String[] parts = currentText.split("\\r?\\n");
            String lastLine = parts.length > 0 ? parts[parts.length - 1] : "";
            if (!line.equals(lastLine)) {
                detailsView.setText(currentText + "\n" + line);
            }
        }
    }

    /**
     * Maps free-form stage text to a label by lowercase substring checks, in order, and the first
     * match wins. "Writing PDF export" becomes the PDF stage even though it also contains
     * "export", and "Hash manifest" becomes hashing. Null or blank text gives the preparing-data
     * label, while unmatched text gives the general preparing label.
     */
    public final String stageLabel(String rawStage) {
        if (rawStage == null) {
            return getString(R.string.export_preparing_data);
        }

        String value = rawStage.trim().toLowerCase();
        if (value.isEmpty()) {
            return getString(R.string.export_preparing_data);
        }

        if (value.contains("sha-256") || value.contains("hash")) {
            return getString(R.string.export_stage_hashing);
        }

        if (value.contains("pdf") || value.contains("cover page") || value.contains("appendix") || value.contains("overview")) {
            return getString(R.string.export_stage_pdf);
        }

        if (value.contains("zip") || value.contains("manifest") || value.contains("package") || value.contains("export")) {
            return getString(R.string.export_stage_packaging);
        }

        if (value.contains("ready") || value.contains("verified") || value.contains("complete")) {
            return getString(R.string.export_stage_verified);
        }

        return getString(R.string.export_stage_preparing);
    }

    /**
     * Refuses files without content, then asks for a view of the PDF through a chooser, using a
     * Uri from FileUriProvider under the "<package>.fileprovider" authority. The receiving app
     * gets read permission on that Uri, and FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back
     * stack.
     */
    public final void openPdf(File pdfFile) {
        if (!hasContent(pdfFile)) {
            Toast.makeText(this, R.string.export_file_missing, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Uri pdfUri = FileUriProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    pdfFile
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent chooser = Intent.createChooser(
                    intent,
                    getString(R.string.export_open_pdf)
            );

            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.export_no_pdf_viewer, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.export_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same content check and Uri as openPdf, but sends the ZIP as a stream and adds a subject and
     * body text. Any exception shows the share-failed message.
     */
    public final void shareZip(File zipFile) {
        if (!hasContent(zipFile)) {
            Toast.makeText(this, R.string.export_file_missing, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Uri zipUri = FileUriProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    zipFile
            );

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/zip");
            intent.putExtra(Intent.EXTRA_STREAM, zipUri);
            // Uses the named subject only when the trimmed session name is non-empty; otherwise
            // the generic subject is used.
            intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    sessionName.trim().isEmpty()
                            ? getString(R.string.export_share_subject_generic)
                            : getString(R.string.export_share_subject_named, sessionName)
            );
            intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(
                    intent,
                    getString(R.string.export_share_zip)
            );

            startActivity(chooser);
        } catch (Exception e) {
            Toast.makeText(this, R.string.export_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a summary, the generic body is used; otherwise the title and subtitle are joined by
     * a space and trimmed, so "Roof" with an empty subtitle gives "Roof". Either form ends with a
     * blank line and then the validation line.
     */
    public final String buildShareText() {
        if (exportSummary == null) {
            String generic = getString(R.string.export_share_body_generic);
            return generic + "\n\n"
                    + getString(R.string.export_share_validation_line, VALIDATE_URL);
        }
        String name = exportSummary.title;
        String subtitle = exportSummary.subtitle;
        String combined = (name + " " + subtitle).trim();
        return combined + "\n\n"
                + getString(R.string.export_share_validation_line, VALIDATE_URL);
    }

    @Override
    public final void onDestroy() {
        // The running export is cancelled through its token before the executor is stopped.
        AtomicFlag tokenOnDestroy = activeCancelToken;
        if (tokenOnDestroy != null) {
            tokenOnDestroy.flag.set(true);
            activeCancelToken = null;
        }

        // shutdownNow stops the executor from taking new work and attempts to interrupt running
        // tasks, so no export outlives this activity's coordinator.
        if (coordinator != null) {
            ((ExecutorService) ((ExecutorHolder) coordinator.executorHolder).executor).shutdownNow();
        }

        super.onDestroy();
    }
}
