package unnamed;

/**
 * A claim on the one free export: its id and the process that made it. The store checks both
 * against what it saved before an export may use the free slot.
 */
public class FreeExportReservation {
    public final String reservationId;
    public final String processOwner;

    public FreeExportReservation(String reservationId, String processOwner) {
        this.reservationId = reservationId;
        this.processOwner = processOwner;
    }
}
