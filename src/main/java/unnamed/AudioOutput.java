package unnamed;

/** An audio output and the receiver that tracks what it can play. */
public final class AudioOutput {
    public final CapabilitiesReceiver capabilitiesReceiver;

    public AudioOutput(CapabilitiesReceiver capabilitiesReceiver) {
        this.capabilitiesReceiver = capabilitiesReceiver;
    }
}
