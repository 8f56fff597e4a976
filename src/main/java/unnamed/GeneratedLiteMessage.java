package unnamed;

/**
 * Root of the generated lite messages. Each message answers numbered operations (1 memoized
 * "is initialized", 3 message info, 4 new mutable instance, 5 new builder, 6 default instance)
 * through runOperation(int); builders copy from the immutable default instance.
 */
public abstract class GeneratedLiteMessage implements MessageLike {
    /** Cleared once the message is frozen; a fresh instance is mutable. */
    public boolean mutable = true;
    public int memoizedHashCode;

    /** Answers one numbered operation (see the class comment). */
    public abstract Object runOperation(int operation);

    /** Whether the message may still be changed. */
    public final boolean isWritable() {
        return mutable;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }

    /** A new empty mutable instance of the same message type. */
    public final GeneratedLiteMessage newMutableInstance() {
        return (GeneratedLiteMessage) runOperation(4);
    }

    /** Marks the message frozen and drops its cached hash. */
    public final void freeze() {
        mutable = false;
        memoizedHashCode = 0;
    }

    /**
     * Whether the message has all required fields, from its memoized answer (operation 1: 1 yes,
     * 0 no). Generated lite messages here have no required fields beyond that answer.
     */
    public static boolean isInitialized(GeneratedLiteMessage message, boolean memoize) {
        Object answer = message.runOperation(1);
        return !(answer instanceof Byte) || (Byte) answer != 0;
    }
}
