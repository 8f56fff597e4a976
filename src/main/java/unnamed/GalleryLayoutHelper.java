package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Backs several roles; {@link #kind} selects the role. Kind 0 builds the proof gallery grid cells
 * (activity, selection, callback and holder are set). Kind 1 is a component container that
 * resolves components by qualified key. Kind 2 is a codec configuration holding a format. Kind 3
 * keeps the set of open capture sessions under a lock. Kind 4 tracks the media period queue.
 * Kind 5 runs one job per request and releases its resources on release.
 */
public final class GalleryLayoutHelper {
    public final int kind;
    public Object activity;
    public Object selection;
    public Object callback;
    public Object holder;
    public Object format;
    public final Object lock = new Object();
    public Object sessions = new LinkedHashSet();
    public Object periods = ConfigValue.of();
    public Object firstPeriod;
    public Object lastPeriod;
    public Object currentPeriod;
    public Object timelineState;
    /** Kind 1: the registered components; kind 4: the last timeline snapshot; kind 5: the job. */
    public Object state;

    /** A gallery cell builder for the proof camera screen. */
    public GalleryLayoutHelper(ProofCameraActivity activity, SelectionState selection, ProofCameraCallback callback) {
        this.kind = 0;
        this.activity = activity;
        this.selection = selection;
        this.callback = callback;
        this.holder = new ActivityHolder(activity);
    }

    /** A component container over the given components, keyed by qualifier and type. */
    public GalleryLayoutHelper(Map<DependencyKey, Object> components) {
        this.kind = 1;
        this.state = components;
    }

    /** A codec configuration for the given format. */
    public GalleryLayoutHelper(Format2 format) {
        this.kind = 2;
        this.format = format;
    }

    /** Kind 3 (capture session registry) or kind 4 (media period queue, given its timeline state). */
    public GalleryLayoutHelper(int kind, TimelineState timelineState) {
        this.kind = kind;
        this.timelineState = timelineState;
    }

    /** Kind 5: a job runner; the job receives each request passed to process. */
    public GalleryLayoutHelper(java.util.function.Consumer<SelectionState> job) {
        this.kind = 5;
        this.state = job;
    }

    /** Converts density-independent pixels to pixels for the screen. */
    public int dp(int value) {
        float density = ((ProofCameraActivity) activity).getResources().getDisplayMetrics().density;
        return Math.round(value * density);
    }

    /** The space between grid cells. */
    public int gap() {
        return dp(6);
    }

    /**
     * A grid cell of the given size spanning span columns. Photo cells are rounded thumbnails
     * that draw their own selected outline; others are plain frames.
     */
    public FrameLayout createCell(int width, int height, int span, boolean photo) {
        ProofCameraActivity context = (ProofCameraActivity) activity;
        FrameLayout cell = photo ? new ProofThumbnailView(context, dp(12)) : new FrameLayout(context);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, span));
        params.width = width;
        params.height = height;
        int half = gap() / 2;
        params.setMargins(half, half, half, half);
        cell.setLayoutParams(params);
        cell.setClipToOutline(true);
        cell.setClickable(true);
        cell.setLongClickable(true);
        return cell;
    }

    /**
     * A centre-cropped image of the file, decoded off the main thread at a reduced size that still
     * covers a cell; TaskDispatchRunnable 10 shows it while the view is still tagged with the file.
     * An unreadable file leaves the view empty on the card colour.
     */
    public View createPhotoView(File file) {
        ProofCameraActivity context = (ProofCameraActivity) activity;
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(ColorResolver.getColor(context, R.color.pf_gallery_card));
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        if (file != null) {
            String tag = file.getAbsolutePath();
            view.setTag(tag);
            MediaPicker loader = new MediaPicker();
            loader.callback = callback;
            int target = dp(160);
            context.getWorkExecutor().execute(() -> context.runOnUiThread(
                    new TaskDispatchRunnable(loader, tag, view, decode(file, target), 10)));
        }
        return view;
    }

    /** The file decoded with the largest power-of-two reduction that keeps both sides at target. */
    private static Bitmap decode(File file, int target) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** A play badge in the top-left corner of a video cell. */
    public View videoBadge() {
        return badge("\u25B6");
    }

    /** A "PDF" badge in the top-left corner of a document cell. */
    public View pdfBadge() {
        return badge("PDF");
    }

    private View badge(String text) {
        ProofCameraActivity context = (ProofCameraActivity) activity;
        TextView badge = new TextView(context);
        badge.setText(text);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(2, 10.0F);
        badge.setTypeface(badge.getTypeface(), 1);
        badge.setPadding(dp(6), dp(2), dp(6), dp(2));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(160, 0, 0, 0));
        background.setCornerRadius(dp(999));
        badge.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.TOP | Gravity.START;
        params.setMargins(dp(6), dp(6), 0, 0);
        badge.setLayoutParams(params);
        return badge;
    }

    /** A translucent primary-coloured layer over a selected cell, rounded by radiusDp. */
    public View createSelectedOverlay(int radiusDp) {
        ProofCameraActivity context = (ProofCameraActivity) activity;
        View overlay = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        int primary = ColorResolver.getColor(context, R.color.pf_primary);
        drawable.setColor(Color.argb(72, Color.red(primary), Color.green(primary), Color.blue(primary)));
        drawable.setCornerRadius(dp(radiusDp));
        drawable.setStroke(dp(2), primary);
        overlay.setBackground(drawable);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return overlay;
    }

    /** A 1dp outline of the given colour, rounded by radiusDp, drawn over a cell. */
    public View createBorder(int radiusDp, int color) {
        View border = new View((ProofCameraActivity) activity);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(dp(radiusDp));
        drawable.setStroke(dp(1), color);
        border.setBackground(drawable);
        border.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return border;
    }

    /** The round selection mark in the top-left corner; filled with a check when checked. */
    public ImageView createCheckBox(boolean checked) {
        ProofCameraActivity context = (ProofCameraActivity) activity;
        ImageView box = new ImageView(context);
        box.setPadding(dp(3), dp(3), dp(3), dp(3));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (checked) {
            circle.setColor(ColorResolver.getColor(context, R.color.pf_primary));
            box.setImageResource(R.drawable.ic_check_16);
            box.setColorFilter(Color.WHITE);
        } else {
            circle.setColor(Color.argb(96, 0, 0, 0));
        }
        circle.setStroke(dp(2), Color.WHITE);
        box.setBackground(circle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(22), dp(22));
        params.gravity = Gravity.TOP | Gravity.START;
        params.setMargins(dp(6), dp(6), 0, 0);
        box.setLayoutParams(params);
        return box;
    }

    /** A rounded fill with a 1dp stroke, for stacked group sheets and thumbnails. */
    public Drawable createRoundedBackground(int color, int radiusDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(radiusDp));
        drawable.setStroke(dp(1), strokeColor);
        return drawable;
    }

    /** Kind 1: the component registered under the key, or null when none is. */
    public Object get(DependencyKey key) {
        return ((Map) state).get(key);
    }

    /** Kind 1: like get, but a key that was never registered is an error. */
    public Object resolve(DependencyKey key) {
        Map components = (Map) state;
        if (!components.containsKey(key)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + key + ".");
        }
        return components.get(key);
    }

    /** Kind 3: a copy of the open sessions, so callers may close them while iterating. */
    public List getSurfaces() {
        synchronized (lock) {
            return new ArrayList((LinkedHashSet) sessions);
        }
    }

    /**
     * Kind 4: the queued period that is playing now. The player's period (from timelineState) is
     * looked up in the queue; before any queue exists the first period stands in if it matches.
     */
    public static MediaPeriodInfo resolveCurrent(TimelinePeriod period, ConfigValue periods, MediaPeriodInfo first,
            TimelineState timelineState) {
        if (timelineState == null) {
            return first;
        }
        Object playingUid = timelineState.periodUid;
        for (int i = 0; i < periods.size(); i++) {
            MediaPeriodInfo info = (MediaPeriodInfo) periods.get(i);
            if (Objects.equals(info.periodUid, playingUid)) {
                return info;
            }
        }
        if (periods.isEmpty() && first != null && Objects.equals(first.periodUid, playingUid)) {
            return first;
        }
        return null;
    }

    /** Kind 4: records the latest timeline snapshot the queue refers to. */
    public void update(Object snapshot) {
        this.state = snapshot;
        if (((ConfigValue) periods).isEmpty()) {
            currentPeriod = firstPeriod;
        }
    }

    /** Kind 5: runs the job for one request; failures are reported by the caller. */
    public void process(SelectionState request) {
        java.util.function.Consumer<SelectionState> job = (java.util.function.Consumer<SelectionState>) state;
        if (job == null) {
            throw new IllegalStateException("Released");
        }
        job.accept(request);
    }

    /** Kind 5: drops the job so no further request runs; kind 3 forgets every session. */
    public void release() {
        synchronized (lock) {
            state = null;
            ((LinkedHashSet) sessions).clear();
        }
    }
}
