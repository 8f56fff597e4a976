package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Tap-to-focus state of a camera: the active AF/AE/AWB rectangles, the AF mode and state, and the
 * timeout and auto-cancel handles of the running focus request.
 */
public final class FocusController extends TaskOwner {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    /** Half the side of a metering square, as a fraction of the crop region. */
    private static final float METERING_HALF_SIZE = 0.075f;

    public final AeSource control;
    public final SerialScheduler scheduler;
    public volatile boolean active;
    public Rational previewAspectRatio;
    public MeteringRectangle[] afRectangles = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRectangles = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRectangles = EMPTY_RECTANGLES;
    public boolean afAutoMode;
    public boolean focusCompleted;
    public int afState;
    public long sequence;
    public Future<?> timeoutHandle;
    public Future<?> autoCancelHandle;
    public ResultCallback2 completer;
    public Object sessionCallback;
    public boolean afTriggered;

    public FocusController(AeSource control, SerialScheduler scheduler, Executor executor) {
        super(executor);
        this.control = control;
        this.scheduler = scheduler;
    }

    /**
     * Turns normalized metering points (PointF, 0..1 of the preview) into weighted rectangles in
     * the crop region, at most maxRegions of them.
     */
    public final List toMeteringRectangles(List points, int maxRegions, Rational aspectRatio, Rect cropRegion, int type) {
        ArrayList<MeteringRectangle> rects = new ArrayList<>();
        if (points == null || maxRegions <= 0 || cropRegion == null) {
            return rects;
        }
        int halfW = Math.max(1, Math.round(cropRegion.width() * METERING_HALF_SIZE));
        int halfH = Math.max(1, Math.round(cropRegion.height() * METERING_HALF_SIZE));
        for (Object o : points) {
            if (rects.size() >= maxRegions) {
                break;
            }
            PointF p = (PointF) o;
            if (p.x < 0f || p.x > 1f || p.y < 0f || p.y > 1f) {
                continue;
            }
            int cx = cropRegion.left + Math.round(p.x * cropRegion.width());
            int cy = cropRegion.top + Math.round(p.y * cropRegion.height());
            Rect r = new Rect(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            r.intersect(cropRegion);
            rects.add(new MeteringRectangle(r, MeteringRectangle.METERING_WEIGHT_MAX - 1));
        }
        return rects;
    }

    /** Starts (or, with false, cancels) an auto-focus scan with the next request. */
    public final void triggerAf(boolean start) {
        afTriggered = start;
        control.updateSession();
    }

    /** The focus request timed out: it completes as not focused. */
    @Override
    public void flush() {
        ResultCallback2 pending = completer;
        if (pending != null) {
            pending.complete(Boolean.FALSE);
            completer = null;
        }
        focusCompleted = true;
    }
}
