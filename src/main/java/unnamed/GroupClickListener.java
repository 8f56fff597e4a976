package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * Clicks on a group tile in the gallery. Kind 0 is the tile: in selection mode it toggles the
 * group, otherwise it opens the group's summary. Kind 1 is the tile's check box, which always
 * toggles. Kind 2 is the rename button. Toggling a group selects or clears all of its proofs.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final GalleryLayoutHelper helper;
    public final ItemSelection group;
    public final int kind;

    public GroupClickListener(GalleryLayoutHelper helper, ItemSelection group, int kind) {
        this.helper = helper;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SelectionState state = (SelectionState) helper.selection;
        ProofCameraActivity activity = (ProofCameraActivity) helper.activity;
        if (kind == 2) {
            activity.showGroupRenameDialog(group);
            return;
        }
        if (kind == 0 && !state.inSelectionMode()) {
            activity.showSituationSummary(group.name, group.items);
            return;
        }
        boolean select = !state.isGroupSelected(group);
        if (select) {
            state.selectedGroupIds.add(group.id);
        } else {
            state.selectedGroupIds.remove(group.id);
        }
        for (Object proof : group.items) {
            String id = ((MediaItem) proof).id;
            if (select) {
                state.selectedIds.add(id);
            } else {
                state.selectedIds.remove(id);
            }
        }
        activity.notifyItemsChanged();
        activity.refreshSelectedProofs();
    }
}
