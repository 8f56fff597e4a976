package unnamed;

/** Marks a callable reference that is not bound to a receiver. */
public final class ReferenceReceiver {
    public static final ReferenceReceiver NONE = new ReferenceReceiver();

    private ReferenceReceiver() {
    }
}
