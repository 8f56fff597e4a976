package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One input tracked by a SelectionTracker: its pending items and whether it was released. */
public final class SelectionEntry {
    public final List items = new ArrayList();
    public boolean released;
}
