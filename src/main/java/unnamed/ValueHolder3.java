/*
 * Captures a builder's value, cast to WrappedValue, once at construction.
 */
package unnamed;

public final class ValueHolder3 {
    public final WrappedValue value;

    public ValueHolder3(HolderBuilder builder) {
        this.value = (WrappedValue) builder.value;
    }
}
