package unnamed;

import androidx.media3.extractor.text.ssa.SsaParser;
import java.util.List;

/** Parses SSA/ASS text (text/x-ssa) through media3's SsaParser. */
public final class SsaSubtitleParser implements SubtitleCueParser {
    private final SsaParser parser;

    /** initializationData holds the format line and the header of the script, when present. */
    public SsaSubtitleParser(List<byte[]> initializationData) {
        this.parser = new SsaParser(initializationData);
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
