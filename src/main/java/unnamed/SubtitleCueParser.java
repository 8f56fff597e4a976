package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;

/**
 * A subtitle parser made by AppHelper for one MIME type. Each implementation names the media3
 * parser that does the work in {@link #delegate()}; parsing, cue replacement and reset hand on to it.
 */
public interface SubtitleCueParser extends androidx.media3.extractor.text.SubtitleParser {
    /** The media3 parser for this format. */
    androidx.media3.extractor.text.SubtitleParser delegate();

    @Override
    default void parse(byte[] data, int offset, int length, OutputOptions outputOptions,
            Consumer<CuesWithTiming> output) {
        delegate().parse(data, offset, length, outputOptions, output);
    }

    @Override
    default int getCueReplacementBehavior() {
        return delegate().getCueReplacementBehavior();
    }

    @Override
    default void reset() {
        delegate().reset();
    }
}
