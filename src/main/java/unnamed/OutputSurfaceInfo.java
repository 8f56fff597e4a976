package unnamed;

import java.util.Objects;

/** An output surface with its width {@link #width}, height {@link #height} and rotation {@link #orientationDegrees}. */
public final class OutputSurfaceInfo {
    public final Object surface;
    public final int width;
    public final int height;
    public final int orientationDegrees;

    public OutputSurfaceInfo(Object a, int b, int c, int d) {
        this.surface = a;
        this.width = b;
        this.height = c;
        this.orientationDegrees = d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OutputSurfaceInfo)) {
            return false;
        }
        OutputSurfaceInfo x = (OutputSurfaceInfo) o;
        return surface.equals(x.surface) && width == x.width && height == x.height && orientationDegrees == x.orientationDegrees;
    }

    @Override
    public int hashCode() {
        return Objects.hash(surface, width, height, orientationDegrees);
    }
}
