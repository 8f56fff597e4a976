package unnamed;

/** A nested lite message of its parent; its fields travel as unknown fields. */
public final class ReportHeader extends LiteMessage {
    private static final ReportHeader DEFAULT_INSTANCE = new ReportHeader();

    static {
        registerDefaultInstance(ReportHeader.class, DEFAULT_INSTANCE);
    }

    public static ReportHeader defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int operation) {
        switch (operation) {
            case 1:
                return (byte) 1;
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ReportHeader();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE) {
                };
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException("operation " + operation);
        }
    }
}
