package unnamed;

/** Adds up the byte size a message would take when serialized. */
public final class SizeCounter {
    public int total;

    public SizeCounter add(int bytes) {
        total += bytes;
        return this;
    }
}
