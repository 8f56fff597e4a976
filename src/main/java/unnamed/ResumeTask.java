/*
 * Continuation step whose behavior depends on kind; isInline is true only for kind 0. On
 * resumeWithException, kind 0 settles the owning ResultHolder's result slot and completes the
 * CancellableContinuation exceptionally. Kind 1 passes the throwable to an ErrorHandler. Other
 * kinds resume an AwaitContinuation from the holder's current value. Kinds 0 and default ignore
 * the throwable argument and use the holder instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeTask extends ContinuationBase {
	public final int kind;
	public final Object payload;

	public ResumeTask(int kind, Object payload) {
		super();
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final boolean isInline() {
		switch (kind) {
			case 1:
				return false;
			case 0:
				return true;
			default:
				return false;
		}
	}

	@Override
	public final void resumeWithException(Throwable throwable) {
		switch (kind) {
			case 0:
				CancellableContinuation cont = (CancellableContinuation) payload;
				Throwable ex = cont.wrap(getHolder());
				if (cont.isActive()) {
					ResultHolder cancellable = (ResultHolder) cont.owner;
					AtomicReferenceFieldUpdater<ResultHolder, Object> res = ResultHolder.resultUpdater;
					// A pending owner keeps the cause for later; any other state is cleared before cancelling.
					retry:
					while (true) {
						// Each compare-and-set loop retries while the slot still holds the value
						// just read; if another thread changed it, the outer loop rereads. A
						// Throwable already there returns at once and skips completion.
						Object current = res.get(cancellable);
						SentinelValue pending = Sentinels.pending;
						if (ColorMath.equalsNullSafe(current, pending)) {
							do {
								if (res.compareAndSet(cancellable, pending, ex)) {
									return;
								}
							} while (res.get(cancellable) == pending);
							continue;
						}
						if (current instanceof Throwable) {
							return;
						}
						do {
							if (res.compareAndSet(cancellable, current, null)) {
								break retry;
							}
						} while (res.get(cancellable) == current);
					}
				}
				// Reached after the slot is cleared or when cont was already inactive; cancel runs
				// only if completion left cont inactive.
				cont.completeExceptionally(ex);
				if (!cont.isActive()) {
					cont.cancel();
				}
				break;
			case 1:
				((ErrorHandler) payload).handle(throwable);
				break;
			default:
				ValueHolder holder2 = getHolder();
				Object currentValue = holder2.value;
				// A FailureResult resumes as a failure with its cause; any other value, null
				// included, resumes as a success.
				if (currentValue instanceof FailureResult fail) {
					((AwaitContinuation) payload).resume(ResultChecks.failure(fail.cause));
				} else {
					((AwaitContinuation) payload).resume(Results.success(currentValue));
				}
				break;
		}
	}
}
