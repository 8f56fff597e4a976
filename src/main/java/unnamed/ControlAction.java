package unnamed;

/** A camera control action (a focus and metering request) started through a capture control. */
public final class ControlAction {
    public final MeteringRequest request;

    public ControlAction(MeteringRequest request) {
        this.request = request;
    }
}
