package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/** EGL surface and GL error helpers; failures are raised as GlOperationException. */
public final class EglSurfaceUtil {
    private EglSurfaceUtil() {
    }

    /** Throws GlOperationException when GL has recorded an error since the last check. */
    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new GlOperationException("glError: 0x" + Integer.toHexString(error));
        }
    }

    /** Makes surface current on context and sets the viewport to width by height. */
    public static void focusEglSurface(EGLDisplay display, EGLContext context, EGLSurface surface, int width, int height) {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new GlOperationException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        GLES20.glViewport(0, 0, width, height);
        checkGlError();
    }

    /** Releases the current surface and destroys surface; a missing display or surface is skipped. */
    public static void destroyEglSurface(EGLDisplay display, EGLSurface surface) {
        if (display == null || surface == null) {
            return;
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (!EGL14.eglDestroySurface(display, surface)) {
            throw new GlOperationException("eglDestroySurface failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }
}
