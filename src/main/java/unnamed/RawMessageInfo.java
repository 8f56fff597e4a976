package unnamed;

/** Message info of a generated message (see RawInfo). */
public final class RawMessageInfo extends RawInfo {

    public RawMessageInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
