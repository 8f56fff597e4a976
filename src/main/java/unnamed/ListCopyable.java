package unnamed;

/** A primitive list that hands out resized mutable copies of itself. */
public interface ListCopyable extends LongList {
}
