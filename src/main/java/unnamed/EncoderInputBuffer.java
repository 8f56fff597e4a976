package unnamed;

/** An input buffer handed out by an encoder, identified by its index. */
public final class EncoderInputBuffer {
    public final int index;

    public EncoderInputBuffer(int index) {
        this.index = index;
    }
}
