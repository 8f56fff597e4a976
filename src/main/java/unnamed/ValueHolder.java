/*
 * Wraps one CameraCompatAdapter in a final field.
 */
package unnamed;

public final class ValueHolder {

    public final CameraCompatAdapter value;

    public ValueHolder(CameraCompatAdapter value) {
        this.value = value;
    }
}
