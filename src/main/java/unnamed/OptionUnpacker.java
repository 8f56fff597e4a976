package unnamed;

/** Turns a use-case configuration into the settings of its capture requests. */
public interface OptionUnpacker {
    void unpack(CaptureConfig config, CaptureBundleBuilder builder);
}
