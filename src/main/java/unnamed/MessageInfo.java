package unnamed;

/** Message info of a generated message (see RawInfo). */
public final class MessageInfo extends RawInfo {

    public MessageInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
