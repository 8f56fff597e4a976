/*
 * Immutable holder for one float value, set once in the constructor.
 */
package unnamed;

public final class FloatValue {
    public final float value;

    public FloatValue(float f) {
        this.value = f;
    }
}
