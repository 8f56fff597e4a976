package unnamed;

/** Boxes values for the "{}" placeholders of ClassLogger messages. */
public abstract class LogArgs {
    public static Object of(int value) {
        return value;
    }
}
