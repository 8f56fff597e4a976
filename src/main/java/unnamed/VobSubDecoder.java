package unnamed;

import androidx.media3.extractor.text.vobsub.VobsubParser;
import java.util.List;

/** Parses DVD VobSub bitmap subtitles (application/vobsub) through media3's VobsubParser. */
public final class VobSubDecoder implements SubtitleCueParser {
    private final VobsubParser parser;

    /** initializationData[0] holds the idx text with the palette and the frame size. */
    public VobSubDecoder(List<byte[]> initializationData) {
        this.parser = new VobsubParser(initializationData);
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
