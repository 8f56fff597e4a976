package unnamed;

import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import java.util.Comparator;

/**
 * Orders lists, chosen by kind. Kind 1 orders saved sessions for the history: open sessions
 * (in progress or ready) before exported ones, then the most recently changed first. Kind 4
 * orders detection candidates by falling confidence.
 */
public final class TaggedComparator implements Comparator<Object> {
    public final int kind;
    public final SessionHistoryActivity history;

    public TaggedComparator(int kind) {
        this(kind, null);
    }

    public TaggedComparator(int kind, SessionHistoryActivity history) {
        this.kind = kind;
        this.history = history;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1: {
                SavedSession x = (SavedSession) a;
                SavedSession y = (SavedSession) b;
                int openX = isOpen(x) ? 0 : 1;
                int openY = isOpen(y) ? 0 : 1;
                if (openX != openY) {
                    return Integer.compare(openX, openY);
                }
                return Long.compare(y.updatedAtMillis, x.updatedAtMillis);
            }
            default:
                return Float.compare(((Candidate) b).confidence, ((Candidate) a).confidence);
        }
    }

    private boolean isOpen(SavedSession s) {
        ExportStatus status = history != null ? history.resolveStatus(s) : (s.exported ? ExportStatus.EXPORTED_LOCKED : ExportStatus.IN_PROGRESS);
        return status == ExportStatus.IN_PROGRESS || status == ExportStatus.READY_FOR_EXPORT;
    }
}
