package unnamed;

/**
 * Output of a subtitle decoder: the decoded cues ({@link #content}), their time and the offset
 * their times are relative to. {@link #release} gives it back to its owner.
 */
public final class DecoderOutputBuffer extends Buffer {
    public long timeUs;
    public long offsetUs;
    public ConstraintList content;
    public OutputBufferOwner owner;

    public void release() {
        owner.releaseOutputBuffer(this);
    }

    @Override
    public void clear() {
        super.clear();
        timeUs = 0;
        offsetUs = 0;
        content = null;
    }
}
