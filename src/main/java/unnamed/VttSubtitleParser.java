package unnamed;

import androidx.media3.extractor.text.webvtt.WebvttParser;

/** Parses WebVTT text (text/vtt) through media3's WebvttParser. */
public final class VttSubtitleParser implements SubtitleCueParser {
    public final int kind;
    private final WebvttParser parser = new WebvttParser();

    public VttSubtitleParser(int kind) {
        this.kind = kind;
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
