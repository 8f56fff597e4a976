package unnamed;

/** Field-info constants named in message layouts. */
public final class FieldInfo {
    /** Verifier of the state enum: known states are 0 to 3. */
    public static final FieldTypes.EnumVerifier NAME = number -> number >= 0 && number <= 3;

    private FieldInfo() {
    }
}
