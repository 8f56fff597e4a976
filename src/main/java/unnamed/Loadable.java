package unnamed;

import java.io.IOException;

/**
 * Loads one progressive media stream: opens the source at the current position and runs the
 * extractor over it until the end, a cancel, or a requested seek (which reopens the source).
 */
public final class Loadable {
    public final long taskId;
    public final StatsSource source;
    public final Extractor extractor;
    public final ExtractorOutput output;
    public DataSpec request;
    public final PositionHolder positionHolder = new PositionHolder();
    public volatile boolean loadCanceled;
    public boolean pendingSeek = true;
    public boolean metadataSeen;
    public long startTimeUs;

    public Loadable(long taskId, DataSpec request, StatsSource source, Extractor extractor, ExtractorOutput output) {
        this.taskId = taskId;
        this.request = request;
        this.source = source;
        this.extractor = extractor;
        this.output = output;
        this.positionHolder.position = request.position;
    }

    public void cancelLoad() {
        loadCanceled = true;
    }

    public void load() throws IOException {
        boolean initialized = false;
        int result = 0;
        while (result == 0 && !loadCanceled) {
            long position = positionHolder.position;
            request = new DataSpec(request.uri, position, -1);
            long length = source.open(request);
            DefaultExtractorInput input = null;
            try {
                input = new DefaultExtractorInput(source, position,
                        length == -1 ? -1 : position + length);
                if (!initialized) {
                    extractor.init(output);
                    initialized = true;
                }
                if (pendingSeek) {
                    extractor.seek(position, startTimeUs);
                    pendingSeek = false;
                }
                while (result == 0 && !loadCanceled) {
                    result = extractor.read(input, positionHolder);
                }
            } finally {
                if (result == 1) {
                    // The extractor asked to continue from another position.
                    result = 0;
                } else if (input != null) {
                    positionHolder.position = input.getPosition();
                }
                source.close();
            }
        }
    }
}
