package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.concurrent.Executor;

/**
 * The final shader program that renders to the output surface: its EGL display {@link #d},
 * context {@link #e} and placeholder surface {@link #f}, the output surface info {@link #z} and
 * EGL surface {@link #B}, the listener executor {@link #i}, the program to release {@link #s},
 * whether the output size changed {@link #y}, and the texture output that replaces a surface
 * {@link #o}.
 */
public final class FinalShaderProgram {
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface placeholderEglSurface;
    public Executor listenerExecutor;
    public Object textureOutput;
    public GlReleasable shaderProgramToRelease;
    public boolean outputSurfaceInfoChanged;
    public OutputSurfaceInfo outputSurfaceInfo;
    public EGLSurface outputEglSurface;

    public FinalShaderProgram(EGLDisplay d, EGLContext e, EGLSurface f, Executor i) {
        this.eglDisplay = d;
        this.eglContext = e;
        this.placeholderEglSurface = f;
        this.listenerExecutor = i;
    }
}
