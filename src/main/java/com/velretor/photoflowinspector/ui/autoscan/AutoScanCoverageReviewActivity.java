package com.velretor.photoflowinspector.ui.autoscan;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.ApplyWindowInsetsListener;
import unnamed.BaseActivity;
import unnamed.BottomSheetDialog;
import unnamed.ScanStep;
import unnamed.SessionManager;
import unnamed.SideSteps;

/**
 * Coverage review after an AI scan: one row per session step with its photo status and a note
 * button, and a button on to the session review. The views are built in code.
 */
public final class AutoScanCoverageReviewActivity extends BaseActivity {
    /** The steps an AI scan session is created with. */
    public static final List DEFAULT_STEPS = SideSteps.defaultSteps;
    /** The exterior views whose coverage is reviewed, in walk-around order. */
    public static final List COVERAGE_TARGETS = SideSteps.HEADING_ORDER;

    public String sessionId = "";
    public String sessionName = "";
    private LinearLayout stepList;
    private TextView coverageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String id = intent == null ? null : intent.getStringExtra("extra_session_id");
        String name = intent == null ? null : intent.getStringExtra("extra_session_name");
        sessionId = id == null ? "" : id;
        sessionName = name == null ? "" : name;

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(this);
        title.setText(sessionName.isEmpty() ? getString(R.string.ai_scan_ready_for_review) : sessionName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        content.addView(title);

        coverageText = new TextView(this);
        content.addView(coverageText);

        stepList = new LinearLayout(this);
        stepList.setOrientation(LinearLayout.VERTICAL);
        content.addView(stepList);

        MaterialButton reviewButton = new MaterialButton(this);
        reviewButton.setText(R.string.ai_scan_go_to_review);
        reviewButton.setOnClickListener(v -> openSessionReview());
        content.addView(reviewButton);

        setContentView(scroll);
        ViewCompat.setOnApplyWindowInsetsListener(scroll, new ApplyWindowInsetsListener(1, content));
        refreshSteps();
    }

    /**
     * Rebuilds the step rows and the coverage count (views of COVERAGE_TARGETS with a photo, and
     * all photos) from the stored session.
     */
    private void refreshSteps() {
        stepList.removeAllViews();
        try {
            SessionManager session = new SessionManager(this);
            session.loadSession(sessionId);
            int count = session.getStepCount();
            for (int i = 0; i < count; i++) {
                String label = session.getStepTitle(i);
                int photos = session.getPhotoCount(i);
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(0, dp(8), 0, dp(8));
                TextView labelView = new TextView(this);
                labelView.setText(getString(R.string.review_step_index, String.valueOf(i + 1)) + "  " + label);
                row.addView(labelView);
                TextView statusView = new TextView(this);
                statusView.setText(photos > 0 ? getString(R.string.review_step_status_complete)
                        : getString(R.string.review_step_status_missing, label));
                row.addView(statusView);
                MaterialButton noteButton = new MaterialButton(this);
                noteButton.setText(R.string.ai_scan_note_title);
                noteButton.setOnClickListener(new ActivityClickListener(this, i, label));
                row.addView(noteButton);
                stepList.addView(row);
            }
            int covered = 0;
            for (Object target : COVERAGE_TARGETS) {
                String title = getString(((ScanStep) target).labelRes);
                for (int i = 0; i < count; i++) {
                    if (title.equals(session.getStepTitle(i)) && session.getPhotoCount(i) > 0) {
                        covered++;
                        break;
                    }
                }
            }
            coverageText.setText(getString(R.string.ai_scan_coverage_count, covered, session.getTotalPhotoCount()));
        } catch (Exception e) {
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Stores the note of one step (an empty note removes it) and closes the note sheet. */
    public final void saveNote(SessionManager session, int stepIndex, String note, BottomSheetDialog dialog) {
        try {
            session.setStepNote(stepIndex, note);
            Toast.makeText(this, note.isEmpty() ? R.string.capture_note_removed : R.string.capture_note_saved,
                    Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            refreshSteps();
        } catch (Exception e) {
            Toast.makeText(this, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void openSessionReview() {
        Intent intent = new Intent(this, SessionReviewActivity.class);
        intent.putExtra("extra_session_id", sessionId);
        intent.putExtra("extra_session_name", sessionName);
        startActivity(intent);
        finish();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
