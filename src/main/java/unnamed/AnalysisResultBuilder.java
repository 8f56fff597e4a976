package unnamed;

/** Builder of AnalysisResult messages. */
public final class AnalysisResultBuilder extends MessageBuilder {

    public AnalysisResultBuilder(AnalysisResult defaultInstance) {
        super(defaultInstance);
    }
}
