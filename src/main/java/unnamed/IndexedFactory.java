package unnamed;

import java.util.function.IntFunction;

/** Makes the n-th element of a component list; kind chooses the element type (27: strings). */
public final class IndexedFactory implements IntFunction<Object> {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(int index) {
        return kind == 27 ? String.valueOf(index) : Integer.valueOf(index);
    }
}
