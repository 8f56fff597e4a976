/*
 * Queues MediaCodec work onto a handler thread by posting numbered messages to a CodecHandler: 1
 * for plain input buffers, 2 for encrypted ones, 3 for a flush and 4 for parameter bundles. The
 * input calls fill a CryptoParams taken from a static pool, and the caller's thread never calls
 * the codec itself. start() must run first because it creates the handler that every other call
 * posts to. shutdown() flushes and then quits the thread. An exception stored in pendingException
 * is rethrown on the caller's next queue or parameter call.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecWrapper implements CodecAdapter {
    public CodecHandler handler;
    public final ConditionVariable condition;
    public final HandlerThread handlerThread;
    public final MediaCodec codec;
    /**
     * Holds one exception at a time for handoff to the calling thread; because
     * maybeThrowPendingException uses getAndSet(null), each stored exception is thrown at most
     * once.
     */
    public final AtomicReference pendingException = new AtomicReference();
    public boolean started = false;
    /**
     * Shared by all instances. obtainParams locks on the deque itself, takes from the front, and
     * creates a new CryptoParams when the deque is empty.
     */
    public static final ArrayDeque paramsPool = new ArrayDeque();
    public static final Object POOL_LOCK = new Object();

    public AsyncCodecWrapper(MediaCodec codec, HandlerThread handlerThread) {
        ConditionVariable conditionVariable = new ConditionVariable();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.condition = conditionVariable;
    }

    public static CryptoParams obtainParams() {
        synchronized (paramsPool) {
            if (!paramsPool.isEmpty()) {
                return (CryptoParams) paramsPool.removeFirst();
            }
            return new CryptoParams();
        }
    }

    @Override
    public final void queueSecureInputBuffer(
        int index,
        CryptoInfoData cryptoInfo,
        long presentationTimeUs,
        int flags) {
        maybeThrowPendingException();
        CryptoParams paramsObtainParams = AsyncCodecWrapper.obtainParams();
        paramsObtainParams.index = index;
        paramsObtainParams.offset = 0;
        paramsObtainParams.presentationTimeUs = presentationTimeUs;
        paramsObtainParams.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo2 = paramsObtainParams.cryptoInfo;
        cryptoInfo2.numSubSamples = cryptoInfo.numSubSamples;
        // reuse the existing arrays when they are large enough, otherwise copy
        int[] clearSource = (int[]) cryptoInfo.numBytesOfClearData;
        int[] clearTarget = cryptoInfo2.numBytesOfClearData;
        if (clearSource != null) {
            // Example: a pooled 8-entry target receiving a 3-entry source keeps its 8 entries,
            // with only indexes 0 to 2 overwritten; numSubSamples, set above, says how many
            // entries count. A null source leaves the pooled array as it was.
            if (clearTarget != null && clearTarget.length >= clearSource.length) {
                System.arraycopy(clearSource, 0, clearTarget, 0, clearSource.length);
            }
            else {
                clearTarget = Arrays.copyOf(clearSource, clearSource.length);
            }
        }
        cryptoInfo2.numBytesOfClearData = clearTarget;
        int[] encryptedSource = (int[]) cryptoInfo.numBytesOfEncryptedData;
        int[] encryptedTarget = cryptoInfo2.numBytesOfEncryptedData;
        if (encryptedSource != null) {
            if (encryptedTarget != null && encryptedTarget.length >= encryptedSource.length) {
                System.arraycopy(encryptedSource, 0, encryptedTarget, 0, encryptedSource.length);
            }
            else {
                encryptedTarget = Arrays.copyOf(encryptedSource, encryptedSource.length);
            }
        }
        cryptoInfo2.numBytesOfEncryptedData = encryptedTarget;
        byte[] keySource = (byte[]) cryptoInfo.key;
        byte[] keyTarget = cryptoInfo2.key;
        if (keySource != null) {
            if (keyTarget != null && keyTarget.length >= keySource.length) {
                System.arraycopy(keySource, 0, keyTarget, 0, keySource.length);
            }
            else {
                keyTarget = Arrays.copyOf(keySource, keySource.length);
            }
        }
        // getClass() forces a NullPointerException before anything is posted when neither the
        // caller nor the pooled params supply a key.
        keyTarget.getClass();
        cryptoInfo2.key = keyTarget;
        byte[] ivSource = (byte[]) cryptoInfo.iv;
        byte[] ivTarget = cryptoInfo2.iv;
        if (ivSource != null) {
            if (ivTarget != null && ivTarget.length >= ivSource.length) {
                System.arraycopy(ivSource, 0, ivTarget, 0, ivSource.length);
            }
            else {
                ivTarget = Arrays.copyOf(ivSource, ivSource.length);
            }
        }
        // Applies the same null check to the IV.
        ivTarget.getClass();
        cryptoInfo2.iv = ivTarget;
        cryptoInfo2.mode = cryptoInfo.mode;
        // Pattern takes the blocks to encrypt first and the blocks to skip second, so
        // encryptedBlocks must come before clearBlocks.
        cryptoInfo2.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoInfo.encryptedBlocks, cryptoInfo.clearBlocks));
        // The filled params are handed to the handler thread as the object of message 2.
        this.handler.obtainMessage(2, paramsObtainParams).sendToTarget();
    }

    @Override
    public final void setParameters(Bundle bundle) {
        maybeThrowPendingException();
        // The bundle is posted rather than applied here, so it is handled in order after any input
        // messages already queued on the same handler.
        this.handler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override
    public final void queueInputBuffer(
        int index,
        int size,
        long presentationTimeUs,
        int flags) {
        maybeThrowPendingException();
        CryptoParams paramsObtainParams = obtainParams();
        paramsObtainParams.index = index;
        paramsObtainParams.offset = 0;
        paramsObtainParams.size = size;
        paramsObtainParams.presentationTimeUs = presentationTimeUs;
        paramsObtainParams.flags = flags;
        this.handler.obtainMessage(1, paramsObtainParams).sendToTarget();
    }

    @Override
    public final void flush() {
        // A flush before start or after shutdown does nothing.
        if (this.started) {
            try {
                // Drops every pending message, so no earlier queued request is handled after this
                // flush.
                this.handler.removeCallbacksAndMessages(null);
                ConditionVariable conditionVariable = this.condition;
                // Closing the condition before posting message 3 makes block() wait for a signal
                // raised after this request rather than an earlier one. The calling thread stays
                // blocked until the condition is opened.
                conditionVariable.close();
                this.handler.obtainMessage(3).sendToTarget();
                conditionVariable.block();
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag and reports the error instead of throwing it.
                Thread.currentThread().interrupt();
                ErrorFormatter.report(e);
            }
        }
    }

    @Override
    public final void maybeThrowPendingException() {
        RuntimeException runtimeException = (RuntimeException) this.pendingException.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            flush();
            // Quitting the looper after the flush stops further message handling. A Thread cannot
            // be started twice, so this wrapper cannot be restarted.
            this.handlerThread.quit();
        }
        this.started = false;
    }

    @Override
    public final void start() {
        // Repeated calls are ignored. getLooper waits until the thread's looper is ready, so the
        // handler is never built without one.
        if (this.started) {
            return;
        }
        this.handlerThread.start();
        this.handler = new CodecHandler(this, this.handlerThread.getLooper());
        this.started = true;
    }
}
