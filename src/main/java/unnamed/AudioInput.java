package unnamed;

/** The consumer of an audio stream, told when the stream's format changes. */
public interface AudioInput {
    void onFormatChanged(AudioFormatInfo format);
}
