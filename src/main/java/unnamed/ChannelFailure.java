package unnamed;

/**
 * Result of a channel operation that failed; subclasses carry the reason, such as a close cause.
 */
public class ChannelFailure {
    @Override
    public String toString() {
        return "Failed";
    }
}
