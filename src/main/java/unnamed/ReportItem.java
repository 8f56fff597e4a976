package unnamed;

/** A nested lite message of its parent; its fields travel as unknown fields. */
public final class ReportItem extends LiteMessage {
    private static final ReportItem DEFAULT_INSTANCE = new ReportItem();

    static {
        registerDefaultInstance(ReportItem.class, DEFAULT_INSTANCE);
    }

    public static ReportItem defaultInstance() {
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
                return new ReportItem();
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
