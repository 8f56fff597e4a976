package unnamed;

import java.util.function.Consumer;

/** Hands a report viewer result on to the callback it wraps (kind 3: a report event callback). */
public final class CallbackAdapter implements Consumer<Object> {
    public final int kind;
    public final Consumer<Object> target;

    public CallbackAdapter(int kind, ReportEventCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        target.accept(value);
    }
}
