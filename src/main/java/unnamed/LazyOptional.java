package unnamed;

import java.util.Optional;
import java.util.function.Supplier;

/** A value computed on first use; toOptional gives it, empty when the computation gave null. */
public final class LazyOptional {
    public final Supplier source;
    private boolean computed;
    private Object value;

    public LazyOptional(Supplier source) {
        this.source = source;
    }

    public synchronized Optional toOptional() {
        if (!computed) {
            value = source.get();
            computed = true;
        }
        return Optional.ofNullable(value);
    }
}
