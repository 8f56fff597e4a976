package unnamed;

/** A nested lite message of its parent; its fields travel as unknown fields. */
public final class FlagEntry extends LiteMessage {
    private static final FlagEntry DEFAULT_INSTANCE = new FlagEntry();

    static {
        registerDefaultInstance(FlagEntry.class, DEFAULT_INSTANCE);
    }

    public static FlagEntry defaultInstance() {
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
                return new FlagEntry();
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
