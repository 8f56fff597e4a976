/*
 * A TypedMessageBase whose tag is always 45 and which copies itself by passing itself to one of
 * its own constructors.
 */
package unnamed;

public final class ByteTypedMessage extends TypedMessageBase
{
    @Override
    public final byte getTag() {
        return 45;
    }

    @Override
    public final AbstractNode copyMessage() {
        return new ByteTypedMessage(this);
    }

    public ByteTypedMessage(final Options options) {
        super(options);
    }

    public ByteTypedMessage(final FrameSource frameSource) {
        super(frameSource);
    }
}
