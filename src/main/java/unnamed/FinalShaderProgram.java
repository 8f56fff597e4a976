package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import java.util.concurrent.Executor;

/**
 * The final shader program that renders to the output surface: its EGL display {@link #eglDisplay},
 * context {@link #eglContext} and placeholder surface {@link #placeholderEglSurface}, the output surface info {@link #outputSurfaceInfo} and
 * EGL surface {@link #outputEglSurface}, the listener executor {@link #listenerExecutor}, the program to release {@link #shaderProgramToRelease},
 * whether the output size changed {@link #outputSurfaceInfoChanged}, and the texture output that replaces a surface
 * {@link #textureOutput}.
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
