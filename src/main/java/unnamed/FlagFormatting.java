package unnamed;

/** Record dumps: appends "true"/"false" for a flag and then the next field's label. */
public abstract class FlagFormatting {
    public static void appendFlag(BitFlag flag, int flags, StringBuilder builder, String nextLabel) {
        builder.append(flag.isSet(flags)).append(nextLabel);
    }
}
