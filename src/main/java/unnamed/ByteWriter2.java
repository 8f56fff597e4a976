package unnamed;

/**
 * A body that can write itself into a sink. Bodies that are only ever read (never sent) keep the
 * default, which refuses the write.
 */
public interface ByteWriter2 {
    default void writeTo(ChunkSource sink) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot be written");
    }
}
