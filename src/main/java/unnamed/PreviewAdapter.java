package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velretor.photoflowinspector.proofcamera.R;

import java.util.List;

/**
 * Shows extracted attachment text as rows. In table mode (scrollable) every row has numColumns
 * cells of equal width inside the given total width; otherwise each row is one wrapped text
 * block across the whole width.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<List<String>> rows;
    public final int columns;
    public final int width;
    public final boolean table;

    public PreviewAdapter(Context context, List<List<String>> rows, int columns, int width, boolean table) {
        this.context = context;
        this.rows = rows;
        this.columns = Math.max(1, columns);
        this.width = width;
        this.table = table;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        int cells = table ? columns : 1;
        int cellWidth = table ? width / columns : width;
        int padding = LayoutFactory.dp(context, table ? 6 : 2);
        for (int i = 0; i < cells; i++) {
            TextView cell = new TextView(context);
            cell.setTextSize(table ? 14 : 15);
            cell.setTextColor(ColorResolver.getColor(context, R.color.pf_on_surface));
            cell.setPadding(padding, padding, padding, padding);
            cell.setTextIsSelectable(true);
            if (table) {
                cell.setMaxLines(6);
            }
            row.addView(cell, new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        List<String> values = rows.get(position);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView cell = (TextView) row.getChildAt(i);
            cell.setText(i < values.size() ? values.get(i) : "");
            // The first table row is usually a header, so it is set in bold.
            cell.setTypeface(null, table && position == 0 ? Typeface.BOLD : Typeface.NORMAL);
        }
        row.setBackgroundColor(table && position % 2 == 1
                ? ColorResolver.getColor(context, R.color.pf_card) : 0);
        row.setVisibility(View.VISIBLE);
    }
}
