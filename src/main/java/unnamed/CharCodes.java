package unnamed;

/**
 * Token classes of the characters below '~' for a JSON lexer: 0 other, 1 quote, 2 backslash,
 * 3 whitespace, 4 comma, 5 colon, 6 '{', 7 '}', 8 '[', 9 ']', 127 invalid (control characters).
 */
public final class CharCodes {
    public static final byte[] table = new byte[126];

    static {
        for (int c = 0; c <= 0x20; c++) {
            table[c] = 127;
        }
        table['\t'] = 3;
        table['\n'] = 3;
        table['\r'] = 3;
        table[' '] = 3;
        table[','] = 4;
        table[':'] = 5;
        table['{'] = 6;
        table['}'] = 7;
        table['['] = 8;
        table[']'] = 9;
        table['"'] = 1;
        table['\\'] = 2;
    }

    private CharCodes() {
    }
}
