/*
 * Shows an introductory tour on a dark screen with a headline, a message, a preview image and
 * three numbered step cards built in code. A toolbar back arrow, a primary button and a secondary
 * text link each get a DemoTourClickListener, told apart by index 0, 1 or 2. launchAiScan opens
 * the AI scan capture screen in demo mode. showAiScanIntro first checks the static demoIntroSeen
 * flag and the per-instance introShown flag, and may show a one-time dialog. startRealInspection
 * opens the template chooser in a fresh task; both launch methods log an analytics event and
 * finish this activity.
 */
package com.velretor.photoflowinspector.ui.demo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.CancelListener;
import unnamed.CopyMessageListener;
import unnamed.DemoStep;
import unnamed.DemoTourClickListener;
import unnamed.DialogBuilder;
import unnamed.DrawableTints;
import unnamed.PaddingInsetsListener;
import unnamed.ProofCameraConfig;
import unnamed.ReplyCopyListener;
import unnamed.ViewCacheMap;
import unnamed.ViewCompatHelper;
import unnamed.AppearanceController;
import unnamed.WindowAppearanceController;
import unnamed.InsetsAppearanceController;

public class DemoTourActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance for the life of the process; when true,
     * showAiScanIntro skips the dialog and launches the scan directly with intro_state
     * already_seen.
     */
    public static boolean demoIntroSeen;

    public View rootView;
    public View scrollView;
    public MaterialToolbar toolbar;
    public TextView headlineText;
    public TextView supportText;
    public TextView robotMessageText;
    public AppCompatImageView previewImage;
    public LinearLayout stepsLayout;
    public MaterialButton primaryButton;
    public TextView secondaryText;

    /**
     * Per-instance guard so this activity shows the intro dialog at most once.
     */
    public boolean introShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppInitializer.initialize(this);
        setContentView(R.layout.activity_demo_tour);

        rootView = findViewById(R.id.demoTourRoot);
        scrollView = findViewById(R.id.scrollContent);
        toolbar = findViewById(R.id.toolbar);
        headlineText = findViewById(R.id.tvHeadline);
        supportText = findViewById(R.id.tvSupport);
        robotMessageText = findViewById(R.id.tvRobotMessage);
        previewImage = findViewById(R.id.ivPreview);
        stepsLayout = findViewById(R.id.layoutSteps);
        primaryButton = findViewById(R.id.btnPrimary);
        secondaryText = findViewById(R.id.tvSecondary);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The same opaque dark color is applied to the status bar, the navigation bar and the
        // toolbar, so the screen edges match the toolbar.
        final int darkBackgroundColor = 0xFF070B12;
        getWindow().setStatusBarColor(darkBackgroundColor);
        getWindow().setNavigationBarColor(darkBackgroundColor);

        // On API 30 and above the insets-based controller is used, otherwise the window-based one;
        // both are told the bars are not light, so system icons use their light variant against
        // the dark color.
        AppearanceController controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new InsetsAppearanceController(getWindow())
                : new WindowAppearanceController(getWindow());
        controller.setLightStatusBar(false);
        controller.setLightNavigationBar(false);

        toolbar.setBackgroundColor(darkBackgroundColor);
        // The navigation icon is mutated before tinting so the white tint does not alter the
        // shared drawable state used by other views.
        if (toolbar.getNavigationIcon() != null) {
            DrawableTints.setTint(toolbar.getNavigationIcon().mutate(), Color.WHITE);
        }

        WeakHashMap viewCache = ViewCacheMap.cache;
        // The listener receives the root's padding as read here, before any window insets have
        // been delivered.
        ViewCompatHelper.setInsetsListener(rootView, new PaddingInsetsListener(rootView.getPaddingStart(), rootView.getPaddingTop(), rootView.getPaddingEnd(), rootView.getPaddingBottom(), 0));

        ArrayList arrayList = new ArrayList();
        arrayList.add(new DemoStep(getString(R.string.demo_tour_step_one_title), getString(R.string.demo_tour_step_one_body)));
        arrayList.add(new DemoStep(getString(R.string.demo_tour_step_two_title), getString(R.string.demo_tour_step_two_body)));
        arrayList.add(new DemoStep(getString(R.string.demo_tour_step_three_title), getString(R.string.demo_tour_step_three_body)));

        String toolbarTitle = getString(R.string.demo_tour_toolbar_title);
        String headline = getString(R.string.demo_tour_headline);
        String support = getString(R.string.demo_tour_support);
        String robotMessage = getString(R.string.demo_tour_robot_message);
        String primaryCta = getString(R.string.demo_tour_primary_cta);
        String secondaryCta = getString(R.string.demo_tour_secondary_cta);
        // An unmodifiable copy of the three steps drives the card loop below; adding a step above
        // adds a card with the next badge number.
        List<DemoStep> steps = Collections.unmodifiableList(new ArrayList<>(arrayList));

        toolbar.setTitle(toolbarTitle);
        headlineText.setText(headline);
        supportText.setText(support);
        robotMessageText.setText(robotMessage);
        primaryButton.setText(primaryCta);
        secondaryText.setText(secondaryCta);

        previewImage.setImageResource(R.drawable.ic_image_24);
        previewImage.setVisibility(View.VISIBLE);
        // Clearing first keeps new cards from stacking after anything the layout or an earlier
        // pass left in the container.
        stepsLayout.removeAllViews();

        for (int i = 0; i < steps.size(); i++) {
            DemoStep requestData = steps.get(i);

            LinearLayout cardRoot = new LinearLayout(this);
            cardRoot.setOrientation(LinearLayout.HORIZONTAL);
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each card spans the full width and is
            // only as tall as its content.
            LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -2);
            rootParams.topMargin = dpToPx(14);
            cardRoot.setLayoutParams(rootParams);

            TextView indexBadge = new TextView(this);
            // Badges are numbered from 1, so the three steps show 1, 2 and 3.
            indexBadge.setText(String.valueOf(i + 1));
            indexBadge.setTextColor(0xFF06111D);
            indexBadge.setTextSize(14f);
            indexBadge.setGravity(Gravity.CENTER);
            indexBadge.setTypeface(indexBadge.getTypeface(), Typeface.BOLD);
            indexBadge.setBackgroundResource(R.drawable.bg_demo_step_badge);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(dpToPx(30), dpToPx(30));
            badgeParams.topMargin = dpToPx(2);
            indexBadge.setLayoutParams(badgeParams);

            LinearLayout textBlock = new LinearLayout(this);
            textBlock.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 lets the text block take all the horizontal space left
            // after the 30dp badge and its own 12dp left margin.
            LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            blockParams.leftMargin = dpToPx(12);
            textBlock.setLayoutParams(blockParams);

            TextView stepTitle = new TextView(this);
            stepTitle.setText(requestData.title);
            stepTitle.setTextColor(Color.WHITE);
            stepTitle.setTextSize(16f);
            stepTitle.setTypeface(stepTitle.getTypeface(), Typeface.BOLD);
            TextView stepBody = new TextView(this);
            stepBody.setText(requestData.body);
            stepBody.setTextColor(0xFFD4D9E2);
            stepBody.setTextSize(15f);
            stepBody.setLineSpacing(0f, 1.15f);
            LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
            bodyParams.topMargin = dpToPx(4);
            stepBody.setLayoutParams(bodyParams);
            textBlock.addView(stepTitle);
            textBlock.addView(stepBody);

            cardRoot.addView(indexBadge);
            cardRoot.addView(textBlock);
            stepsLayout.addView(cardRoot);
        }

        // The shared listener class is told apart only by this index: 0 for the toolbar arrow, 1
        // for the primary button, 2 for the secondary link.
        toolbar.setNavigationOnClickListener(new DemoTourClickListener(this, 0));
        primaryButton.setOnClickListener(new DemoTourClickListener(this, 1));
        secondaryText.setOnClickListener(new DemoTourClickListener(this, 2));

        AnalyticsLogger.logScreen(this, "demo_tour");
    }

    /**
     * Converts dp to pixels by scaling with the screen density and rounding to the nearest int;
     * for example 14dp at density 2.75 gives 38.5, which rounds to 39.
     */
    public final int dpToPx(int i) {
        return Math.round(i * getResources().getDisplayMetrics().density);
    }

    /**
     * Logs the start with the given intro state, then opens the capture screen for the
     * proof_camera_instant template with the demo tour flag set, and finishes.
     */
    public final void launchAiScan(ProofCameraConfig proofConfig, String introState) {
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params(
                "template_id", "proof_camera_instant",
                "flavor", "proofcamera",
                "intro_state", introState
        ), "demo_tour_started_ai_scan");
        Intent intent = AutoScanCaptureActivity.createIntent(this, "proof_camera_instant");
        intent.putExtra("extra_demo_tour_mode", true);
        startActivity(intent);
        finish();
    }

    public final void showAiScanIntro(ProofCameraConfig proofConfig) {
        if (demoIntroSeen) {
            launchAiScan(proofConfig, "already_seen");
            return;
        }
        // Returns without a dialog if this instance already showed one or the activity is
        // finishing or destroyed, since a dialog cannot be attached to a window that is going
        // away.
        if (introShown || isFinishing() || isDestroyed()) {
            return;
        }
        // Set before the dialog is shown so that a second call while it is open returns early.
        introShown = true;
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params(
                "template_id", "proof_camera_instant",
                "flavor", "proofcamera"
        ), "demo_tour_ai_scan_intro_shown");

        AlertDialogBuilder dialog = new AlertDialogBuilder(this, 0);
        dialog.setTitle(R.string.demo_tour_ai_scan_intro_title);
        dialog.setMessage(R.string.demo_tour_ai_scan_intro_body);
        AlertDialogBuilder created = dialog.setPositiveButton(R.string.demo_tour_ai_scan_intro_cta, new CopyMessageListener(this, proofConfig, 1))
                .setNegativeButton(R.string.demo_tour_ai_scan_intro_skip, new ReplyCopyListener(this, proofConfig, 1));
        // Cancelling the dialog with Back or an outside touch goes to this separate listener, not
        // to either button's listener.
        created.params.onCancelListener = new CancelListener(this, 4);
        created.show();
    }

    public final void startRealInspection() {
        MainActivity.markValueIntroSeen(this);
        Intent intent = new Intent(this, TemplateChooserActivity.class);
        intent.putExtra("extra_flow_mode", "flow_quick_capture");
        intent.putExtra("extra_return_home_on_back", true);
        // NEW_TASK with CLEAR_TASK discards the existing task, so the template chooser becomes the
        // only activity in it; extra_return_home_on_back is passed along for the chooser's Back
        // handling.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "demo_tour_secondary_cta"),
                "demo_tour_start_real_inspection");
        startActivity(intent);
        finish();
    }
}
