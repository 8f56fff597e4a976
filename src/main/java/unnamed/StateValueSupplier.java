package unnamed;

import java.util.function.Supplier;

/**
 * Index picks the field returned: 0 calls CounterState.s on the owner, 1 to 3 read p0 to r0, and any other
 * value reads s0.
 */
public final class StateValueSupplier implements Supplier {
    public final int index;
    public final CounterState owner;

    public StateValueSupplier(CounterState owner, int n) {
        this.index = n;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        CounterState owner = this.owner;
        switch (this.index) {
            case 0: {
                return CounterState.summary(owner);
            }
            case 1: {
                return owner.p0;
            }
            case 2: {
                return owner.q0;
            }
            case 3: {
                return owner.r0;
            }
        }
        return owner.s0;
    }
}
