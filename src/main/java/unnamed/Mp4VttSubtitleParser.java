package unnamed;

import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;

/** Parses WebVTT cues boxed in MP4 samples (application/x-mp4-vtt) through media3's Mp4WebvttParser. */
public final class Mp4VttSubtitleParser implements SubtitleCueParser {
    public final int kind;
    private final Mp4WebvttParser parser = new Mp4WebvttParser();

    public Mp4VttSubtitleParser(int kind) {
        this.kind = kind;
    }

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
