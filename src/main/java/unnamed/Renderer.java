package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.View;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a 360° video view. The view matrix combines the touch pitch, the device orientation and
 * the touch yaw; {@link #roll} is the device roll, which touch pitch is applied around.
 */
public final class Renderer implements GLSurfaceView.Renderer, FloatArrayListener {
    public final View view;
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] deviceOrientationMatrix = new float[16];
    public final float[] touchPitchMatrix = new float[16];
    public final float[] touchYawMatrix = new float[16];
    public final float[] viewProjectionMatrix = new float[16];
    private final float[] temp = new float[16];
    public float touchPitch;
    public float roll;

    public Renderer(View view) {
        this.view = view;
        Matrix.setIdentityM(deviceOrientationMatrix, 0);
        Matrix.setIdentityM(touchPitchMatrix, 0);
        Matrix.setIdentityM(touchYawMatrix, 0);
    }

    /** Takes a new device orientation; the pitch rotation is rebuilt around the new roll. */
    @Override
    public synchronized void setYaw(float[] rotationMatrix, float deviceRoll) {
        System.arraycopy(rotationMatrix, 0, deviceOrientationMatrix, 0, 16);
        roll = -deviceRoll;
        Matrix.setRotateM(touchPitchMatrix, 0, -touchPitch, (float) Math.cos(roll), (float) Math.sin(roll), 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float aspect = height == 0 ? 1f : (float) width / height;
        Matrix.perspectiveM(projectionMatrix, 0, aspect > 1 ? 90f / aspect : 90f, aspect, 0.1f, 100f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            Matrix.multiplyMM(temp, 0, deviceOrientationMatrix, 0, touchYawMatrix, 0);
            Matrix.multiplyMM(viewMatrix, 0, touchPitchMatrix, 0, temp, 0);
        }
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
}
