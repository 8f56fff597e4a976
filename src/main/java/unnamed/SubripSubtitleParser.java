package unnamed;

import androidx.media3.extractor.text.subrip.SubripParser;

/** Parses SubRip text (application/x-subrip) through media3's SubripParser. */
public final class SubripSubtitleParser implements SubtitleCueParser {
    private final SubripParser parser = new SubripParser();

    @Override
    public androidx.media3.extractor.text.SubtitleParser delegate() {
        return parser;
    }
}
