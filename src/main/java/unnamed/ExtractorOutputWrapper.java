package unnamed;

import java.io.File;
import java.util.List;

/**
 * How a package export ended: the package file (null on failure), the error (null on success),
 * whether a stored package was reused instead of built, and the proofs it holds. A second role
 * wraps an extractor's output together with the subtitle formats it knows (subtitles); tracks,
 * their end and the seek map are handed on to the wrapped output.
 */
public final class ExtractorOutputWrapper implements ExtractorOutput {
    public final File file;
    public final Object error;
    public final boolean reused;
    public final List items;
    public final ExtractorOutput output;
    public final FormatMatcher subtitles;

    public ExtractorOutputWrapper(File file, Exception error, boolean reused, List items) {
        this.file = file;
        this.error = error;
        this.reused = reused;
        this.items = items;
        this.output = null;
        this.subtitles = null;
    }

    public ExtractorOutputWrapper(ExtractorOutput output, FormatMatcher subtitles) {
        this.file = null;
        this.error = null;
        this.reused = false;
        this.items = null;
        this.output = output;
        this.subtitles = subtitles;
    }

    @Override
    public SampleTrackOutput createInstance(int id, int type) {
        return output.createInstance(id, type);
    }

    @Override
    public void reset() {
        output.reset();
    }

    @Override
    public void onConfigure(SeekInfo seekInfo) {
        output.onConfigure(seekInfo);
    }
}
