package unnamed;

/** Parses subtitle data in one format into a timeline of cues. */
public interface SubtitleParser {
    CueTimeline parse(byte[] data, int offset, int length);
}
