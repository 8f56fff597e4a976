package unnamed;

/** Factory for shared BitFlag constants. */
public abstract class BitFields {
    public static BitFlag mask(int mask) {
        return new BitFlag(mask);
    }

    public static BitFlag forMask(int mask) {
        return new BitFlag(mask);
    }
}
