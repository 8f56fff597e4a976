package unnamed;

/** Thrown when a bitstream uses a feature the parser does not handle. */
public final class UnsupportedFeatureException extends Exception {
    public UnsupportedFeatureException() {
        super("Unsupported bitstream feature");
    }
}
