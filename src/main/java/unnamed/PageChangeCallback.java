package unnamed;

import androidx.viewpager2.widget.ViewPager2;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;

/** Keeps the photo preview's position, counter and file name in step with the pager. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PhotoPreviewActivity activity;

    public PageChangeCallback(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.showPhoto(position);
    }
}
