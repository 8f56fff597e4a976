package unnamed;

import java.util.Comparator;

/**
 * Base of the comparator wrappers. `kind` tells the wrapper roles apart; subclasses supply compare.
 */
public abstract class ComparatorBase implements Comparator {
    public final int kind;

    protected ComparatorBase(int kind) {
        this.kind = kind;
    }
}
