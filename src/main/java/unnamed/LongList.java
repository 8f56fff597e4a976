package unnamed;

/** A repeated int64 field of primitive longs. */
public interface LongList extends ProtoList {

    long getLong(int index);

    void addLong(long value);

    @Override
    LongList mutableCopyWithCapacity(int capacity);
}
