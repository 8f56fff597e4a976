package unnamed;

/** Creates the EGL and GL objects a shader program needs. */
public interface GlObjectsSource {
}
