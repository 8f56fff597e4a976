/*
 * Lookup tables for escaping JSON strings, indexed by character code up to 92 (backslash): ESCAPES
 * holds the replacement text, and ESCAPE_FLAGS holds 1 for a hex escape or else the character that
 * follows the backslash.
 */
package unnamed;

public abstract class JsonEscapes {
    public static final String[] ESCAPES;
    public static final byte[] ESCAPE_FLAGS;

    static {
        final String[] table = new String[93];
        for (int i = 0; i < 32; ++i) {
            // Control characters default to four hex digits, e.g. 31 becomes backslash u 001f; the
            // short forms below replace some of them.
            table[i] = "\\u" + toHexDigit(i >> 12) + toHexDigit(i >> 8) + toHexDigit(i >> 4) + toHexDigit(i);
        }
        table[34] = "\\\"";
        table[92] = "\\\\";
        table[9] = "\\t";
        table[8] = "\\b";
        table[10] = "\\n";
        table[13] = "\\r";
        table[12] = "\\f";
        ESCAPES = table;

        final byte[] flagTable = new byte[93];
        for (int i = 0; i < 32; ++i) {
            flagTable[i] = 1;
        }
        flagTable[34] = 34;
        flagTable[92] = 92;
        flagTable[9] = 116;
        flagTable[8] = 98;
        flagTable[10] = 110;
        flagTable[13] = 114;
        flagTable[12] = 102;
        ESCAPE_FLAGS = flagTable;
    }

    public static final char toHexDigit(int value) {
        value &= 0x0F;
        // Values 0 to 9 map to '0' to '9' (48 + value) and 10 to 15 map to 'a' to 'f' (87 + value,
        // so 10 gives 97).
        return (char) (value < 10 ? value + 48 : value + 87);
    }
}
