package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * Clicks on a proof in the gallery. Kind 0 is the cell: in selection mode it toggles the proof's
 * selection, otherwise it opens the proof. Kind 1 is the cell's check box, which always toggles.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final GalleryLayoutHelper helper;
    public final MediaItem item;
    public final int kind;

    public PhotoClickListener(GalleryLayoutHelper helper, MediaItem item, int kind) {
        this.helper = helper;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SelectionState state = (SelectionState) helper.selection;
        ProofCameraActivity activity = (ProofCameraActivity) helper.activity;
        if (kind == 0 && !state.inSelectionMode()) {
            activity.showItem(item);
            return;
        }
        toggle(state, item.id);
        activity.notifyItemsChanged();
        activity.refreshSelectedProofs();
    }

    /** Adds the id to the selection, or removes it when it is already there. */
    static void toggle(SelectionState state, String id) {
        if (!state.selectedIds.remove(id)) {
            state.selectedIds.add(id);
        }
    }
}
