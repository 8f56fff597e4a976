package unnamed;

/** Factory for FlagMask constants. */
public abstract class FlagMasks {
    public static FlagMask forBits(int mask) {
        return new FlagMask(mask);
    }
}
