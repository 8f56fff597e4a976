package unnamed;

/** Message schema lookup by message class. */
public interface MessageInfoSource {
    boolean isMessageType(Class messageClass);

    MessageInfo getMessageInfo(Class messageClass);
}
