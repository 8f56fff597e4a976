package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves several roles, chosen by {@link #kind}:
 * 0 loads photo thumbnails into image views off the main thread;
 * 1 walks a list of guided scan steps, ending in a review step;
 * 2 dispatches load events to listeners for one window and period;
 * 3 holds the PCR PID and timestamp adjuster a transport stream seek uses;
 * 5 holds interpreter options ({@link #threadCount}).
 */
public final class PcrSeekMap {
    public final int kind;
    /** Kind 0: the loader's executor, closed when the screen goes away. */
    public Object loaderResource;
    /** Kind 1: the guided steps and the index of the current one. */
    public final List steps;
    public int stepIndex;
    /** Kind 2: listeners, each held as a {Handler, listener} pair. */
    public final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();
    public int windowIndex;
    public Object periodId;
    /** Kind 3. */
    public int pcrPid;
    public PtsTimestampAdjuster adjuster;
    /** Kind 5: interpreter threads; -1 lets the runtime choose. */
    public int threadCount = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Kind 0, a thumbnail loader for the capture screen. */
    public PcrSeekMap(CaptureActivity activity) {
        this.kind = 0;
        this.steps = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.loaderResource = (LoaderResource) executor::shutdownNow;
        this.executor = executor;
    }

    /** Kind 1, over the guided steps of a template. */
    public PcrSeekMap(List steps) {
        this.kind = 1;
        this.steps = steps == null ? new ArrayList() : steps;
    }

    /** Kind 2, an event dispatcher for one window and period. */
    public PcrSeekMap(int windowIndex, MediaPeriodKey periodId) {
        this.kind = 2;
        this.steps = null;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    /** Kind 3. */
    public PcrSeekMap(int pcrPid, PtsTimestampAdjuster adjuster) {
        this.kind = 3;
        this.steps = null;
        this.pcrPid = pcrPid;
        this.adjuster = adjuster;
    }

    /** A kind without arguments, such as 5. */
    public PcrSeekMap(int kind, byte unused) {
        this.kind = kind;
        this.steps = null;
    }

    private ExecutorService executor;

    public void showPlaceholder(ImageView view) {
        view.setTag(null);
        view.setImageResource(R.drawable.ic_image_24);
    }

    /** Decodes a downsampled copy of {@code file} and shows it unless the view was reused. */
    public void loadThumbnail(ImageView view, File file) {
        view.setTag(file);
        int target = Math.max(64, Math.max(view.getWidth(), view.getHeight()));
        executor.execute(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            mainHandler.post(() -> {
                if (file.equals(view.getTag())) {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else {
                        showPlaceholder(view);
                    }
                }
            });
        });
    }

    /** Kind 1: true once every step is done and the review is shown. */
    public boolean isReview() {
        return stepIndex >= steps.size();
    }

    /** Kind 1: the current step. */
    public ScanStep getStep() {
        return (ScanStep) steps.get(Math.min(stepIndex, steps.size() - 1));
    }

    /** Kind 2: adds a listener called on {@code handler}'s thread. */
    public void addListener(Handler handler, Object listener) {
        listeners.add(new Object[] {handler, listener});
    }

    /** Kind 2: delivers a load event to every listener on its handler. */
    public void dispatch(ProofActivityListener event) {
        for (Object[] entry : listeners) {
            ((Handler) entry[0]).post(() -> event.accept(entry[1]));
        }
    }

    public void dispatch(LoadErrorEvent event) {
        for (Object[] entry : listeners) {
            ((Handler) entry[0]).post(() -> event.accept(entry[1]));
        }
    }
}
