package unnamed;

/** Message info of a generated message (see RawInfo). */
public final class SchemaInfo extends RawInfo {

    public SchemaInfo(MessageBase defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
