package unnamed;

/** A log argument computed only when the message is actually written. */
public interface LogArgument {
    Object get();
}
