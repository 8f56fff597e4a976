package unnamed;

/** An enum written as its numeric code rather than its constant name. */
public interface Coded {

    /** The fixed number of the constant, independent of its ordinal. */
    int getValue();

    default int getCode() {
        return getValue();
    }
}
