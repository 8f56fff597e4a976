package com.velretor.photoflowinspector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.io.File;
import java.util.Arrays;

import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.AppUpdateStandIn;
import unnamed.BaseActivity;
import unnamed.FilePair;
import unnamed.HomeClickListener;
import unnamed.PaddingInsetsListener;
import unnamed.Refreshable;
import unnamed.SessionManager;
import unnamed.SessionSummary;
import unnamed.ViewCompatHelper;

/**
 * Home screen and launcher: starts the guided (AI scan) flow, the guided setup, a quick
 * inspection or the entry modes, resumes the newest real session and opens the history. On the
 * first open it shows the value intro first.
 */
public class MainActivity extends BaseActivity {
    public static final String PREFS = "home";
    public static final String KEY_VALUE_INTRO_SEEN = "value_intro_seen";
    public static final String KEY_FIRST_ENTRY_COMPLETED = "first_entry_completed";
    /** The AI scan picker's request: it answers with the picked template. */
    private static final int REQUEST_AI_SCAN_TEMPLATE = 1;

    /** Checks for a newer version of the app; action 3 asks it. */
    public Refreshable appUpdateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash theme hands over to the app's theme before any view exists.
        new FilePair(this).applySplashTheme();
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_main);
        View root = findViewById(R.id.homeRoot);
        ViewCompatHelper.setInsetsListener(root, new PaddingInsetsListener(root.getPaddingStart(),
                root.getPaddingTop(), root.getPaddingEnd(), root.getPaddingBottom(), 0));
        int[] buttons = {R.id.btnHomeGuidedFlow, R.id.btnHomeGuidedSetup, R.id.cardHomeHistory,
                R.id.btnHomeCheckUpdate, R.id.btnHomePrimary, R.id.btnEntryPickup, R.id.btnEntryReturn,
                R.id.btnEntryDamage, R.id.btnEntryCustom, R.id.btnHomeSecondary};
        for (int action = 0; action < buttons.length; action++) {
            findViewById(buttons[action]).setOnClickListener(new HomeClickListener(this, action));
        }
        appUpdateManager = this::checkForUpdate;
        // The proof camera's front door: the intro in info mode.
        findViewById(R.id.btnHomeProofCamera).setOnClickListener(
                v -> startActivity(new Intent(this, ValueIntroActivity.class)));
        AnalyticsLogger.logScreen(this, "home");
        if (savedInstanceState == null && !getSharedPreferences(PREFS, MODE_PRIVATE)
                .getBoolean(KEY_VALUE_INTRO_SEEN, false)) {
            startActivity(new Intent(this, ValueIntroActivity.class).putExtra("mode", "first_open"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a real session on the device the primary button resumes it instead.
        boolean hasSession = findFirstNonDemoSession() != null;
        ((TextView) findViewById(R.id.btnHomePrimary)).setText(hasSession
                ? R.string.home_resume_inspection : R.string.home_start_inspection);
        findViewById(R.id.btnHomeSecondary).setVisibility(hasSession ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the store for a newer version: an available one starts the update flow; otherwise a
     * toast says the app is up to date or the check failed.
     */
    private void checkForUpdate() {
        AppUpdateStandIn manager = new AppUpdateStandIn(this);
        manager.getAppUpdateInfo().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(this, R.string.home_update_failed, Toast.LENGTH_SHORT).show();
            } else if ((Integer) task.getResult() == AppUpdateStandIn.UPDATE_AVAILABLE) {
                manager.startUpdateFlow(this);
            } else {
                Toast.makeText(this, R.string.home_update_none, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The first-open intro was seen, or left: home won't show it again. */
    public static void markValueIntroSeen(Context context) {
        context.getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putBoolean(KEY_VALUE_INTRO_SEEN, true).apply();
    }

    public final void markFirstEntryCompleted() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putBoolean(KEY_FIRST_ENTRY_COMPLETED, true).apply();
    }

    /**
     * The most recently changed session that is not a demo tour's, or null when there is none. A
     * session that can't be read is passed over.
     */
    public final SessionSummary findFirstNonDemoSession() {
        SessionManager manager = new SessionManager(this);
        File[] dirs = manager.getSessionsRoot().listFiles(File::isDirectory);
        if (dirs == null) {
            return null;
        }
        Arrays.sort(dirs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File dir : dirs) {
            SessionManager session = new SessionManager(this);
            try {
                session.loadSession(dir.getName());
            } catch (Exception e) {
                continue;
            }
            if ("demo_tour".equals(session.getSessionMode())) {
                continue;
            }
            return new SessionSummary(session.getSessionId(), session.getSessionName(),
                    session.getSessionMode(), session.isExported(), session.getTotalPhotoCount());
        }
        return null;
    }

    /** The guided AI photo flow: the chooser lists the templates an AI scan can run. */
    public final void startGuidedFlow() {
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "home_guided_flow"), "guided_flow_started");
        openChooser("flow_ai_scan_picker", null);
    }

    /** The AI scan picker's answer: the AI scan starts with the picked template. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AI_SCAN_TEMPLATE && resultCode == RESULT_OK && data != null) {
            startActivity(AutoScanCaptureActivity.createIntent(this, data.getStringExtra("extra_selected_template_id")));
        }
    }

    /** A guided inspection whose steps are set up before capture. */
    public final void openGuidedSetup() {
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "home_guided_setup"), "guided_setup_opened");
        openChooser("flow_guided_setup", null);
    }

    public final void startQuickInspection() {
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "home_quick"), "inspection_start_tapped");
        openChooser("flow_quick_capture", null);
    }

    /** Pickup, return or damage: a quick inspection that starts in that entry mode. */
    public final void onEntryModeSelected(String entryMode) {
        AnalyticsLogger.logEvent(this, AnalyticsLogger.params("trigger", "home_inline_option",
                "entry_mode", entryMode), "entry_mode_selected");
        markFirstEntryCompleted();
        openChooser("flow_quick_capture", entryMode);
    }

    private void openChooser(String flowMode, String entryMode) {
        Intent intent = new Intent(this, TemplateChooserActivity.class)
                .putExtra("extra_flow_mode", flowMode);
        if (entryMode != null) {
            intent.putExtra("extra_entry_mode", entryMode);
        }
        if ("flow_ai_scan_picker".equals(flowMode)) {
            startActivityForResult(intent, REQUEST_AI_SCAN_TEMPLATE);
        } else {
            startActivity(intent);
        }
    }
}
