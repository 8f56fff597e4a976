package unnamed;

/**
 * A serial class descriptor as PresenceFunction reads it when deciding whether an absent element
 * is read as null: the element may be left out of the input (optional), its own descriptor, and
 * whether that descriptor takes null.
 */
public interface Record {

    /** Whether element index is optional, so it may be missing from the input. */
    boolean isMissing(int index);

    /** The descriptor of element index. */
    Record get(int index);

    /** Whether values of this descriptor may be null. */
    boolean isPresent();
}
