package unnamed;

/** Copies size bytes of a byte array, from start on, into a new array. */
public interface ByteCopier {
    byte[] copyRange(byte[] source, int start, int size);
}
