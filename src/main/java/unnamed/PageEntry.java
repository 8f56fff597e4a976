package unnamed;

/** A nested lite message of its parent; its fields travel as unknown fields. */
public final class PageEntry extends LiteMessage {
    private static final PageEntry DEFAULT_INSTANCE = new PageEntry();

    static {
        registerDefaultInstance(PageEntry.class, DEFAULT_INSTANCE);
    }

    public static PageEntry defaultInstance() {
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
                return new PageEntry();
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
