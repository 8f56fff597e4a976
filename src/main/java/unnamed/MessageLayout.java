package unnamed;

/** Message info of a generated message (see RawInfo). */
public final class MessageLayout extends RawInfo {

    public MessageLayout(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
