/*
 * Holds three coroutine-style bodies in one class, and arity selects which one runs. invoke builds
 * a fresh instance through create, passing the given continuation and value, then runs its
 * invokeSuspend with UnitResult.INSTANCE. Body 0 reports whether the stored config is not a
 * ConfigFailure. Body 1 logs the stored string as a remote-config fetch error. The remaining body
 * returns the stored SessionConfig.
 */
package unnamed;

import android.util.Log;

public final class FirebaseSessionContinuation extends ContinuationBase implements BinaryFunction {
  @Override
  public final Object invoke(Object firstArgument, Object secondArgument) {
     // In case 1 the body's result is discarded and UnitResult.INSTANCE is returned instead.
     switch (arity) {
       case 0:
         ConfigResult config = (ConfigResult) firstArgument;
         return ((FirebaseSessionContinuation)create((Continuation)secondArgument, config)).invokeSuspend(UnitResult.INSTANCE);

       case 1:
         String error = (String) firstArgument;
         ((FirebaseSessionContinuation)create((Continuation)secondArgument, error)).invokeSuspend(UnitResult.INSTANCE);
         return UnitResult.INSTANCE;

       default:
         SessionConfig config2 = (SessionConfig) firstArgument;
         return ((FirebaseSessionContinuation) create((Continuation) secondArgument, config2)).invokeSuspend(UnitResult.INSTANCE);
     }
  }

  @Override
  public final Continuation create(Continuation continuation, Object configResult) {
     switch (arity) {
        case 0:
          FirebaseSessionContinuation newContinuation = new FirebaseSessionContinuation(2, continuation, 0);
          newContinuation.sessionConfig = configResult;
          return newContinuation;

        case 1:
          newContinuation = new FirebaseSessionContinuation(2, continuation, 1);
          newContinuation.sessionConfig = configResult;
          return newContinuation;

        default:
          // This variant carries its own value forward instead of the passed one.
          FirebaseSessionContinuation firebaseSessionContinuation = new FirebaseSessionContinuation((SessionConfig) sessionConfig, continuation);
          return firebaseSessionContinuation;
     }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Each body first checks the incoming result with ResultChecks.ensureSuccess before reading
    // sessionConfig.
    switch (arity) {
      case 0:
        ResultChecks.ensureSuccess(result);
        // Returns a Boolean that is true unless the stored value is a ConfigFailure; a null value
        // also yields true.
        return sessionConfig instanceof ConfigFailure == false;

      case 1:
        ResultChecks.ensureSuccess(result);
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String)sessionConfig);
        return UnitResult.INSTANCE;

      default:
        ResultChecks.ensureSuccess(result);
        return (SessionConfig) sessionConfig;
    }
  }

  /**
   * create always passes 2 as parameterCount; arity chooses the body.
   */
  public FirebaseSessionContinuation(int parameterCount, Continuation continuation, int arity) {
    super(parameterCount, continuation);
    this.arity = arity;
  }

  public FirebaseSessionContinuation(SessionConfig sessionConfig, Continuation continuation) {
    super(2, continuation);
    this.arity = 2;
    this.sessionConfig = sessionConfig;
  }

  // Selects which of the three bodies this instance runs.
  public final int arity;
  /**
   * Holds the value each body reads: a ConfigResult for 0, a String for 1 and a SessionConfig
   * otherwise. The default body casts it, so a mismatched type fails with ClassCastException.
   */
  public Object sessionConfig;
}
