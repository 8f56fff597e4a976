package unnamed;

/** Receives the format of the next sample when a sample stream reports a format change. */
public final class FormatOutput {
    public TrackFormat format;
}
