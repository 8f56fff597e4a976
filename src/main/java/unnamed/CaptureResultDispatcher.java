package unnamed;

import java.util.HashSet;

/** Hands each capture result to the registered listeners (a HashSet of CaptureResultListener). */
public final class CaptureResultDispatcher {
    public final Object listeners = new HashSet<CaptureResultListener>();
}
