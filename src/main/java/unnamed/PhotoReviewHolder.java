package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;

/** One photo cell of the step photo review: its thumbnail and file name. */
public final class PhotoReviewHolder extends RecyclerView.ViewHolder {
    public final StepPhotoReviewActivity activity;
    public final ImageView imageView;
    public final TextView nameView;

    public PhotoReviewHolder(View itemView, StepPhotoReviewActivity activity) {
        super(itemView);
        this.activity = activity;
        this.imageView = itemView.findViewById(R.id.ivThumb);
        this.nameView = itemView.findViewById(R.id.tvFileName);
    }
}
