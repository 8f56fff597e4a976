package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import androidx.media3.common.util.GlUtil;

/** EGL and GL helpers over media3's GlUtil; failures come out as GlException. */
public final class GlUtils {
    public static final int[] CONFIG_RGBA8888 = GlUtil.EGL_CONFIG_ATTRIBUTES_RGBA_8888;
    public static final int[] CONFIG_RGBA1010102 = GlUtil.EGL_CONFIG_ATTRIBUTES_RGBA_1010102;
    public static final int[] WINDOW_ATTRIBUTES_NONE = {EGL14.EGL_NONE};
    /** EGL_GL_COLORSPACE_KHR set to EGL_GL_COLORSPACE_BT2020_PQ_EXT. */
    public static final int[] WINDOW_ATTRIBUTES_PQ = {0x309D, 0x3340, EGL14.EGL_NONE};
    /** EGL_GL_COLORSPACE_KHR set to EGL_GL_COLORSPACE_BT2020_HLG_EXT. */
    public static final int[] WINDOW_ATTRIBUTES_HLG = {0x309D, 0x3540, EGL14.EGL_NONE};

    private GlUtils() {
    }

    public static boolean isPqSupported() {
        try {
            return GlUtil.isBt2020PqExtensionSupported();
        } catch (GlUtil.GlException e) {
            throw new GlException(e.getMessage(), e);
        }
    }

    /** Whether the default display lists the EGL extension. */
    public static boolean isExtensionSupported(String extension) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        String extensions = display == null ? null : EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS);
        return extensions != null && extensions.contains(extension);
    }

    public static EGLConfig chooseConfig(EGLDisplay display, int[] attributes) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0 || configs[0] == null) {
            throw new GlException("eglChooseConfig failed.");
        }
        return configs[0];
    }

    public static EGLContext createContext(EGLContext shared, EGLDisplay display, int version, int[] attributes) throws GlException {
        try {
            return GlUtil.createEglContext(shared, display, version, attributes);
        } catch (GlUtil.GlException e) {
            throw new GlException(e.getMessage(), e);
        }
    }

    public static EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws GlException {
        try {
            return GlUtil.createFocusedPlaceholderEglSurface(context, display);
        } catch (GlUtil.GlException e) {
            throw new GlException(e.getMessage(), e);
        }
    }

    public static void destroyContext(EGLContext context, EGLDisplay display) {
        try {
            GlUtil.destroyEglContext(display, context);
        } catch (GlUtil.GlException e) {
            throw new GlException(e.getMessage(), e);
        }
    }

    /** Throws when EGL reports an error, with the message and the EGL error code. */
    public static void checkEglError(String message) {
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS) {
            throw new GlException(message + ", error code: 0x" + Integer.toHexString(error));
        }
    }

    /** Throws when GL has recorded errors, listing each one. */
    public static void checkGlError() {
        StringBuilder errors = new StringBuilder();
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            errors.append(errors.length() == 0 ? "glError: " : ", ").append(Integer.toHexString(error));
        }
        if (errors.length() > 0) {
            throw new GlException(errors.toString());
        }
    }
}
