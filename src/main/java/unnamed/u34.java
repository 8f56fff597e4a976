package unnamed;

import java.util.Objects;

/** An output surface with its width {@link #b}, height {@link #c} and rotation {@link #d}. */
public final class u34 {
    public final Object a;
    public final int b;
    public final int c;
    public final int d;

    public u34(Object a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof u34)) {
            return false;
        }
        u34 x = (u34) o;
        return a.equals(x.a) && b == x.b && c == x.c && d == x.d;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c, d);
    }
}
