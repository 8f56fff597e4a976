package unnamed;

/** Collects capture request options for the next repeating or single request. */
public final class CaptureOptionsBuilder {
    public final OptionsBuilder options = OptionsBuilder.create();
    public int templateType = -1;
}
