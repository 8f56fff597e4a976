package unnamed;

/** Receives the tracks and seek map an extractor finds. */
public interface ExtractorOutput {
    /** An output that discards everything, used until a real output is set. */
    ExtractorOutput PLACEHOLDER = CameraCompatAdapter.EIGHTH_INSTANCE;

    /** Returns the output for track {@code id} of the given track type. */
    SampleTrackOutput createInstance(int id, int type);

    /** Called when all tracks have been created. */
    void reset();

    /** Called with the stream's seek map. */
    void onConfigure(SeekInfo seekInfo);

    default void endTracks() {
        reset();
    }

    default void seekMap(SeekInfo seekMap) {
        onConfigure(seekMap);
    }
}
