package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows one report page bitmap fitted to the view, with pinch and button zoom (1x up to
 * maxScale) and panning while zoomed. When zoomed in, a sharper render of the visible part
 * (pageCache, set by ShowPageRunnable) is drawn over the page. changeListener runs after every
 * zoom or pan so the owner can refresh buttons and schedule that render.
 */
public final class ReportPageView extends View {
    public Object source;
    public Object document;
    public Bitmap pageBitmap;
    public Bitmap pageCache;
    /** The region pageCache shows, as page fractions. */
    public PageInfo cacheRegion;
    public float zoom = 1f;
    public float scale = 1f;
    public float panX;
    public float panY;
    public boolean panning;
    public Runnable changeListener;
    private final RectF pageRect = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ReportPageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    public float maxScale() {
        return 4f;
    }

    /** Multiplies the zoom by factor, clamped to 1..maxScale. */
    public void setZoom(float factor) {
        if (pageBitmap == null) {
            return;
        }
        scale = Math.max(1f, Math.min(maxScale(), scale * factor));
        zoom = scale;
        updateBounds();
        updateScroll();
        invalidate();
        notifyChanged();
    }

    /** Places the fitted, zoomed page in the view. */
    public void updateBounds() {
        if (pageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            pageRect.setEmpty();
            return;
        }
        float fit = Math.min(getWidth() / (float) pageBitmap.getWidth(), getHeight() / (float) pageBitmap.getHeight());
        float w = pageBitmap.getWidth() * fit * scale;
        float h = pageBitmap.getHeight() * fit * scale;
        float left = (getWidth() - w) / 2f + panX;
        float top = (getHeight() - h) / 2f + panY;
        pageRect.set(left, top, left + w, top + h);
    }

    /** Keeps the pan inside the page so no empty space is scrolled into view. */
    public void updateScroll() {
        if (pageRect.isEmpty()) {
            panX = 0f;
            panY = 0f;
            return;
        }
        float maxX = Math.max(0f, (pageRect.width() - getWidth()) / 2f);
        float maxY = Math.max(0f, (pageRect.height() - getHeight()) / 2f);
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
        float left = (getWidth() - pageRect.width()) / 2f + panX;
        float top = (getHeight() - pageRect.height()) / 2f + panY;
        pageRect.offsetTo(left, top);
    }

    /** The visible part of the page, or null when no page is shown. */
    public PageInfo visiblePage() {
        if (pageBitmap == null || pageRect.isEmpty()) {
            return null;
        }
        float l = Math.max(0f, -pageRect.left / pageRect.width());
        float t = Math.max(0f, -pageRect.top / pageRect.height());
        float r = Math.min(1f, (getWidth() - pageRect.left) / pageRect.width());
        float b = Math.min(1f, (getHeight() - pageRect.top) / pageRect.height());
        return r > l && b > t ? new PageInfo(l, t, r, b, scale, getWidth(), getHeight()) : null;
    }

    /** The region to render sharper: the visible part while zoomed in, else null. */
    public PageInfo getPage() {
        return scale > 1.01f ? visiblePage() : null;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateBounds();
        updateScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageBitmap == null || pageBitmap.isRecycled()) {
            return;
        }
        if (pageRect.isEmpty()) {
            updateBounds();
        }
        canvas.drawBitmap(pageBitmap, null, pageRect, paint);
        PageInfo region = cacheRegion;
        if (pageCache != null && !pageCache.isRecycled() && region != null && Math.abs(region.scale - scale) < 0.01f) {
            RectF dst = new RectF(pageRect.left + region.left * pageRect.width(), pageRect.top + region.top * pageRect.height(),
                    pageRect.left + region.right * pageRect.width(), pageRect.top + region.bottom * pageRect.height());
            canvas.drawBitmap(pageCache, null, dst, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || pageBitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                panning = scale > 1.01f;
                getParent().requestDisallowInterceptTouchEvent(panning);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (panning && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    updateBounds();
                    updateScroll();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                // Panning goes on from a finger that stays down, not from the one lifted.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panning) {
                    panning = false;
                    notifyChanged();
                }
                return true;
            default:
                return true;
        }
    }
}
