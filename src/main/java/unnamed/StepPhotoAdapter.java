package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import java.io.File;
import java.util.ArrayList;

/**
 * The grid of one step's photos. A tap opens the photos full screen at that photo; a long press
 * asks to delete it, only while the session can still be edited.
 */
public final class StepPhotoAdapter extends RecyclerView.Adapter<PhotoReviewHolder> {
    public final StepPhotoReviewActivity activity;
    public final ArrayList<File> files;
    public final StepPhotoReviewActivity listener;
    public final boolean editable;
    private final PreviewHelper loader = new PreviewHelper();

    public StepPhotoAdapter(StepPhotoReviewActivity activity, ArrayList<File> files, StepPhotoReviewActivity listener, boolean editable) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public PhotoReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_thumb, parent, false);
        return new PhotoReviewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(PhotoReviewHolder holder, int position) {
        File file = files.get(position);
        if (holder.nameView != null) {
            holder.nameView.setText(file.getName());
        }
        if (holder.imageView != null) {
            loader.load(holder.imageView, file, 480, 480, R.drawable.ic_image_24, null, null);
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(listener, PhotoPreviewActivity.class);
            intent.putExtra("extra_session_id", listener.sessionId);
            intent.putExtra("extra_step_index", listener.stepIndex);
            intent.putExtra("extra_start_index", holder.getBindingAdapterPosition());
            intent.putExtra("extra_preview_scope", "step_only");
            listener.startActivity(intent);
        });
        if (editable) {
            holder.itemView.setOnLongClickListener(v -> {
                new ClickActionListener2(holder, 7, file).onClick(v);
                return true;
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        loader.close();
    }
}
