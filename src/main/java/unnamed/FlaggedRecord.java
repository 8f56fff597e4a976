package unnamed;

/**
 * A record with four numeric fields, nine values and a flags word holding three bit fields
 * (bits 0-7, bit 8, bits 9-15); flagMask reads the whole low byte.
 */
public final class FlaggedRecord {
    public static final BitFlag FIRST_FLAG_BITS = new BitFlag(0x00FF);
    public static final BitFlag SECOND_FLAG_BITS = new BitFlag(0x0100);
    public static final BitFlag THIRD_FLAG_BITS = new BitFlag(0xFE00);
    public static final BitFlag flagMask = new BitFlag(0x00FF);

    public int first;
    public int second;
    public int third;
    public int fourth;
    public int flags;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public int seventhValue;
    public int eighthValue;
    public int ninthValue;
}
