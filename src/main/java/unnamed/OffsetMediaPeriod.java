/*
 * Wraps a PreparableMediaPeriod so that it appears shifted by offsetUs on the timeline. Positions
 * passed in are reduced by the offset before they reach the source, and positions coming back are
 * raised by it, while sentinel values pass through unshifted. prepare stores the outer callback
 * and registers this wrapper as the source's callback, so onPrepared and
 * onContinueLoadingRequested are relayed outward with the wrapper as their argument. selectTracks
 * unwraps sample streams from OffsetSampleStream before calling the source and wraps them again
 * afterwards.
 */
package unnamed;

public final class OffsetMediaPeriod implements PreparableMediaPeriod, MediaPeriodCallback {
    /**
     * Set by prepare. Until then it is null, and the relay methods fail with NullPointerException
     * at getClass.
     */
    public MediaPeriodCallback callback;
    public final PreparableMediaPeriod source;
    public final long offsetUs;

    public OffsetMediaPeriod(PreparableMediaPeriod source, long offsetUs) {
        this.source = source;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean isLoading() {
        return this.source.isLoading();
    }

    @Override
    public final void onContinueLoadingRequested(AheadLoader loader) {
        MediaPeriodCallback callback = this.callback;
        callback.getClass();
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long setEndPositionUs(long j) {
        long offset = this.offsetUs;
        // Long.MIN_VALUE is kept unshifted. Any other value moves into source time: for example,
        // 5_000_000 with an offset of 1_000_000 reaches the source as 4_000_000.
        if (j == Long.MIN_VALUE) {
            j = Long.MIN_VALUE;
        } else {
            j = j - offset;
        }
        j = this.source.setEndPositionUs(j);
        if (j == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        // A source result of 4_000_000 with an offset of 1_000_000 returns as 5_000_000.
        return j + offset;
    }

    @Override
    public final void onPrepared(PreparableMediaPeriod period) {
        MediaPeriodCallback callback = this.callback;
        callback.getClass();
        callback.onPrepared(this);
    }

    @Override
    public final long selectTracks(TrackSelectionDefinition[] selections, boolean[] mayRetainStreamFlags, PeriodSampleStream[] streams, boolean[] streamResetFlags, long j) {
        // Unwrap the offset streams before handing them to the source.
        PeriodSampleStream[] innerStreams = new PeriodSampleStream[streams.length];
        int i = 0;
        while (i < streams.length) {
            // Every non-null stream passed in must be an OffsetSampleStream wrapper, or the cast fails.
            OffsetSampleStream wrapped = (OffsetSampleStream)streams[i];
            PeriodSampleStream inner = null;
            if (wrapped != null) {
                inner = wrapped.childStream;
            }
            innerStreams[i] = inner;
            ++i;
        }
        long offset = this.offsetUs;
        // The source works in its own time, so the start position is shifted down by the offset
        // and the returned position is shifted back up.
        long position = this.source.selectTracks(selections, mayRetainStreamFlags, innerStreams, streamResetFlags, j - offset);
        int n = 0;
        while (n < streams.length) {
            // Where the source dropped a stream, the outer slot is cleared. Where it kept the same
            // inner stream, the existing wrapper is reused, and only new or changed inner streams
            // get a fresh OffsetSampleStream.
            PeriodSampleStream inner = innerStreams[n];
            if (inner == null) {
                streams[n] = null;
            } else {
                PeriodSampleStream current = streams[n];
                if (current == null || ((OffsetSampleStream)current).childStream != inner) {
                    streams[n] = new OffsetSampleStream(inner, offset);
                }
            }
            ++n;
        }
        return position + offset;
    }

    @Override
    public final void maybeThrowPrepareError() {
        this.source.maybeThrowPrepareError();
    }

    @Override
    public final long getBufferedPositionUs() {
        long position = this.source.getBufferedPositionUs();
        // Long.MIN_VALUE from the source is returned as it is rather than shifted.
        if (position == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + position;
    }

    @Override
    public final long readDiscontinuity() {
        long position = this.source.readDiscontinuity();
        // This value, one above Long.MIN_VALUE, is returned unchanged, and any other position is
        // moved into outer time.
        if (position == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return this.offsetUs + position;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long j, SeekTolerance seekParameters) {
        long offset = this.offsetUs;
        // Both the request and the adjusted result cross the offset: a request for 3_000_000 with
        // an offset of 1_000_000 asks the source about 2_000_000.
        return this.source.getAdjustedSeekPositionUs(j - offset, seekParameters) + offset;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long position) {
        // The outer callback is stored before the source is prepared, so it is already in place if
        // the source reports back during prepare.
        this.callback = callback;
        position -= this.offsetUs;
        this.source.prepare(this, position);
    }

    @Override
    public final PeriodTrackGroups getTrackGroups() {
        return this.source.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(ContinueLoadingInfo loadingInfo) {
        // The new info carries over only speed and last rebuffer time, plus the playback position
        // moved into source time.
        LoadingInfoBuilder builder = new LoadingInfoBuilder(0);
        long position = loadingInfo.playbackPositionUs;
        builder.playbackSpeed = loadingInfo.playbackSpeed;
        builder.lastRebufferRealtimeMs = loadingInfo.lastRebufferRealtimeMs;
        builder.playbackPositionUs = position - this.offsetUs;
        loadingInfo = new ContinueLoadingInfo(builder);
        return this.source.continueLoading(loadingInfo);
    }

    @Override
    public final long getNextLoadPositionUs() {
        long position = this.source.getNextLoadPositionUs();
        if (position == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return this.offsetUs + position;
    }

    @Override
    public final void o() {
        this.source.o();
    }

    @Override
    public final long seekToUs(long j) {
        // Both the seek target and the position actually reached cross the offset.
        long offset = this.offsetUs;
        return this.source.seekToUs(j - offset) + offset;
    }

    @Override
    public final void discardBuffer(long j) {
        // The position moves into source time before it is handed to the source.
        j -= this.offsetUs;
        this.source.discardBuffer(j);
    }

    @Override
    public final void reevaluateBuffer(long position) {
        position -= this.offsetUs;
        this.source.reevaluateBuffer(position);
    }
}
