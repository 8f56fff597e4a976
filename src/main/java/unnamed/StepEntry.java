package unnamed;

/** A nested lite message of its parent; its fields travel as unknown fields. */
public final class StepEntry extends LiteMessage {
    private static final StepEntry DEFAULT_INSTANCE = new StepEntry();

    static {
        registerDefaultInstance(StepEntry.class, DEFAULT_INSTANCE);
    }

    public static StepEntry defaultInstance() {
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
                return new StepEntry();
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
