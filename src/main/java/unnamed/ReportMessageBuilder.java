package unnamed;

/** Builder of ReportMessage messages. */
public final class ReportMessageBuilder extends MessageBuilder {

    public ReportMessageBuilder(ReportMessage defaultInstance) {
        super(defaultInstance);
    }
}
