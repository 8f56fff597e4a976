package unnamed;

import java.util.function.Function;

/**
 * An area reference token's column fields. Each column word holds the column (bits 0-13), a
 * relative-column flag (bit 14) and a relative-row flag (bit 15); the converters read them out.
 */
public final class Options {
    /** The column number of a column word. */
    public static final Function<Integer, Object> firstConverter = value -> value & 0x3FFF;
    /** Whether the row is relative. */
    public static final Function<Integer, Object> secondConverter = value -> (value & 0x8000) != 0;
    /** Whether the column is relative. */
    public static final FlagConverter thirdConverter = new FlagConverter(0x4000);

    /** Reads one flag bit as a Boolean. */
    public static final class FlagConverter {
        public final int mask;

        FlagConverter(int mask) {
            this.mask = mask;
        }

        public Object convert(int value) {
            return (value & mask) != 0;
        }
    }

    public byte classOffset;
    public int baseValue;
    public int extraValue;
    public int primaryInput;
    public int secondaryInput;

    /** The area as A1 text, e.g. "$B$2:D10" (rows baseValue..extraValue, zero-based). */
    public Object computeFallback() {
        return cell(baseValue, primaryInput) + ":" + cell(extraValue, secondaryInput);
    }

    private static String cell(int row, int columnWord) {
        int column = columnWord & 0x3FFF;
        StringBuilder letters = new StringBuilder();
        for (int c = column + 1; c > 0; c = (c - 1) / 26) {
            letters.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return ((columnWord & 0x4000) != 0 ? "" : "$") + letters + ((columnWord & 0x8000) != 0 ? "" : "$") + (row + 1);
    }
}
