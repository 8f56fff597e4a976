package unnamed;

/** A value converter chosen by kind; DEFAULT is the one registered for locale readers. */
public final class ConverterFactory {
    public static final ConverterFactory DEFAULT = new ConverterFactory(0);

    public final int kind;

    public ConverterFactory(int kind) {
        this.kind = kind;
    }
}
