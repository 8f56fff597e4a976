package unnamed;

/** Builds short error messages. */
public abstract class MessageText {
    /** builder + value + tail. */
    public static String appendLongAndString(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** prefix + value, e.g. "Unsupported Surface rotation: 5". */
    public static String concatIntAndString(int value, String prefix) {
        return prefix + value;
    }

    public static String withNumber(int value, String prefix) {
        return prefix + value;
    }
}
