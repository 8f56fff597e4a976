package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.LinkedHashSet;

/**
 * The gallery's selection: the chosen proof ids and group ids and whether selection mode is on.
 * selected, selectedIds and selectedProofIds are one set under the names its readers use.
 * A second role is the factory of asynchronous codec adapters, made with the suppliers of the
 * callback and queueing threads; enabled then says whether it may be used. A third role holds a
 * text view whose font loads asynchronously (see TypefaceCallback) and the typeface it falls
 * back to.
 */
public final class SelectionState {
    public final LinkedHashSet<String> selected = new LinkedHashSet<>();
    public final LinkedHashSet<String> selectedIds = selected;
    public final LinkedHashSet<String> selectedProofIds = selected;
    public final LinkedHashSet<String> linkedIds = selected;
    public final LinkedHashSet<String> selectedGroupIds = new LinkedHashSet<>();
    public boolean active;
    /** Selection mode was asked for and the gallery is about to show it. */
    public boolean selecting;
    public boolean editing;
    public boolean selectionMode;
    public boolean enabled = true;
    public boolean multiMode;
    public boolean multiSelect;
    public Exception error;
    /** Codec adapter factory role: the suppliers of the callback and queueing threads. */
    public final TrackThreadFactory callbackThreads;
    public final TrackThreadFactory queueingThreads;
    /** Text role: the view the loaded font goes to, and its typeface if the load fails. */
    public TextView textView;
    public Typeface fallbackTypeface;

    public SelectionState() {
        this.callbackThreads = null;
        this.queueingThreads = null;
    }

    public SelectionState(TrackThreadFactory callbackThreads, TrackThreadFactory queueingThreads) {
        this.callbackThreads = callbackThreads;
        this.queueingThreads = queueingThreads;
    }

    /** A started decoder for the configured format, queueing input on a new queueing thread. */
    public CodecAdapter createAdapter(GalleryLayoutHelper config) throws java.io.IOException {
        return DefaultAdapterFactory.createAdapter(config, queueingThreads.get());
    }

    /** Sets typeface on the text view, if one is held. */
    public void applyTypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public boolean isGroupSelected(ItemSelection group) {
        return selectedGroupIds.contains(group.id);
    }

    /** Leaves selection mode and forgets everything chosen. */
    public void exitSelectionMode() {
        selected.clear();
        selectedGroupIds.clear();
        active = false;
        selecting = false;
        editing = false;
        selectionMode = false;
        multiMode = false;
        multiSelect = false;
    }

    /** Empties the selection and leaves selection mode, as Cancel and a finished delete do. */
    public void clear() {
        exitSelectionMode();
    }

    /** Selection mode is on, or asked for by the gallery (selecting). */
    public boolean inSelectionMode() {
        return active || selecting || editing || selectionMode;
    }

    public void setException(Exception error) {
        this.error = error;
        exitSelectionMode();
    }

    /** 1 for a single proof, 2 for several. */
    public int selectionKind() {
        return selected.size() > 1 || multiMode || multiSelect ? 2 : 1;
    }

    /** Situations already chosen as a whole; they count against the free package size. */
    public int usedCount() {
        return selectedGroupIds.size();
    }

    /** How many proofs one free package may hold. */
    public int getLimit() {
        return ProGate.FREE_PACKAGE_LIMIT;
    }

    /** Drops group choices after the groups changed; proof ids stay selected. */
    public void reload() {
        selectedGroupIds.clear();
    }
}
