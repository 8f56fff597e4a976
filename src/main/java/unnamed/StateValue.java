package unnamed;

import java.util.Objects;

/**
 * A camera state: 0 pending open, 1 opening, 2 open, 3 closing, 4 closed, with the error that
 * caused it if any.
 */
public final class StateValue {
    public final int type;
    public final Throwable error;

    public StateValue(int type, Throwable error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StateValue && ((StateValue) o).type == type && Objects.equals(((StateValue) o).error, error);
    }

    @Override
    public int hashCode() {
        return type * 31 + Objects.hashCode(error);
    }

    @Override
    public String toString() {
        return "CameraState{type=" + type + ", error=" + error + "}";
    }
}
