package unnamed;

/** Joins message parts into a builder. */
public abstract class TextFormat {
    /** Appends the label and the text, e.g. "Opt" + " can have only '0x3' version". */
    public static String unitGroupOutput(StringBuilder builder, String label, String text) {
        return builder.append(label).append(text).toString();
    }
}
