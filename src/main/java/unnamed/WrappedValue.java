package unnamed;

import java.util.Objects;

/** A value kept behind one reference, compared by the value it wraps. */
public final class WrappedValue {
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WrappedValue && Objects.equals(((WrappedValue) other).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
