package unnamed;

/** An enum written as its numeric code rather than its constant name. */
public interface Coded {

    int getCode();
}
