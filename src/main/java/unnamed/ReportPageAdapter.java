package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/**
 * The rendered report pages, one full-width image per page, in page order. pages is the
 * adapter's items list under the name the report screen uses.
 */
public final class ReportPageAdapter extends PagePreviewAdapter {
    @SuppressWarnings("unchecked")
    public final ArrayList<Bitmap> pages = (ArrayList<Bitmap>) items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gap = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        params.bottomMargin = gap;
        image.setLayoutParams(params);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bitmap page = pages.get(position);
        ((ImageView) holder.itemView).setImageBitmap(page != null && !page.isRecycled() ? page : null);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
