package unnamed;

import androidx.media3.extractor.text.tx3g.Tx3gParser;
import java.util.List;

/** Parses 3GPP timed text (application/x-quicktime-tx3g) through media3's Tx3gParser. */
public final class Tx3gSubtitleParser implements SubtitleCueParser {
    private final Tx3gParser parser;

    /** initializationData holds the sample description with the default style, when present. */
    public Tx3gSubtitleParser(List<byte[]> initializationData) {
        this.parser = new Tx3gParser(initializationData);
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
