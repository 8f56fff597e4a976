package unnamed;

/**
 * A named cancellation token. A task checks isCancelled() between steps; cancel() is final. The
 * name tells tasks apart in logs. A package export's token is also its claim on the free export
 * (reservation id and owning process); a token made from a name alone claims nothing.
 */
public final class Cancellation extends FreeExportReservation {
    public final String name;
    private volatile boolean cancelled;

    public Cancellation(String name) {
        super("", "");
        this.name = name;
    }

    /** The token of an export holding the free export reservation. */
    public Cancellation(String reservationId, String processOwner) {
        super(reservationId, processOwner);
        this.name = reservationId;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String toString() {
        return name;
    }
}
