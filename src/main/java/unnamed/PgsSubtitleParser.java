package unnamed;

import androidx.media3.extractor.text.pgs.PgsParser;

/** Parses Blu-ray PGS bitmap subtitles (application/pgs) through media3's PgsParser. */
public final class PgsSubtitleParser implements SubtitleCueParser {
    public final int kind;
    private final PgsParser parser = new PgsParser();

    public PgsSubtitleParser(int kind) {
        this.kind = kind;
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
