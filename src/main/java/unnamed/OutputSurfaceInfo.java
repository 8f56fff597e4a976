package unnamed;

import java.util.Objects;

/** An output surface with its width {@link #b}, height {@link #c} and rotation {@link #d}. */
public final class OutputSurfaceInfo {
    public final Object a;
    public final int b;
    public final int c;
    public final int d;

    public OutputSurfaceInfo(Object a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OutputSurfaceInfo)) {
            return false;
        }
        OutputSurfaceInfo x = (OutputSurfaceInfo) o;
        return a.equals(x.a) && b == x.b && c == x.c && d == x.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
