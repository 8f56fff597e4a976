package unnamed;

/** Copies part of a byte array into a new array. */
public interface ByteCopier {
    byte[] copyRange(byte[] source, int start, int end);
}
