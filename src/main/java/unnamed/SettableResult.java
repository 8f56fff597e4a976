package unnamed;

/** A future completed from outside with set or setException. */
public final class SettableResult extends FutureBase {
}
