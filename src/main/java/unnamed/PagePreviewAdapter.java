package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of rendered report pages. Callers replace items and call observable.notifyChanged(),
 * which refreshes the list.
 */
public abstract class PagePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();
    public final DataSetObservable observable = new DataSetObservable();

    protected PagePreviewAdapter() {
        observable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
