package unnamed;

/** A repeated message field. */
public interface MessageList extends ProtoList {

    @Override
    MessageList mutableCopyWithCapacity(int capacity);
}
