package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/** Makes and releases the EGL and GL objects a video renderer draws with. */
public interface GlObjectsProvider {
    EGLContext createContext(EGLDisplay display, int version, int[] attributes) throws GlException;

    EGLSurface createWindowSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface)
            throws GlException;

    EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws GlException;

    FramebufferTexture createFramebuffer(int textureId, int width, int height);

    void release(EGLDisplay display);
}
