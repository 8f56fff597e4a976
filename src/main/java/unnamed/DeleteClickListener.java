package unnamed;

import android.content.DialogInterface;

import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;

import java.io.File;

/**
 * The delete button of the history delete dialog: removes the session at the captured position,
 * both its folder (files/sessions/<id>) and its row, and refreshes the empty state and summary.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final SessionHistoryActivity activity;
    public final int position;

    public DeleteClickListener(SessionHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (position < 0 || position >= activity.sessions.size()) {
            return;
        }
        SavedSession session = activity.sessions.get(position);
        File dir = new File(new File(activity.getFilesDir(), "sessions"), session.sessionId);
        // A folder that could not be removed keeps its row, so the list matches the files.
        if (dir.exists() && !SessionHistoryActivity.deleteRecursively(dir)) {
            return;
        }
        activity.sessions.remove(position);
        activity.statusCache.remove(session.sessionId);
        activity.historyList.getAdapter().notifyItemRemoved(position);
        activity.updateEmptyState(activity.sessions.isEmpty());
        activity.updateSummaryCard();
    }
}
