/*
 * Lists saved sessions in a RecyclerView, above a summary card that counts them by export status.
 * onCreate binds the views and attaches a PanelAdapter built over the shared sessions list. Each
 * onResume reloads the sessions from SessionManager, clears statusCache, sorts and refills the
 * list, then refreshes the empty state and the summary card. resolveStatus works out each
 * session's ExportStatus from four sources: the session's exported flag, export files on disk,
 * billing flags in SharedPreferences and the photo requirements of its steps. It stores the result
 * in statusCache until the next reload.
 */
package com.velretor.photoflowinspector.ui.history;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.TaggedComparator;
import unnamed.ColorUtils2;
import unnamed.PanelAdapter;
import unnamed.SavedSession;
import unnamed.ViewCompatHelper;
import unnamed.ExportStatus;
import unnamed.SessionManager;
import unnamed.AppInitializer;
import unnamed.TaggedDispatcher;
import unnamed.BaseActivity;

public class SessionHistoryActivity extends BaseActivity {

    public AppBarLayout appBar;
    public MaterialToolbar toolbar;
    public RecyclerView historyList;
    public View emptyState;

    public MaterialCardView summaryCard;
    public TextView summaryTitle;
    public TextView summaryMessage;

    /**
     * The list is final and is handed to PanelAdapter in onCreate, so reloads change it in place
     * with clear and addAll instead of replacing it.
     */
    public final ArrayList<SavedSession> sessions = new ArrayList<>();
    public PanelAdapter adapter;
    /**
     * Keyed by session id and cleared only in onResume, so a status computed once is reused by
     * every later resolveStatus call until the next reload.
     */
    public final HashMap<String, ExportStatus> statusCache = new HashMap<>();

    /**
     * Deletes depth-first and returns false for a null or missing file. It stops at the first
     * child that fails, leaving the remaining entries in place. A null listFiles result is treated
     * as having no children, and File.delete then returns false for a directory that still has
     * content.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir == null || !dir.exists()) return false;
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteRecursively(child)) return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Checks run in this order: cache, then export evidence (giving locked or unlocked), then step
     * readiness. Only the first branch that applies decides the status, and every computed result
     * is cached under the id.
     */
    public final ExportStatus resolveStatus(SavedSession s) {
        String id = s.sessionId;
        ExportStatus cached = statusCache.get(id);
        if (cached != null) return cached;

        // A session not flagged as exported is still counted as exported if any direct
        // subdirectory of sessions/<id>/exports holds the report PDF or the export ZIP. Any
        // exception during this scan leaves it unexported.
        boolean exported = s.exported;
        if (!exported) {
            try {
                File sessionDir = new File(new File(getFilesDir(), "sessions"), id);
                File exportsDir = new File(sessionDir, "exports");
                if (exportsDir.exists() && exportsDir.isDirectory()) {
                    File[] sub = exportsDir.listFiles();
                    if (sub != null) {
                        for (File d : sub) {
                            if (d == null || !d.isDirectory()) continue;
                            File pdf = new File(d, "inspection_report.pdf");
                            File zip = new File(d, "inspection_export.zip");
                            if (pdf.exists() || zip.exists()) {
                                exported = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        if (exported) {
            boolean unlocked;
            // A null or blank id is never unlocked, even when the global unlock flag is set. A
            // failure reading preferences also yields the locked status.
            if (id != null && !id.trim().isEmpty()) {
                try {
                    SharedPreferences p = getApplicationContext().getSharedPreferences("pf_billing", MODE_PRIVATE);
                    boolean global = p.getBoolean("export_unlock_global", false);
                    // The global flag overrides the per-session key "session_unlock_<id>", and
                    // both default to false when absent.
                    unlocked = global || p.getBoolean("session_unlock_" + id, false);
                } catch (Exception e) { unlocked = false; }
            } else { unlocked = false; }
            ExportStatus st = unlocked ? ExportStatus.EXPORTED_UNLOCKED : ExportStatus.EXPORTED_LOCKED;
            statusCache.put(id, st);
            return st;
        }

        boolean ready = false;
        try {
            // Readiness loads the session afresh through SessionManager rather than trusting the
            // counts cached on SavedSession.
            SessionManager sm = new SessionManager(this);
            sm.loadSession(id);
            int steps = sm.getStepCount();
            boolean requiredOk = true;
            boolean anyRequired = false;
            for (int i = 0; i < steps; i++) {
                boolean req = sm.isRequired(i);
                int min = Math.max(0, sm.getMinPhotos(i));
                // Negative minimums are clamped to 0. Steps that are not required, or that need no
                // photos, never gate readiness. Example: with step 0 required at min 2 holding 1
                // photo, the loop breaks and the session stays IN_PROGRESS.
                if (!req || min == 0) continue;
                anyRequired = true;
                if (sm.getPhotoCount(i) < min) {
                    requiredOk = false;
                    break;
                }
            }
            // With no gating step at all, a single photo anywhere is enough to make the session
            // ready, and zero photos keep it in progress.
            if (anyRequired) {
                ready = requiredOk;
            } else {
                ready = sm.getTotalPhotoCount() > 0;
            }
        } catch (Exception e) {
            // If loading or querying the session throws, the photoCount stored on the SavedSession
            // decides readiness instead.
            ready = s.photoCount > 0;
        }

        ExportStatus st = ready ? ExportStatus.READY_FOR_EXPORT : ExportStatus.IN_PROGRESS;
        statusCache.put(id, st);
        return st;
    }

    /**
     * Keeps exactly one of the empty view and the list visible. Either view may be null and is
     * then skipped.
     */
    public final void updateEmptyState(boolean empty) {
        if (emptyState != null) emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (historyList != null) historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns early if any of the three summary views is missing, and hides the card when there
     * are no sessions.
     */
    public final void updateSummaryCard() {
        if (summaryCard == null || summaryTitle == null || summaryMessage == null) return;

        if (sessions.isEmpty()) {
            summaryCard.setVisibility(View.GONE);
            return;
        }

        int readyCount = 0;
        int inProgressCount = 0;
        int archivedCount = 0;
        // The first summary after a reload may load every unexported session through
        // SessionManager; later calls are answered from statusCache.
        for (SavedSession ss : sessions) {
            // Counted by the position of the status in ExportStatus; position 2 is not counted
            switch (resolveStatus(ss).ordinal()) {
                case 0: inProgressCount++; break;
                case 1: archivedCount++; break;
                case 3: readyCount++; break;
                default: break;
            }
        }

        summaryCard.setVisibility(View.VISIBLE);
        Resources res = getResources();
        // Title priority: in-progress count first, then the ordinal-1 count, then the ready count.
        // Example: 2 in progress and 3 ready gives the pending plural for 2. The count is passed
        // twice, once to pick the plural form and once as the format argument.
        if (inProgressCount > 0) {
            String title = res.getQuantityString(R.plurals.history_summary_pending_title, inProgressCount, inProgressCount);
            summaryTitle.setText(title);
            summaryMessage.setText(R.string.history_summary_subtitle);
        } else if (archivedCount > 0) {
            summaryTitle.setText(R.string.history_summary_archive_title);
            summaryMessage.setText(R.string.history_summary_pending_message);
        } else if (readyCount > 0) {
            String title = res.getQuantityString(R.plurals.history_summary_ready_title, readyCount, readyCount);
            summaryTitle.setText(title);
            summaryMessage.setText(R.string.history_summary_ready_message);
        } else {
            summaryTitle.setText(R.string.history_summary_archive_title);
            summaryMessage.setText(R.string.history_summary_archive_message);
        }

        int total = sessions.size();
        if (summaryCard != null) {
            // Any in-progress session switches the card to the history_summary_ready_* colors;
            // otherwise the neutral palette is used.
            if (inProgressCount > 0) {
                summaryCard.setCardBackgroundColor(getColor(R.color.history_summary_ready_bg));
                summaryTitle.setTextColor(getColor(R.color.history_summary_ready_title));
                summaryMessage.setTextColor(getColor(R.color.history_summary_ready_body));
            } else if (total > 0) {
                summaryCard.setCardBackgroundColor(getColor(R.color.history_summary_neutral_bg));
                summaryTitle.setTextColor(getColor(R.color.history_summary_neutral_title));
                summaryMessage.setTextColor(getColor(R.color.history_summary_neutral_body));
            } else {
                summaryCard.setCardBackgroundColor(getColor(R.color.history_summary_empty_bg));
                summaryTitle.setTextColor(getColor(R.color.history_summary_neutral_title));
                summaryMessage.setTextColor(getColor(R.color.history_summary_neutral_body));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);

        setContentView(R.layout.activity_session_history);

        appBar = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        historyList = findViewById(R.id.rvHistory);
        emptyState = findViewById(R.id.emptyState);
        summaryCard = findViewById(R.id.summaryCard);
        summaryTitle = findViewById(R.id.tvSummaryTitle);
        summaryMessage = findViewById(R.id.tvSummaryMessage);

        if (toolbar != null) {
            toolbar.setTitle(R.string.history_title);
            toolbar.setNavigationIconTint(ColorUtils2.getThemeColor(toolbar, R.attr.colorOnSurface));
        }

        if (toolbar != null) toolbar.setElevation(0f);
        if (appBar != null) {
            appBar.setLiftOnScroll(false);
            appBar.setElevation(0f);
        }

        ViewCompatHelper.setInsetsListener(findViewById(R.id.main), new TaggedDispatcher(20, this));

        if (toolbar != null) toolbar.setNavigationOnClickListener(v -> finish());

        // Unlike toolbar and appBar, historyList is used without a null check, so the layout must
        // contain rvHistory.
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same sessions instance that onResume later refills.
        adapter = new PanelAdapter(sessions, this, this);
        historyList.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            SessionManager sm = new SessionManager(this);
            List<SavedSession> list = sm.listSessions();
            // The cache is cleared before sorting and summarizing, so statuses are recomputed from
            // the current files and preferences on every return to this screen.
            statusCache.clear();
            Collections.sort(list, new TaggedComparator(1, this));
            sessions.clear();
            sessions.addAll(list);
            adapter.a.b();
            updateEmptyState(sessions.isEmpty());
            updateSummaryCard();
        } catch (Exception e) {
            // On any load failure the screen falls back to an empty list. updateSummaryCard then
            // hides the card because sessions is empty, and a short toast reports the failure.
            sessions.clear();
            statusCache.clear();
            adapter.a.b();
            updateEmptyState(true);
            updateSummaryCard();
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
