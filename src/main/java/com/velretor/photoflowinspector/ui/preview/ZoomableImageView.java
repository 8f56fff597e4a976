/*
 * Displays a drawable through an image matrix, fits and centers it whenever the view size or the
 * drawable changes, and lets the user pan when zoomed in. Each touch goes first to a
 * ScaleGestureDetector whose listener is a ScaleGestureRouter given this view. A one-finger drag
 * then translates imageMatrix, and clampTranslation pulls the image back into bounds. The touch
 * handler, fitImageToView and clampTranslation share the fields scale, minScale, dragging and the
 * last touch point. While zoomed past the fitted size, every ancestor is told not to intercept
 * touches, so scrolling parents do not take over the drag.
 */
package com.velretor.photoflowinspector.ui.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ScaleGestureRouter;

public class ZoomableImageView extends AppCompatImageView {

    /**
     * Changed in place and handed to setImageMatrix after each change; clampTranslation reads its
     * translation values from it.
     */
    public final Matrix imageMatrix = new Matrix();

    public ScaleGestureDetector scaleDetector;

    // Zoom relative to minScale, the scale that fits the drawable into the view.
    public float scale = 1f;
    public float minScale = 1f;

    public float lastTouchX;
    public float lastTouchY;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; ACTION_MOVE pans only while it is
     * set.
     */
    public boolean dragging = false;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

        // The MATRIX scale type is needed for setImageMatrix to take effect; with the other scale
        // types ImageView computes its own matrix.
        setScaleType(ScaleType.MATRIX);

        scaleDetector = new ScaleGestureDetector(
                context,
                new ScaleGestureRouter(this,3)
        );
    }

    public final void disallowParentIntercept(boolean disallow) {

        ViewParent parent = getParent();

        // Walks every ancestor, not just the direct parent, so a scroll container several levels
        // up also stops or resumes intercepting.
        while (parent != null) {

            parent.requestDisallowInterceptTouchEvent(disallow);

            parent = parent.getParent();
        }
    }

    @Override
    public final void onSizeChanged(int w,int h,int oldw,int oldh) {

        super.onSizeChanged(w,h,oldw,oldh);

        fitImageToView();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {

        super.setImageDrawable(drawable);

        // Posted rather than called directly; if the view still has zero size, fitImageToView
        // returns early and onSizeChanged repeats the fit once a size arrives.
        post(this::fitImageToView);
    }

    // Scales the drawable to fit inside the view and centers it.
    public final void fitImageToView() {

        Drawable drawable = getDrawable();

        if (drawable == null) {

            imageMatrix.reset();

            scale = 1f;
            minScale = 1f;

            setImageMatrix(imageMatrix);

            return;
        }

        float viewW = getWidth();
        float viewH = getHeight();

        float drawableW = drawable.getIntrinsicWidth();
        float drawableH = drawable.getIntrinsicHeight();

        // An unmeasured view, or a drawable with no intrinsic size (a color drawable reports -1),
        // leaves nothing to divide by, so the current matrix is kept.
        if (viewW <= 0 || viewH <= 0 || drawableW <= 0 || drawableH <= 0) {

            return;
        }

        imageMatrix.reset();

        // Example: a 1000x800 view and a 2000x1000 drawable give min(0.5, 0.8) = 0.5, so the image
        // shows at 1000x500 with dx = 0 and dy = (800 - 500) / 2 = 150.
        float fitScale = Math.min(
                viewW / drawableW,
                viewH / drawableH
        );

        minScale = fitScale;

        imageMatrix.postScale(fitScale,fitScale);

        float dx = (viewW - drawableW * fitScale) / 2f;
        float dy = (viewH - drawableH * fitScale) / 2f;

        imageMatrix.postTranslate(dx,dy);

        // Zoom goes back to the fitted size, which is why the parent chain is allowed to intercept
        // again below.
        scale = 1f;

        setImageMatrix(imageMatrix);

        disallowParentIntercept(false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Fed every event before the switch, so pinch tracking sees the full pointer stream even
        // on the branches that return early.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                lastTouchX = event.getX();
                lastTouchY = event.getY();

                dragging = true;

                // Counts as zoomed only above 1.01, so a scale at or just above the fitted size
                // leaves parents free to scroll.
                disallowParentIntercept(scale > 1.01f);

                // Returning true on DOWN keeps this view receiving the MOVE and UP events of the
                // same gesture.
                return true;

            case MotionEvent.ACTION_MOVE:

                // No panning happens during a pinch and lastTouch is not updated, so the
                // pointer-up case sets a new anchor before one-finger panning resumes.
                if (scaleDetector.isInProgress()) {

                    return true;
                }

                if (dragging && scale > 1.01f) {

                    float dx = event.getX() - lastTouchX;
                    float dy = event.getY() - lastTouchY;

                    imageMatrix.postTranslate(dx,dy);

                    // clampTranslation only changes imageMatrix, so setImageMatrix has to come
                    // after it to show the clamped position.
                    clampTranslation();

                    setImageMatrix(imageMatrix);

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    disallowParentIntercept(true);
                }

                return true;

            case MotionEvent.ACTION_POINTER_UP:

                // Continue panning from a finger that stays down, not from the one lifted.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;

                lastTouchX = event.getX(remaining);
                lastTouchY = event.getY(remaining);

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                dragging = false;

                disallowParentIntercept(scale > 1.01f);

                return true;
        }

        return true;
    }

    // Centers the image on an axis where it is smaller than the view,
    // otherwise keeps its edges from moving inside the view.
    public final void clampTranslation() {

        Drawable drawable = getDrawable();

        if (drawable == null) {

            return;
        }

        float viewW = getWidth();
        float viewH = getHeight();

        // The displayed size comes from minScale times scale, not from the scale values in the
        // matrix.
        float drawableW = drawable.getIntrinsicWidth() * minScale * scale;
        float drawableH = drawable.getIntrinsicHeight() * minScale * scale;

        float[] values = new float[9];

        imageMatrix.getValues(values);

        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        float minX;
        float maxX;

        // Example on X: in a 1000-wide view, a 1500-wide image may translate from -500 to 0, so a
        // translation of 100 moves by -100 and one of -600 by +100. A 600-wide image is pinned at
        // (1000 - 600) / 2 = 200.
        if (drawableW <= viewW) {

            minX = (viewW - drawableW) / 2f;
            maxX = minX;

        } else {

            minX = viewW - drawableW;
            maxX = 0;
        }

        float minY;
        float maxY;

        if (drawableH <= viewH) {

            minY = (viewH - drawableH) / 2f;
            maxY = minY;

        } else {

            minY = viewH - drawableH;
            maxY = 0;
        }

        float dx = 0;
        float dy = 0;

        if (transX < minX) {

            dx = minX - transX;

        } else if (transX > maxX) {

            dx = maxX - transX;
        }

        if (transY < minY) {

            dy = minY - transY;

        } else if (transY > maxY) {

            dy = maxY - transY;
        }

        imageMatrix.postTranslate(dx,dy);
    }
}
