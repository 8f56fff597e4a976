/*
 * Takes raw touches through onTouch, feeds them to a GestureDetector, and turns drags into pitch
 * and yaw offsets held in the renderer's rotation matrices. onDown records where the drag starts.
 * Each onScroll converts the movement since the previous point into degrees, rotates it by the
 * current yaw, clamps the pitch, and writes the renderer state under the renderer's lock. setYaw
 * stores the latest heading, and single taps become clicks on the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touch drags into pitch and yaw rotations of the renderer.
 */
public final class SphereTouchController extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, FloatArrayListener {

    public final Renderer renderer;
    public final float sensitivity;
    public final GestureDetector gestureDetector;

    public final PointF touchStart, rotationOffset;
    /**
     * Volatile, so a value written by setYaw is visible to the thread handling touch events; it
     * starts at π.
     */
    public volatile float yaw;

    public SphereTouchController(Context context, Renderer renderer) {
        touchStart = new PointF();
        rotationOffset = new PointF();

        this.renderer = renderer;
        this.sensitivity = 25f;

        gestureDetector = new GestureDetector(context, this);
        yaw = 3.1415927f;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        touchStart.set(event.getX(), event.getY());
        // Returning true claims the gesture, so later move events reach onScroll.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) { return renderer.view.performClick(); }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Distance is measured from the previous scroll point rather than the gesture start,
        // because touchStart moves on each call; with sensitivity 25, a 50-pixel move gives 2
        // degrees.
        float distanceXSensitized = (e2.getX() - touchStart.x) / sensitivity;
        float distanceYSensitized = (e2.getY() - touchStart.y) / sensitivity;

        touchStart.set(e2.getX(), e2.getY());

        // rotate rotation vector to local reference frame
        double alpha = yaw;
        float cosYaw = (float) Math.cos(alpha);
        float sinYaw = (float) Math.sin(alpha);

        // At the initial yaw π, cos is -1 and sin is about 0, so a 2-degree drag to the right adds
        // 2 to x and a downward drag lowers y.
        rotationOffset.x -= cosYaw * distanceXSensitized - sinYaw * distanceYSensitized;
        rotationOffset.y += cosYaw * distanceYSensitized + sinYaw * distanceXSensitized;
        // limit track pitch
        rotationOffset.y = Math.max(-45, Math.min(45, rotationOffset.y));

        synchronized (renderer) {
            renderer.touchPitch = rotationOffset.y;
            // Pitch turns about an axis in the x-y plane at angle roll and yaw turns about the y
            // axis; both use the negated offsets in degrees.
            Matrix.setRotateM(renderer.touchPitchMatrix, 0, -rotationOffset.y,
                    (float) Math.cos(renderer.roll), (float) Math.sin(renderer.roll), 0.0F);
            Matrix.setRotateM(renderer.touchYawMatrix, 0, -rotationOffset.x, 0.0F, 1.0F, 0.0F);
        }
        return true;
    }

    @Override
    public final void setYaw(float[] rotationMatrix, float yaw) {
        // The matrix argument is ignored; only the negated angle is kept.
        this.yaw = -yaw;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
