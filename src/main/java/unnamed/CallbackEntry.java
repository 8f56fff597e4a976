package unnamed;

/** A registered result callback with the parser for its raw results. */
public final class CallbackEntry {
    public final ValueConsumer callback;
    public final ResultParser parser;

    public CallbackEntry(ValueConsumer callback, ResultParser parser) {
        this.callback = callback;
        this.parser = parser;
    }
}
