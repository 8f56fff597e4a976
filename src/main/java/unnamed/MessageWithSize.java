package unnamed;

/** A message that knows its serialized size. */
public interface MessageWithSize {

    int getSerializedSize();
}
