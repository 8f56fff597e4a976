package unnamed;

/**
 * onResume and onPause default to no-ops, so implementers must supply only the other four.
 */
public interface SessionCallback {
    void onStart();

    void attach(ByteArrayBuffer buffer) throws TaggedBaseException;

    default void onResume() {
    }

    void seek(long position, int mode);

    default void onPause() {
    }

    void bind(OutputSink output, IdGenerator plan);
}
