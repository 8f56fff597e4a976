/*
 * Sends clicks on the session review screen to one of several actions, chosen by a mode fixed at
 * construction. Modes 0 and 1 toggle the demo tour, 2 leaves review, 3 logs an analytics event
 * before leaving, and any other mode runs the primary call-to-action. That action opens the export
 * result screen for an already exported session, or sends the user back to capture when steps are
 * incomplete. Otherwise it logs the export start, re-checks the session, the photos and readiness,
 * and opens the report. All of the state it reads comes from the activity's public fields and
 * methods.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pairs a click with the activity and a mode. Only the mode selects the action, so one class can
 * serve several views given different mode values.
 */
public final class SessionReviewClickListener implements View.OnClickListener {
    public final SessionReviewActivity activity;
    /**
     * Selects the branch in onClick; every value outside 0 to 3 reaches the primary action in the
     * default branch.
     */
    public final int mode;

    public SessionReviewClickListener(SessionReviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int m = mode;
        SessionReviewActivity reviewActivity = activity;

        switch (m) {
            // Modes 0 and 1 run the same toggle.
            case 0:
                reviewActivity.toggleDemoTour();
                return;
            case 1:
                reviewActivity.toggleDemoTour();
                return;
            case 2:
                reviewActivity.leaveReview();
                return;
            case 3:
                // Logs the current photo and step counts before leaving, so the event records
                // progress at the moment of going back to capture; with no store, the step count
                // is sent as 0.
                AnalyticsLogger.logEvent(
                        reviewActivity,
                        AnalyticsLogger.params(
                                "photo_count",
                                reviewActivity.getPhotoCount(),
                                "step_count",
                                reviewActivity.sessionStore != null
                                        ? reviewActivity.sessionStore.getStepCount()
                                        : 0
                        ),
                        "review_back_to_capture"
                );
                reviewActivity.leaveReview();
                return;
            default:
                // An exported session skips every readiness check and just opens the export result
                // screen for it, with the id and name passed as extras.
                if (reviewActivity.sessionStore != null && reviewActivity.sessionStore.isExported()) {
                    Intent intent =
                            new Intent(reviewActivity, ExportResultActivity.class);

                    intent.putExtra(
                            "extra_session_id",
                            reviewActivity.sessionId
                    );
                    intent.putExtra(
                            "extra_session_name",
                            reviewActivity.sessionName
                    );

                    reviewActivity.startActivity(intent);

                } else if (!reviewActivity.isReadyToExport()) {

                    // The export was refused because steps are incomplete. The event records the
                    // trigger, the counts and the first incomplete step index before the user is
                    // sent back to capture.
                    AnalyticsLogger.logEvent(
                            reviewActivity,
                            AnalyticsLogger.params(
                                    "trigger",
                                    "review_primary_cta",
                                    "photo_count",
                                    reviewActivity.getPhotoCount(),
                                    "step_count",
                                    reviewActivity.sessionStore != null
                                            ? reviewActivity.sessionStore.getStepCount()
                                            : 0,
                                    "step_index",
                                    reviewActivity.findFirstIncompleteStep()
                            ),
                            "review_complete_required"
                    );

                    Toast.makeText(
                            reviewActivity,
                            R.string.review_complete_required_first,
                            Toast.LENGTH_SHORT
                    ).show();

                    reviewActivity.resumeCaptureAtStep();

                } else {
                    // Ready branch: the toast and the export_started event come before the checks
                    // below, so both fire even when a later check rejects the export.
                    Toast.makeText(
                            reviewActivity,
                            reviewActivity.getString(R.string.review_creating_report),
                            Toast.LENGTH_SHORT
                    ).show();

                    // The template id and name are sent as null when the store is missing, while
                    // the step count falls back to 0.
                    AnalyticsLogger.logEvent(
                            reviewActivity,
                            AnalyticsLogger.params(
                                    "trigger",
                                    "review_create_report",
                                    "photo_count",
                                    reviewActivity.getPhotoCount(),
                                    "step_count",
                                    reviewActivity.sessionStore != null
                                            ? reviewActivity.sessionStore.getStepCount()
                                            : 0,
                                    "template_id",
                                    reviewActivity.sessionStore != null
                                            ? reviewActivity.sessionStore.getTemplateId()
                                            : null,
                                    "template_name",
                                    reviewActivity.sessionStore != null
                                            ? reviewActivity.sessionStore.getTemplateName()
                                            : null
                            ),
                            "export_started"
                    );

                    // Re-validates in order: a loaded session, at least one photo, then readiness.
                    // The first failing check chooses the toast and stops, so later checks are
                    // skipped.
                    if (reviewActivity.sessionId == null
                            || reviewActivity.sessionStore == null) {
                        Toast.makeText(
                                reviewActivity,
                                R.string.review_load_failed,
                                Toast.LENGTH_SHORT
                        ).show();

                    } else if (reviewActivity.getPhotoCount() <= 0) {
                        Toast.makeText(
                                reviewActivity,
                                R.string.review_status_no_photos,
                                Toast.LENGTH_SHORT
                        ).show();

                    } else if (!reviewActivity.isReadyToExport()) {
                        // Readiness is read again after the earlier check; if it is false now, the
                        // user is again returned to capture.
                        Toast.makeText(
                                reviewActivity,
                                R.string.review_complete_required_first,
                                Toast.LENGTH_SHORT
                        ).show();

                        reviewActivity.resumeCaptureAtStep();

                    } else {
                        if (!reviewActivity.demoTourMode && reviewActivity.sessionStore != null) {
                            // The list is always empty here, so the prompt below is never reached.
                            List list = Collections.EMPTY_LIST;
                            if (!list.isEmpty()) {
                                reviewActivity.sessionStore.getSubjectFields();
                                Iterator iterator = list.iterator();
                                if (iterator.hasNext()) {
                                    throw CollectionErrors.unexpectedElement(iterator);
                                }
                                if (reviewActivity.sessionStore == null) {
                                    reviewActivity.openReport();
                                    return;
                                }

                                LinkedHashMap removableSubjectFields =
                                        new LinkedHashMap<>(reviewActivity.sessionStore.getSubjectFields());

                                DialogHelper.show(
                                        reviewActivity,
                                        R.string.session_metadata_export_prompt_title,
                                        R.string.session_metadata_export_prompt_message,
                                        new DeferredAction(
                                                reviewActivity,
                                                21,
                                                removableSubjectFields
                                        )
                                );
                                return;
                            }
                        }
                        // Reached whenever the branch above does not return, so the report opens
                        // directly.
                        reviewActivity.openReport();
                    }
                }
        }
    }
}
