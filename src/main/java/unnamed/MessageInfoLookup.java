package unnamed;

/** Finds the message info of a generated message class (operation 3 of its default instance). */
public final class MessageInfoLookup {

    public RawInfo infoFor(Class cls) {
        if (!MessageBase.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
        return (RawInfo) MessageBase.getDefaultInstance((Class<MessageBase>) cls).dispatch(3);
    }
}
