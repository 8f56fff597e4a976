/*
 * Immutable pair of an index and an enabled flag with value equality; DEFAULT is index 0,
 * disabled.
 */
package unnamed;

public final class StateKey {
    public static final StateKey DEFAULT;
    public final boolean enabled;
    public final int index;

    public StateKey(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an exact StateKey, not a subclass, can be equal.
        if (obj == null || StateKey.class != obj.getClass()) {
            return false;
        }
        StateKey stateKey = (StateKey) obj;
        return this.index == stateKey.index && this.enabled == stateKey.enabled;
    }

    @Override
    public final int hashCode() {
        // The flag goes into the low bit: index 3 gives 7 when enabled and 6 when disabled.
        int i = this.index << 1;
        return this.enabled ? i + 1 : i;
    }

    static {
        StateKey stateKey = new StateKey(0, false);
        DEFAULT = stateKey;
    }
}
