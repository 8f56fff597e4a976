package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The proof gallery list. Proofs of one situation share a row (a GalleryGroup with its summary
 * group); other proofs get a row each. A tap opens the situation or proof, or in selection mode
 * toggles all its proofs (a single proof through the group controller); a long press starts
 * selection mode. Selected rows are ticked and tinted.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Row> {
    public final ProofCameraActivity activity;
    public List items = new ArrayList();

    public GalleryAdapter(ProofCameraActivity activity) {
        this.activity = activity;
    }

    /** Builds the rows from proofs in list order; a situation's row sits where its first proof is. */
    public void setItems(List proofs) {
        ArrayList rows = new ArrayList();
        java.util.HashMap<String, SummaryGroup> groups = new java.util.HashMap<>();
        for (Object o : proofs) {
            MediaItem item = (MediaItem) o;
            if (item.groupId == null) {
                rows.add(new GalleryGroup(null, item));
                continue;
            }
            SummaryGroup group = groups.get(item.groupId);
            if (group == null) {
                group = new SummaryGroup(item.groupId, item.groupName != null ? item.groupName : activity.getDisplayName(item));
                groups.put(item.groupId, group);
                rows.add(new GalleryGroup(group, null));
            }
            group.summaries.add(new MediaSummary(item));
        }
        this.items = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = activity.toDp(12);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        GalleryGroup rowItem = (GalleryGroup) items.get(position);
        SelectionState selection = activity.selectionState;
        ArrayList<MediaItem> members = new ArrayList<>();
        if (rowItem.summaryGroup != null) {
            for (MediaSummary summary : rowItem.summaryGroup.summaries) {
                members.add(summary.item);
            }
        } else {
            members.add(rowItem.item);
        }
        MediaItem first = members.get(0);
        String title = rowItem.summaryGroup != null ? rowItem.summaryGroup.name + " (" + members.size() + ")" : activity.getDisplayName(first);
        String date = first.capturedAt == null ? "" : "\n" + DateFormat.getDateTimeInstance().format(first.capturedAt);
        boolean selected = selection.selected.contains(first.id);
        boolean selecting = selection.inSelectionMode();
        // A selected row is marked and tinted; the others dim while selecting.
        row.text.setText((selected ? "\u2713 " : "") + title + date);
        row.text.setActivated(selected);
        row.text.setBackgroundColor(selected ? ColorResolver.getColor(activity, R.color.pf_primary_container) : Color.TRANSPARENT);
        row.text.setAlpha(selecting && !selected ? 0.6f : 1f);
        ProofCameraClickListener open = new ProofCameraClickListener(activity, first, 1);
        row.text.setOnClickListener(v -> {
            if (selecting && rowItem.summaryGroup == null) {
                activity.groupController.toggleProofSelection(first.proofId);
                activity.refreshSelectedProofs();
            } else if (selecting) {
                toggle(members, !selected);
            } else if (rowItem.summaryGroup != null) {
                activity.showSituationSummary(rowItem.summaryGroup.name, new ArrayList(members));
            } else {
                open.onClick(v);
            }
        });
        row.text.setOnLongClickListener(v -> {
            selection.active = true;
            toggle(members, true);
            return true;
        });
    }

    private void toggle(List<MediaItem> members, boolean select) {
        SelectionState selection = activity.selectionState;
        for (MediaItem item : members) {
            if (select) {
                selection.selected.add(item.id);
            } else {
                selection.selected.remove(item.id);
            }
        }
        notifyDataSetChanged();
        activity.refreshSelectedProofs();
    }

    /** One gallery row. */
    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(View view) {
            super(view);
            this.text = (TextView) view;
        }
    }
}
