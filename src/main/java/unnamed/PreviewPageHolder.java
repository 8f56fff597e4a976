package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ZoomableImageView;

/** One full-screen preview page (item_preview_page): a zoomable image. */
public final class PreviewPageHolder extends RecyclerHolder {
    public final ZoomableImageView imageView;

    public PreviewPageHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.ivPreview);
    }
}
