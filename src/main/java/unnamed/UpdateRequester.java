/*
 * Sends empty message 2 to the controller's dispatcher only while capture is active, a stop is
 * pending, or the controller is resumed.
 */
package unnamed;

public final class UpdateRequester {
    public final CaptureController owner;

    public UpdateRequester(CaptureController owner) {
        this.owner = owner;
    }


    public final void requestUpdate() {
        if (!owner.captureActive && !owner.stopPending && !owner.resumed) {
            return;
        }
        owner.dispatcher.sendEmpty(2);
    }
}
