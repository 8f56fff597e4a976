package unnamed;

/**
 * Tells a result callback that a source has produced its result.
 */
public final class ResultEvent {
    public final ResultSource source;

    public ResultEvent(ResultSource source) {
        this.source = source;
    }
}
