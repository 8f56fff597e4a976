package unnamed;

/** A protobuf-lite message as codecs see it. */
public interface MessageLike {

    /** True while the message may still be written to (a builder's working copy). */
    boolean isMutable();
}
