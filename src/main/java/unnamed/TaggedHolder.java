package unnamed;

/**
 * A value tagged with the role it plays (kind): for example the executor of an upload runtime,
 * or (kind 9) the camera quirks an encoding step consults.
 */
public final class TaggedHolder {
    public final Object value;
    public final int kind;

    public TaggedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
