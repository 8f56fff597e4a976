package unnamed;

import java.util.ArrayList;

/**
 * Small function chosen by kind. Kind 3 gives the migrations of a preferences store (none);
 * other kinds forward a throwable to the target's error consumer.
 */
public final class IndexedLambda {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object arg) {
        switch (kind) {
            case 3:
                return new ArrayList<>();
            default:
                if (target instanceof ValueConsumer) {
                    ((ValueConsumer) target).accept(arg);
                }
                return null;
        }
    }
}
