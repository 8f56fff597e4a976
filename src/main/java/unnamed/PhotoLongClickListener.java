package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * A long press in the gallery grid starts editing with the pressed entry selected: kind 1 a
 * single proof, kind 0 a whole group with all its proofs.
 */
public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final GalleryLayoutHelper helper;
    public final Object entry;
    public final int kind;

    public PhotoLongClickListener(GalleryLayoutHelper helper, MediaItem item, int kind) {
        this.helper = helper;
        this.entry = item;
        this.kind = kind;
    }

    public PhotoLongClickListener(GalleryLayoutHelper helper, ItemSelection group, int kind) {
        this.helper = helper;
        this.entry = group;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        SelectionState state = (SelectionState) helper.selection;
        ProofCameraActivity activity = (ProofCameraActivity) helper.activity;
        state.editing = true;
        state.selectionMode = true;
        if (kind == 0) {
            ItemSelection group = (ItemSelection) entry;
            state.selectedGroupIds.add(group.id);
            for (Object proof : group.items) {
                state.selectedIds.add(((MediaItem) proof).id);
            }
        } else {
            state.selectedIds.add(((MediaItem) entry).id);
        }
        activity.notifyItemsChanged();
        activity.refreshSelectedProofs();
        return true;
    }
}
