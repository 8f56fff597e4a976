package unnamed;

import java.io.File;
import java.util.List;

/** Small string, builder and arithmetic helpers shared across the app. */
public final class StringUtils {
    private static final String[] ENCODER_STATES = {
            "CONFIGURED", "STARTED", "PAUSED", "STOPPING", "PENDING_START",
            "PENDING_START_PAUSED", "PENDING_RELEASE", "ERROR", "RELEASED"
    };
    /** TensorFlow Lite tensor type names by type code. */
    private static final String[] TENSOR_TYPES = {
            "NOTYPE", "FLOAT32", "INT32", "UINT8", "INT64", "STRING", "BOOL", "INT16",
            "COMPLEX64", "INT8", "FLOAT16", "FLOAT64"
    };

    private StringUtils() {
    }

    /** base + (value - reference) * weight: a step from the reference towards the value. */
    public static float blend(float value, float reference, float weight, float base) {
        return base + (value - reference) * weight;
    }

    /** Same formula as blend, used for interpolating matrix values. */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }

    /** Start of a span of the given size centered (by bias) in the destination. */
    public static float centerStart(float destination, float size, float bias, float origin) {
        return origin + (destination - size) * bias;
    }

    public static StringBuilder buildChange(int value, String prefix, String middle) {
        return new StringBuilder(prefix).append(value).append(middle);
    }

    public static StringBuilder describeIndex(int index, String prefix, String middle) {
        return new StringBuilder(prefix).append(index).append(middle);
    }

    public static StringBuilder builderOf(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static StringBuilder joinWithSeparator(String text, String separator) {
        return new StringBuilder(text == null ? "" : text).append(separator);
    }

    public static String joinWithSeparator(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static String format(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static String describe(File file, String prefix) {
        return prefix + (file == null ? "null" : file.getPath());
    }

    /** Name of an encoder state code (1 CONFIGURED ... 9 RELEASED). */
    public static String describe(int state) {
        return stateName(state);
    }

    public static String stateName(int state) {
        return state >= 1 && state <= ENCODER_STATES.length ? ENCODER_STATES[state - 1] : "null";
    }

    /** The element n places from the end (1 is the last). */
    public static Object elementFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** (hash + hashCode of text) * multiplier, as in generated hashCode methods. */
    public static int hashCombine(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    public static String typeNameOf(int type) {
        return type >= 0 && type < TENSOR_TYPES.length ? TENSOR_TYPES[type] : "UNKNOWN";
    }

    /** Closes an AutoCloseable; anything else is left alone. */
    public static void close(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        }
    }
}
