/*
 * Lite message whose dispatch method answers generic operations by number, backed by a shared
 * default instance that the static block registers when the class loads.
 */
package unnamed;

public final class SettingsMessage extends ProtoLiteBase {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0;
    private int state = 1;
    private ProtoList items = ProtoArrayList.EMPTY;

    public SettingsMessage() {
    }

    static {
        ProtoLiteBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int operation) {
        // Operations are shifted down by one: 1 yields the byte 1, 3 the message info, 4 a new
        // empty message, 5 a builder and 6 the shared default; 2 and any other value throw.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", FieldInfo.NAME, "", StepEntry.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
