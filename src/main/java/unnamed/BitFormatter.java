package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Small formatting and mapping helpers. The mapping methods turn a stored 1-based state code
 * (0 meaning none) into the 0-based case index the switches use, i.e. code - 1 and -1 for none.
 */
public abstract class BitFormatter {
    private static final String[] GUIDANCE_STATES = {
        "NONE", "SEARCHING", "FRAME", "MOVE_BACK", "MOVE_CLOSER", "HOLD_STEADY", "CAPTURED", "MOVE_NEXT",
        "MANUAL_AVAILABLE"};
    private static final String[] CAMERA_MODES = {"NONE", "NORMAL", "MIN_ZOOM_BELOW_ONE", "SEPARATE_ULTRAWIDE_CAMERA"};

    private static int index(int code) {
        return code <= 0 ? -1 : code - 1;
    }

    public static int ordinal(int code) {
        return index(code);
    }

    public static int ordinalOf(int code) {
        return index(code);
    }

    public static int stateOrdinal(int code) {
        return index(code);
    }

    public static int stateIndex(int code) {
        return index(code);
    }

    public static int toIndex(int code) {
        return index(code);
    }

    public static int phaseCode(int code) {
        return index(code);
    }

    public static int classify(int code) {
        return index(code);
    }

    public static int categoryOf(int code) {
        return index(code);
    }

    public static int placementOf(int code) {
        return index(code);
    }

    public static int kindOf(int code) {
        return index(code);
    }

    /** The AutoScan guidance state name for logs, e.g. 2 gives "FRAME". */
    public static String guidanceStateName(int state) {
        return state >= 0 && state < GUIDANCE_STATES.length ? GUIDANCE_STATES[state] : "UNKNOWN(" + state + ")";
    }

    /** The AutoScan camera mode name for logs, e.g. 3 gives "SEPARATE_ULTRAWIDE_CAMERA". */
    public static String cameraModeName(int mode) {
        return mode >= 0 && mode < CAMERA_MODES.length ? CAMERA_MODES[mode] : "UNKNOWN(" + mode + ")";
    }

    /** A code as 0x-prefixed hex, for logs. */
    public static String format(int code) {
        return "0x" + Integer.toHexString(code);
    }

    /** prefix + first + separator + second, e.g. "Photo 3 of 5". */
    public static String formatProgress(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** Same as formatProgress. */
    public static String format(int first, int second, String prefix, String separator) {
        return formatProgress(first, second, prefix, separator);
    }

    public static String format(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Starts a message the caller may extend: a + b + c + d + e in a StringBuilder. */
    public static StringBuilder format(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Appends value and tail and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder builder, byte value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** Same as appendAndBuild. */
    public static String appendTail(StringBuilder builder, int value, String tail) {
        return appendAndBuild(builder, value, tail);
    }

    /** Appends whether the flag is set in flags, then the next field's label. */
    public static void appendFlag(BitFlag flag, int flags, StringBuilder builder, String nextLabel) {
        builder.append(flag.isSet(flags)).append(nextLabel);
    }

    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static int sumHeights(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /** Five small field numbers (0..31) packed as bits of one int. */
    public static int pack(int a, int b, int c, int d, int e) {
        return (1 << a) | (1 << b) | (1 << c) | (1 << d) | (1 << e);
    }

    /** Five field numbers as "a,b,c,d,e". */
    public static String formatFields(int a, int b, int c, int d, int e) {
        return a + "," + b + "," + c + "," + d + "," + e;
    }

    /** A read-only copy of the map. */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /** The error for an iterator that was expected to be empty or single: lists up to 4 items. */
    public static IllegalArgumentException unexpectedElements(Iterator iterator) {
        StringBuilder message = new StringBuilder("expected one element but was: <");
        for (int i = 0; i < 4 && iterator.hasNext(); i++) {
            if (i > 0) {
                message.append(", ");
            }
            message.append(iterator.next());
        }
        if (iterator.hasNext()) {
            message.append(", ...");
        }
        return new IllegalArgumentException(message.append('>').toString());
    }
}
