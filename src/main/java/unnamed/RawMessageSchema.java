package unnamed;

/** Message info of a generated message (see RawInfo). */
public final class RawMessageSchema extends RawInfo {

    public RawMessageSchema(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
