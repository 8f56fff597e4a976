package unnamed;

import androidx.media3.extractor.text.ttml.TtmlParser;

/** Parses TTML documents (application/ttml+xml) through media3's TtmlParser. */
public final class TtmlSubtitleParser implements SubtitleCueParser {
    private final TtmlParser parser = new TtmlParser();

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
