package unnamed;

/** A settable future whose completion a wrapper exposes. */
public final class SettableResultFuture extends FutureBase {
}
