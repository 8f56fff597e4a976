/*
 * Shows a report preview for one session while its pages load in the background, with bottom
 * actions either for unlocking export or for a demo tour. onCreate binds views and insets, reads
 * the session id, name and demo flags from the intent, and sets the first button states. In normal
 * mode it also posts a delayed runnable and connects a BillingManager, then submits the load with
 * success and error callbacks. updateActions recomputes the buttons from this state, and showError
 * swaps in an error message. onDestroy flags the task handles, frees page bitmaps, stops the
 * executor and disconnects billing.
 */
package com.velretor.photoflowinspector.ui.preview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import unnamed.ActivityObserver;
import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.AtomicFlag;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.DispatchRunnable2;
import unnamed.ExecutorHolder;
import unnamed.LayoutChangeListener;
import unnamed.MediaCollectionStore;
import unnamed.PostRunnable;
import unnamed.ProofActivityListener;
import unnamed.ProofCameraDispatcher2;
import unnamed.ReportErrorCallback;
import unnamed.ReportPageAdapter;
import unnamed.ReportPreviewClickListener;
import unnamed.ReportSuccessCallback;
import unnamed.SessionManager;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;

/** Shows a preview of the session report with the unlock actions, or the demo tour actions. */
public class ReportPreviewActivity extends BaseActivity {
  /**
   * Default for both demo extras, so a launch without them runs in normal unlock mode.
   */
  private static final boolean DEFAULT_DEMO_FLAG = false;

  /**
   * The trimmed intent id, or null when it is missing or blank; null stops the load and shows an
   * error instead.
   */
  public String sessionId;
  public String sessionName = "";
  /**
   * In demo mode updateActions reads this, and a non-null file is what enables the finish button
   * when no sample came first.
   */
  public File reportFile;
  public ExecutorHolder executor;
  /**
   * Handle of the submitted load; onDestroy sets its flag and drops the reference, and does the
   * same for pendingTask.
   */
  public AtomicFlag loadTask;
  public MediaCollectionStore unlockStore;
  public BillingManager unlockChecker;
  /**
   * Read by updateActions: a non-blank value is trimmed and put into the unlock button label,
   * while a blank one gives the generic label.
   */
  public String priceText = "";
  /**
   * While true in normal mode, both buttons are disabled and the secondary one shows the
   * processing text.
   */
  public boolean processing = false;
  public boolean demoTourMode = DEFAULT_DEMO_FLAG;
  public boolean sampleBeforeDemo = DEFAULT_DEMO_FLAG;

  /**
   * Bound to the main looper, so anything posted here runs on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public AtomicFlag pendingTask;
  public boolean loadingPending = false;
  /**
   * Posted 1800 ms after onCreate in normal mode only, and removed in onDestroy so it cannot run
   * after the screen is gone.
   */
  public final PostRunnable cleanupRunnable = new PostRunnable(8, this);

  /**
   * Deletes children before their directory, because a directory must be empty before it can be
   * deleted. A null or missing file returns at once, and a directory whose listing returns null is
   * still attempted on its own.
   */
  public static void deleteRecursively(File file) {
    if (file == null || !file.exists()) return;
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          deleteRecursively(child);
        }
      }
    }
    //noinspection ResultOfMethodCallIgnored
    file.delete();
  }

  /**
   * Does nothing outside demo mode or without a non-blank session id. It loads the session only to
   * resolve its directory, deletes that directory with everything below it, then logs which demo
   * flavour was cleaned. Any exception is recorded with the same mode instead of being thrown, so
   * the caller carries on.
   */
  public final void cleanupDemoSession() {
    if (!demoTourMode || sessionId == null || sessionId.trim().isEmpty()) {
      return;
    }

    try {
      SessionManager manager = new SessionManager(this);
      manager.loadSession(sessionId);
      deleteRecursively(manager.getSessionDir());
      AnalyticsLogger.logEvent(
          this,
          AnalyticsLogger.params(
              "session_id",
              sessionId,
              "session_mode",
              sampleBeforeDemo
                  ? "sample_before_demo"
                  : "demo_tour"),
          sampleBeforeDemo
              ? "sample_report_session_cleaned"
              : "demo_tour_session_cleaned");
    } catch (Exception e) {
      AnalyticsLogger.recordException(
          e,
          AnalyticsLogger.params(
              "trigger",
              "demo_preview_cleanup",
              "session_mode",
              sampleBeforeDemo
                  ? "sample_before_demo"
                  : "demo_tour"));
    }
  }

  public final void exitToHome() {
    // Cleanup runs first so the demo files are deleted before the new task starts. CLEAR_TASK
    // together with NEW_TASK starts MainActivity as the root of a fresh task and clears the
    // current one.
    cleanupDemoSession();
    Intent homeIntent = new Intent(this, MainActivity.class);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    AnalyticsLogger.logEvent(
        this,
        AnalyticsLogger.params("trigger", "demo_preview_back"),
        "demo_tour_preview_exit_home");
    startActivity(homeIntent);
    finish();
  }

  /**
   * Decoded pages owned by this activity; releaseBitmaps recycles them, so they must not stay in
   * the adapter after that.
   */
  public final ArrayList<Bitmap> pageBitmaps = new ArrayList<>();
  public ReportPageAdapter pageAdapter;

  public View appBar;
  public MaterialToolbar toolbar;
  public View bottomActionsContainer;
  public View bottomActionsCard;
  public NestedScrollView scrollContent;
  public TextView titleView;
  public TextView messageView;
  public TextView detailsView;
  public TextView progressPercentView;
  public TextView previewPlaceholderView;
  public TextView riskStripView;
  public TextView unlockContextView;
  public TextView unlockUrgencyView;
  public TextView unlockValueView;
  public TextView unlockPayOnceView;
  public LinearProgressIndicator progressBar;
  public MaterialButton primaryButton;
  public MaterialButton secondaryButton;
  public RecyclerView previewRecycler;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInitializer.initialize(this);

    setContentView(R.layout.activity_report_preview);
    unlockStore = new MediaCollectionStore(this);

    appBar = findViewById(R.id.appBar);
    toolbar = findViewById(R.id.toolbar);
    bottomActionsContainer = findViewById(R.id.bottomActionsContainer);
    bottomActionsCard = findViewById(R.id.bottomActionsCard);
    scrollContent = findViewById(R.id.scrollContent);
    titleView = findViewById(R.id.tvTitle);
    messageView = findViewById(R.id.tvMessage);
    detailsView = findViewById(R.id.tvDetails);
    progressPercentView = findViewById(R.id.tvProgressPercent);
    previewPlaceholderView = findViewById(R.id.tvPreviewPlaceholder);
    riskStripView = findViewById(R.id.tvRiskStrip);
    unlockContextView = findViewById(R.id.tvUnlockContext);
    unlockUrgencyView = findViewById(R.id.tvUnlockUrgency);
    unlockValueView = findViewById(R.id.tvUnlockValue);
    unlockPayOnceView = findViewById(R.id.tvUnlockPayOnce);
    progressBar = findViewById(R.id.progressBar);
    primaryButton = findViewById(R.id.btnPrimary);
    secondaryButton = findViewById(R.id.btnSecondary);
    previewRecycler = findViewById(R.id.rvPreviewPages);

    // The adapter exists only when the recycler is in the layout, so later code checks pageAdapter
    // for null.
    if (previewRecycler != null) {
      previewRecycler.setLayoutManager(new LinearLayoutManager(this));
      pageAdapter = new ReportPageAdapter();
      previewRecycler.setAdapter(pageAdapter);
    }

    View main = findViewById(R.id.main);
    if (main != null) {
      // Both bottom paddings are read once here, before any insets are applied, and passed as base
      // values to the inset listener and the padding updater.
      int baseContentPadding = scrollContent != null ? scrollContent.getPaddingBottom() : 0;
      int baseActionPadding =
          bottomActionsContainer != null ? bottomActionsContainer.getPaddingBottom() : 0;
      Runnable updatePadding = new DispatchRunnable2(baseContentPadding, 11, this);
      Runnable[] updaters = new Runnable[] {updatePadding};

      ViewCompatHelper.setInsetsListener(
              main, new ProofActivityListener(this, baseActionPadding, main, updaters));

      if (bottomActionsCard != null) {
        bottomActionsCard.addOnLayoutChangeListener(new LayoutChangeListener(main, updaters));
      }

      ViewInsetsRequester.requestApplyInsets(main);
    }

    Intent intent = getIntent();
    if (intent != null) {
      // A blank or whitespace-only id counts as missing. A missing name leaves the empty default,
      // which keeps the toolbar subtitle unset.
      String extraSessionId = intent.getStringExtra("extra_session_id");
      if (extraSessionId != null) {
        extraSessionId = extraSessionId.trim();
        if (extraSessionId.isEmpty()) extraSessionId = null;
      }
      sessionId = extraSessionId;

      String extraSessionName = intent.getStringExtra("extra_session_name");
      if (extraSessionName != null) {
        sessionName = extraSessionName.trim();
      }
      demoTourMode =
          intent.getBooleanExtra(
              "extra_demo_tour_mode", ReportPreviewActivity.DEFAULT_DEMO_FLAG);
      sampleBeforeDemo =
          intent.getBooleanExtra(
              "extra_sample_before_demo", ReportPreviewActivity.DEFAULT_DEMO_FLAG);
    }

    getStateHolder()
        .observe(
            this,
            new ActivityObserver(this, 4));

    if (toolbar != null) {
      toolbar.setTitle(
          demoTourMode
              ? R.string.demo_tour_preview_title
              : R.string.report_preview_title_locked);
      toolbar.setNavigationOnClickListener(
          new ReportPreviewClickListener(this, 0));
      if (!sessionName.isEmpty()) {
        toolbar.setSubtitle(sessionName);
      }
    }

    // The primary button starts hidden, transparent, disabled and without a click handler; only
    // updateActions in normal mode shows it again.
    if (primaryButton != null) {
      primaryButton.setVisibility(View.GONE);
      primaryButton.setEnabled(false);
      primaryButton.setAlpha(0f);
      primaryButton.setOnClickListener(null);
    }

    if (secondaryButton != null) {
      // Before loading finishes, the secondary button is usable only in demo mode with
      // sampleBeforeDemo set; in every other case it stays dimmed at half alpha until
      // updateActions changes it.
      boolean enabled = demoTourMode && sampleBeforeDemo;
      secondaryButton.setVisibility(View.VISIBLE);
      secondaryButton.setEnabled(enabled);
      secondaryButton.setAlpha(enabled ? 1f : 0.5f);
      secondaryButton.setText(
          demoTourMode
              ? R.string.demo_tour_preview_start_real_cta
              : R.string.report_preview_unlock_cta_loading);
      secondaryButton.setOnClickListener(
          new ReportPreviewClickListener(this, 1));
    }

    // Demo mode replaces the unlock texts with ready messages and hides the urgency, value and
    // pay-once lines.
    if (demoTourMode) {
      if (riskStripView != null) riskStripView.setText(R.string.demo_tour_preview_ready_title);
      if (unlockContextView != null) unlockContextView.setText(R.string.demo_tour_preview_ready_message);
      if (unlockUrgencyView != null) unlockUrgencyView.setVisibility(View.GONE);
      if (unlockValueView != null) unlockValueView.setVisibility(View.GONE);
      if (unlockPayOnceView != null) unlockPayOnceView.setVisibility(View.GONE);
    }

    // Billing and the delayed runnable are set up only in normal mode; in demo mode unlockChecker
    // stays null.
    if (!demoTourMode) {
      handler.postDelayed(cleanupRunnable, 1800);

      unlockChecker =
          new BillingManager(
              this,
              "verified_report_credit",
              true,
              new ProofCameraDispatcher2(29, this));
      unlockChecker.connect();
    }

    // Without an id the load is never submitted, so executor and loadTask stay null, which
    // onDestroy allows.
    if (sessionId == null) {
      showError(getString(R.string.export_error_missing_session_id));
      return;
    }

    executor = new ExecutorHolder(1);
    // The returned handle is kept so onDestroy can flag the load if the screen closes first.
    loadTask = executor.submit(new ReportSuccessCallback(this), new ReportErrorCallback(19, this));
  }

  /**
   * Recycles only bitmaps not already recycled, then empties both the owned list and the adapter's
   * pages and notifies the adapter, so the list never shows pages whose bitmaps are freed.
   */
  public final void releaseBitmaps() {
    for (Bitmap bitmap : pageBitmaps) {
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
    pageBitmaps.clear();
    if (pageAdapter != null) {
      ArrayList<Bitmap> emptyPages = new ArrayList<>();
      pageAdapter.pages.clear();
      pageAdapter.pages.addAll(emptyPages);
      pageAdapter.notifyDataSetChanged();
    }
  }

  public final void updateActions() {
    // In demo mode the primary button is always hidden. The secondary one is enabled after a
    // sample or once reportFile is set, and its label is start-real after a sample and finish
    // otherwise.
    if (demoTourMode) {
      boolean ready = reportFile != null;
      if (primaryButton != null) {
        primaryButton.setVisibility(View.GONE);
        primaryButton.setEnabled(false);
        primaryButton.setAlpha(0f);
        primaryButton.setOnClickListener(null);
      }
      if (secondaryButton != null) {
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setEnabled(sampleBeforeDemo || ready);
        secondaryButton.setAlpha(secondaryButton.isEnabled() ? 1f : 0.5f);
        secondaryButton.setText(
            sampleBeforeDemo
                ? R.string.demo_tour_preview_start_real_cta
                : R.string.demo_tour_preview_finish_cta);
      }
      return;
    }

    // Unlocked means either the global export flag or the per-session flag, whose key appends the
    // id: "session_unlock_abc" for id "abc". Without an id or a store, the session counts as
    // locked.
    boolean unlocked = false;
    if (sessionId != null && unlockStore != null) {
      SharedPreferences prefs = unlockStore.preferences;
      unlocked =
          prefs.getBoolean("export_unlock_global", false)
              || prefs.getBoolean("session_unlock_".concat(sessionId), false);
    }

    if (primaryButton != null) {
      // Visible only while locked, and enabled only when nothing is processing and a billing
      // manager exists.
      primaryButton.setVisibility(unlocked ? View.GONE : View.VISIBLE);
      primaryButton.setEnabled(!processing && unlockChecker != null);
      primaryButton.setAlpha(primaryButton.isEnabled() ? 1f : 0.5f);
      primaryButton.setText(R.string.billing_restore);
    }

    // Unlocked takes precedence over processing, which takes precedence over the price label. For
    // priceText " 4,99 " the label gets "4,99"; a blank priceText gives the generic continue
    // label.
    if (secondaryButton != null) {
      if (unlocked) {
        secondaryButton.setEnabled(true);
        secondaryButton.setAlpha(1f);
        secondaryButton.setText(R.string.billing_continue_to_export);
        return;
      }

      if (processing) {
        secondaryButton.setEnabled(false);
        secondaryButton.setAlpha(0.5f);
        secondaryButton.setText(R.string.billing_processing);
        return;
      }

      String cta = !priceText.trim().isEmpty() ? priceText.trim() : null;

      secondaryButton.setEnabled(true);
      secondaryButton.setAlpha(1f);
      if (cta == null || cta.trim().isEmpty()) {
        secondaryButton.setText(R.string.report_preview_unlock_cta_continue);
      } else {
        secondaryButton.setText(getString(R.string.report_preview_unlock_cta, cta));
      }
    }
  }

  /**
   * Hides both progress views and sets a fixed error title and message. The details line shows the
   * given text trimmed, or a fallback string when it is null or blank, and the placeholder
   * replaces the hidden page list.
   */
  public final void showError(String message) {
    if (progressBar != null) progressBar.setVisibility(View.GONE);
    if (progressPercentView != null) progressPercentView.setVisibility(View.GONE);
    if (titleView != null) titleView.setText(R.string.report_preview_error_title);
    if (messageView != null) messageView.setText(R.string.report_preview_error_message);
    if (detailsView != null) {
      String details = message;
      if (details == null || details.trim().isEmpty()) {
        details = getString(R.string.report_preview_error_fallback);
      } else {
        details = details.trim();
      }
      detailsView.setText(details);
    }
    if (previewPlaceholderView != null) {
      previewPlaceholderView.setVisibility(View.VISIBLE);
      previewPlaceholderView.setText(R.string.report_preview_placeholder_error);
    }
    if (previewRecycler != null) {
      previewRecycler.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onDestroy() {
    // Sets the flag on each live task handle and drops it before shutdownNow, which also
    // interrupts running workers. The delayed runnable is removed and the bitmaps released. An
    // exception from disconnect is swallowed so teardown still reaches super.onDestroy.
    if (loadTask != null) {
      loadTask.flag.set(true);
      loadTask = null;
    }
    if (pendingTask != null) {
      pendingTask.flag.set(true);
      pendingTask = null;
    }
    handler.removeCallbacks(cleanupRunnable);
    releaseBitmaps();
    if (executor != null) {
      ((ExecutorService) executor.service).shutdownNow();
      executor = null;
    }
    if (unlockChecker != null) {
      try {
        unlockChecker.disconnect();
      } catch (Exception ignored) {}
      unlockChecker = null;
    }
    super.onDestroy();
  }

}
