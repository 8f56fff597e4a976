/*
 * Two shared LZW tables, each sized to two to the power of its short argument (512 = 2^9, 4096 =
 * 2^12).
 */
package unnamed;

public interface LzwConstants {
    public static final LzwTable SHORT_TABLE = new LzwTable(512, (short)9);
    public static final LzwTable LONG_TABLE = new LzwTable(4096, (short)12);
}
