package unnamed;

/** A run of bytes with a known size. */
public interface ByteChunk {

    int size();
}
