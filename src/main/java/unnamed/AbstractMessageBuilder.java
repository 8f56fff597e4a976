/*
 * Builds a generated message by editing a working copy made from an immutable default instance.
 * build and clone freeze the working message in place through its schema and then hand it out, so
 * the builder keeps a frozen message afterwards. ensureOwnMessage is what swaps that for a
 * writable copy before further edits.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public final GeneratedLiteMessage defaultInstance;
    public GeneratedLiteMessage message;

    public AbstractMessageBuilder(final GeneratedLiteMessage subtitle) {
        this.defaultInstance = subtitle;
        // A writable default is refused: the failure is logged and the constructor throws instead
        // of continuing.
        if (subtitle.isWritable()) {
            Logger2.fail("Default instance must be immutable.");
            throw null;
        }
        this.message = subtitle.newMutableInstance();
    }

    public final GeneratedLiteMessage build() {
        final boolean mutable = this.message.isWritable();
        GeneratedLiteMessage message = this.message;
        // An already frozen message skips the freezing and goes straight to the initialization
        // check.
        if (mutable) {
            SchemaRegistry.defaultInstance.getSchema(message.getClass()).makeImmutable(message);
            message.freeze();
            message = this.message;
        }
        // Throws when GeneratedLiteMessage.i reports the message incomplete.
        if (!GeneratedLiteMessage.isInitialized(message, true)) {
            throw new IncompleteMessageException();
        }
        return message;
    }

    public final void ensureOwnMessage() {
        if (!this.message.isWritable()) {
            // The frozen contents are merged into a fresh mutable instance of the default's type;
            // a message that is still writable is kept as it is.
            final GeneratedLiteMessage message = this.defaultInstance.newMutableInstance();
            SchemaRegistry.defaultInstance.getSchema(message.getClass()).mergeFrom(message, this.message);
            this.message = message;
        }
    }

    @Override
    public final Object clone() {
        final AbstractMessageBuilder abstractMessageBuilder = (AbstractMessageBuilder)this.defaultInstance.runOperation(5);
        final boolean mutable = this.message.isWritable();
        GeneratedLiteMessage message = this.message;
        if (mutable) {
            SchemaRegistry.defaultInstance.getSchema(message.getClass()).makeImmutable(message);
            message.freeze();
            message = this.message;
        }
        abstractMessageBuilder.message = message;
        return abstractMessageBuilder;
    }
}
