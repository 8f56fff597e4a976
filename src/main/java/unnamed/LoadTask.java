/*
 * Runs one Loadable on a worker thread and reports the outcome on the Handler's looper thread
 * through messages: 1 starts or restarts the load, 2 signals completion, 3 carries an IOException
 * and 4 carries an Error to rethrow. run executes on the executor and posts the result.
 * handleMessage, on the looper, calls the listener and chooses retries, with a delay that grows
 * one second per error up to five. The holder's currentTask marks the task in flight; it is
 * cleared before callbacks and set again on a retry.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class LoadTask extends Handler implements Runnable {

    /**
     * Shared owner whose currentTask, executor and fatalError fields are read and written by this
     * task.
     */
    public final DecoderFactory2 loaderHolder;
    public final int minRetryCount;
    public final Loadable loadable;
    public LoadCallback listener;

    /**
     * Last load failure, cleared when a load starts and when the task is canceled.
     */
    public IOException currentError;
    /**
     * Count of failed attempts, which sets the retry delay; a retry action of type 1 resets it to
     * 1.
     */
    public int errorCount;
    /**
     * Volatile because run reads it on the worker thread to decide whether to post a result.
     */
    public volatile boolean canceled;
    /**
     * Set by cancel; run then skips a load that has not begun, and handleMessage reports a cancel
     * instead of completion.
     */
    public boolean released;
    public final long startTimeMs;
    /**
     * The worker running the load, guarded by this monitor so cancel can interrupt it.
     */
    public Thread loadThread;

    public LoadTask(DecoderFactory2 loaderHolder, Looper looper, Loadable loadable, LoadCallback listener, int minRetryCount, long startTimeMs) {
        super(looper);
        this.loaderHolder = loaderHolder;
        this.loadable = loadable;
        this.listener = listener;
        this.minRetryCount = minRetryCount;
        this.startTimeMs = startTimeMs;
    }

    /**
     * If a delayed retry (message 1) is pending, no load is running, so that message is dropped
     * and, unless this is a final cancel, message 2 is posted so handleMessage reports the cancel.
     * Otherwise the loadable is flagged and any running worker is interrupted under the same lock
     * that run uses. A final cancel notifies the listener at once and detaches it, so later
     * messages are ignored.
     */
    public final void cancel(boolean canceled) {
        this.canceled = canceled;
        currentError = null;

        if (hasMessages(1)) {
            released = true;
            removeMessages(1);
            if (!canceled) sendEmptyMessage(2);
        } else {
            synchronized (this) {
                released = true;
                loadable.loadCanceled = true;
                Thread loadThread = this.loadThread;
                if (loadThread != null) loadThread.interrupt();
            }
        }

        if (canceled) {
            loaderHolder.currentTask = null;
            long nowMs = SystemClock.elapsedRealtime();
            LoadCallback listener = this.listener;
            // Throws a NullPointerException at once if the listener was already detached.
            listener.getClass();
            listener.onLoadCanceled(loadable, nowMs, nowMs - startTimeMs, true);
            this.listener = null;
        }
    }

    /**
     * Sends a load-started event, then submits the holder's current task to the executor, so the
     * holder must already point at this task. On a retry (errorCount nonzero) the event also
     * carries the previous attempt's uri, headers, elapsed time and bytes read.
     */
    public final void startLoading() {
        long nowMs = SystemClock.elapsedRealtime();
        long durationMs = nowMs - startTimeMs;
        LoadCallback listener = this.listener;
        listener.getClass();
        int count = errorCount;
        Loadable loadable = this.loadable;
        StatsSource currentInput = loadable.source;
        SourceRequest request = new SourceRequest(loadable.taskId, loadable.request, nowMs);
        if (count != 0) {
            request.uri = currentInput.lastUri;
            request.responseHeaders = currentInput.lastHeaders;
            request.durationMs = durationMs;
            request.bytesLoaded = currentInput.bytesRead;
        }
        PcrSeekMap eventDispatcher = listener.eventDispatcher;
        IdGenerator2 sourceId = new IdGenerator2(request);
        long j = loadable.startTimeUs;
        long j2 = listener.durationUs;
        // Start time and duration are kept in microseconds and converted to milliseconds for the
        // event.
        LoadData mediaLoadData = new LoadData(-1, null, AtomTypes.usToMs(j), AtomTypes.usToMs(j2));
        eventDispatcher.dispatch(new ProofActivityListener(eventDispatcher, sourceId, mediaLoadData, count));
        currentError = null;
        DecoderFactory2 loaderHolder = this.loaderHolder;
        TaskExecutor executorService = (TaskExecutor) loaderHolder.executor;
        LoadTask existingLoadTask = (LoadTask) loaderHolder.currentTask;
        existingLoadTask.getClass();
        executorService.execute(existingLoadTask);
    }

    @Override
    public final void handleMessage(Message message) {
        // After a final cancel the listener is gone, so every message is dropped.
        if (canceled) return;
        int what = message.what;
        if (what == 1) {
            startLoading();
            return;
        }

        if (what == 4) {
            // An Error from the worker is rethrown here so it surfaces on the looper thread.
            throw (Error) message.obj;
        }

        // Clears the in-flight marker before any callback; a retry below sets it again.
        loaderHolder.currentTask = null;
        long nowMs = SystemClock.elapsedRealtime();
        long durationMs = nowMs - startTimeMs;
        LoadCallback listener = this.listener;
        listener.getClass();
        // A released task that was not finally canceled ends here with final false, whether
        // message 2 came from cancel or from a load that ended after release.
        if (released) {
            listener.onLoadCanceled(loadable, nowMs, durationMs, false);
            return;
        }

        int msgType = message.what;
        if (msgType == 2) {
            try {
                listener.onLoadCompleted(loadable, nowMs, durationMs);
            } catch (RuntimeException e) {
                AudioLog.e("LoadTask", "Unexpected exception handling load completed", e);
                loaderHolder.fatalError = new UnexpectedLoadException(e);
            }
        } else if (msgType == 3) {
            currentError = (IOException) message.obj;
            int originalErrorCount = ++errorCount;
            Loadable loadable = this.loadable;
            StatsSource currentInput = loadable.source;
            SourceRequest request = new SourceRequest(loadable.taskId, loadable.request, nowMs);
            request.uri = currentInput.lastUri;
            request.responseHeaders = currentInput.lastHeaders;
            request.durationMs = durationMs;
            request.bytesLoaded = currentInput.bytesRead;
            IdGenerator2 sourceId = new IdGenerator2(request);
            String tag = AtomTypes.NAME;
            listener.errorPolicy.getClass();

            // Errors that must not be retried leave the delay unset.
            long retryDelayMs = Math.min((originalErrorCount - 1) * 1000, 5000);
            // Walks the whole cause chain, so a wrapped FileNotFoundException or a SourceException
            // with reason 2008 also stops retries.
            for (Throwable cause = currentError; cause != null; cause = cause.getCause()) {
                if (cause instanceof TaggedBaseException || cause instanceof FileNotFoundException ||
                    cause instanceof NonRetryableException || cause instanceof UnexpectedLoadException ||
                    (cause instanceof SourceException && ((SourceException) cause).reason == 2008)) {
                    retryDelayMs = -9223372036854775807L;
                    break;
                }
            }

            RetryAction loadErrorAction;
            if (retryDelayMs == -9223372036854775807L) {
                loadErrorAction = DecoderFactory2.NO_RETRY;
            } else {
                int totalBufferedDurationMs = listener.countLoaded();
                // 1 when countLoaded has grown past the count stored at the previous error, passed
                // as the second argument of RetryAction.
                int exceededMaxDuration = (totalBufferedDurationMs > listener.loadedCount) ? 1 : 0;
                // With a known length or duration the retry keeps its position and only the stored
                // count is updated.
                if (listener.lengthKnown || (listener.seekMap != null && listener.seekMap.getDurationUs() != -9223372036854775807L)) {
                    listener.loadedCount = totalBufferedDurationMs;
                    loadErrorAction = new RetryAction(retryDelayMs, exceededMaxDuration);
                } else if (listener.prepared && !listener.canRestart()) {
                    listener.stuck = true;
                    loadErrorAction = DecoderFactory2.STOP_RETRY;
                } else {
                    // Restart loading from the beginning.
                    listener.notifyReset = listener.prepared;
                    listener.resetPositionUs = 0L;
                    listener.loadedCount = 0;
                    // Empties every sample queue so data from the abandoned attempt is not kept.
                    for (SampleQueue renderer : listener.queues) renderer.reset(false);
                    loadable.positionHolder.position = 0L;
                    loadable.startTimeUs = 0L;
                    loadable.pendingSeek = true;
                    loadable.metadataSeen = false;
                    loadErrorAction = new RetryAction(retryDelayMs, exceededMaxDuration);
                }
            }

            int action = loadErrorAction.type;
            // Types 0 and 1 are retries; any other type is reported as canceled in the error
            // event. This local shadows the field and only feeds the event.
            boolean canceled = !(action == 0 || action == 1);
            PcrSeekMap eventDispatcher = listener.eventDispatcher;
            long j = loadable.startTimeUs;
            long j2 = listener.durationUs;
            LoadData mediaLoadData = new LoadData(-1, null, AtomTypes.usToMs(j), AtomTypes.usToMs(j2));
            LoadErrorEvent eventTask = new LoadErrorEvent(eventDispatcher, sourceId, mediaLoadData, currentError, canceled);
            eventDispatcher.dispatch(eventTask);

            // Type 3 records the error as the holder's fatal error, type 2 ends without a retry,
            // and any other type schedules one.
            if (loadErrorAction.type == 3) {
                loaderHolder.fatalError = currentError;
            } else if (loadErrorAction.type != 2) {
                if (loadErrorAction.type == 1) {
                    errorCount = 1;
                }
                long retryDelay2 = loadErrorAction.delayMs;
                // An action without a delay falls back to the one-second-per-error schedule, using
                // errorCount after any reset, so a reset to 1 gives 0 ms.
                if (retryDelay2 == -9223372036854775807L) {
                    retryDelay2 = Math.min((errorCount - 1) * 1000, 5000);
                }
                DecoderFactory2 holder = loaderHolder;
                // The holder must be free here, since currentTask was cleared above.
                Checks.checkState((LoadTask) holder.currentTask == null);
                holder.currentTask = this;
                // A zero delay restarts at once on this thread; otherwise message 1 is posted,
                // which cancel can still remove.
                if (retryDelay2 > 0) {
                    sendEmptyMessageDelayed(1, retryDelay2);
                } else {
                    startLoading();
                }
            }
        }
    }

    /**
     * Runs on the executor's worker thread.
     */
    @Override
    public final void run() {
        try {
            boolean shouldContinue;
            // Because released is read and the thread published under cancel's lock, either cancel
            // sees this thread and interrupts it, or this sees released and skips the load.
            synchronized (this) {
                shouldContinue = !released;
                loadThread = Thread.currentThread();
            }
            if (shouldContinue) {
                Trace.beginSection("load:" + loadable.getClass().getSimpleName());
                try {
                    loadable.load();
                } finally {
                    Trace.endSection();
                }
            }
            synchronized (this) {
                loadThread = null;
                // Clears any interrupt left by cancel so it does not carry into the executor's
                // next task.
                Thread.interrupted();
            }
            if (!canceled) sendEmptyMessage(2);
        } catch (IOException e) {
            if (!canceled) obtainMessage(3, e).sendToTarget();
        } catch (Exception e) {
            // Other exceptions and OutOfMemoryError are wrapped in UnexpectedLoadException, which
            // the retry policy treats as non-retryable.
            if (!canceled) {
                AudioLog.e("LoadTask", "Unexpected exception loading stream", e);
                obtainMessage(3, new UnexpectedLoadException(e)).sendToTarget();
            }
        } catch (OutOfMemoryError e) {
            if (!canceled) {
                AudioLog.e("LoadTask", "OutOfMemory error loading stream", e);
                obtainMessage(3, new UnexpectedLoadException(e)).sendToTarget();
            }
        } catch (Error e) {
            // Any other Error goes to the looper as message 4 and is still rethrown on this worker
            // thread.
            if (!canceled) {
                AudioLog.e("LoadTask", "Unexpected error loading stream", e);
                obtainMessage(4, e).sendToTarget();
            }
            throw e;
        }
    }
}
