/*
 * Implements four small mappers chosen by type. Type 0 keeps a context element only if it is a
 * ContinuationDispatcher, and 1 logs a DataStore corruption and falls back to empty session
 * configs. Type 2 maps to VoidResult.INSTANCE, and any other type returns
 * sharedHelper.nextNonNegativeInt() plus 65536.
 */
package unnamed;

import android.util.Log;

public final class TypedTransform implements ValueMapper {
    public final int type;

    public TypedTransform(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        switch (type) {
            case 0:
                ContextElement it = (ContextElement) obj;
                if (it instanceof ContinuationDispatcher) {
                    return (ContinuationDispatcher) it;
                } else {
                    return null;
                }
            case 1:
                DataCorruptionException exception = (DataCorruptionException) obj;
                // getClass() makes a null input fail at once with NullPointerException; the
                // default branch does the same.
                exception.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return SessionConfigs.EMPTY;
            case 2:
                Void ignored = (Void) obj;
                return VoidResult.INSTANCE;
            default:
                obj.getClass();
                return PlatformHolder.sharedHelper.nextNonNegativeInt() + 65536;
        }
    }
}
