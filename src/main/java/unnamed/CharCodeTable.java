package unnamed;

public abstract class CharCodeTable {

  /**
   * Looks up the one-byte code of a character below '~'; other characters map to 0.
   */
  public static final byte charCode(char c) {
    byte code = 0;

    // 126 and above never index the table. For example, '~' returns 0.
    if (c < 126)
      code = CharCodes.table[c];

    return code;
  }
}
