package unnamed;

import kotlin.ResultKt;

/** Kotlin Result helpers: a failed result holds its Throwable, which these rethrow. */
public final class ResultChecks {

    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void ensureSuccess(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed Result holding the exception. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
