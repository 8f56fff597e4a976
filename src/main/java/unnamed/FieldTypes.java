package unnamed;

/** Shared field-info objects: VERIFIER accepts every enum number. */
public final class FieldTypes {
    public static final EnumVerifier VERIFIER = number -> true;

    private FieldTypes() {
    }

    /** Checks whether a number is a known value of an enum field. */
    public interface EnumVerifier {
        boolean isInRange(int number);
    }
}
