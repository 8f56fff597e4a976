package unnamed;

/** Base of object repeated-field lists (see AbstractProtobufList). */
public abstract class ProtoListBase extends AbstractProtobufList {

    protected ProtoListBase(boolean mutable) {
        super(mutable);
    }
}
