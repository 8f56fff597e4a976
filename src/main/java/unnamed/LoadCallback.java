package unnamed;

/**
 * Owns the loading of a progressive media period: its sample queues, load events and the state
 * the loader's retry policy reads (counts, whether the length or duration is known, whether it
 * may restart from the beginning).
 */
public final class LoadCallback {
    public final PcrSeekMap eventDispatcher;
    public final Object errorPolicy;
    public SampleQueue[] queues = new SampleQueue[0];
    public SeekMap seekMap;
    public long durationUs = -9223372036854775807L;
    public boolean lengthKnown;
    public boolean prepared;
    public boolean stuck;
    public boolean notifyReset;
    public long resetPositionUs;
    /** Samples loaded when the last error happened. */
    public int loadedCount;
    public boolean released;

    public LoadCallback(PcrSeekMap eventDispatcher, Object errorPolicy) {
        this.eventDispatcher = eventDispatcher;
        this.errorPolicy = errorPolicy;
    }

    /** Total samples loaded into all queues. */
    public int countLoaded() {
        int count = 0;
        for (SampleQueue queue : queues) {
            count += queue.size();
        }
        return count;
    }

    /** A restart from the start is possible only when nothing depends on positions read so far. */
    public boolean canRestart() {
        return !prepared || countLoaded() == 0;
    }

    public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        if (durationUs == -9223372036854775807L && seekMap != null) {
            durationUs = seekMap.getDurationUs();
        }
        lengthKnown = true;
        dispatch(loadable, 1);
    }

    public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        if (!released) {
            for (SampleQueue queue : queues) {
                queue.reset(false);
            }
        }
        dispatch(loadable, 2);
    }

    private void dispatch(Loadable loadable, int mode) {
        if (eventDispatcher == null) {
            return;
        }
        SourceRequest request = new SourceRequest(loadable.taskId, loadable.request, android.os.SystemClock.elapsedRealtime());
        request.uri = loadable.source.lastUri;
        request.bytesLoaded = loadable.source.bytesRead;
        LoadData data = new LoadData(-1, null, AtomTypes.usToMs(loadable.startTimeUs), AtomTypes.usToMs(durationUs));
        eventDispatcher.dispatch(new ProofActivityListener(eventDispatcher, new IdGenerator2(request), data, mode));
    }
}
