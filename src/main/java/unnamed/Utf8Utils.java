package unnamed;

public abstract class Utf8Utils {
    /**
     * Returns whether the given byte is not a UTF-8 continuation byte.
     */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }

}
