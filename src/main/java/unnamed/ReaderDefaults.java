package unnamed;

/** Limits of record reading. */
public abstract class ReaderDefaults {
    /** The largest record body read in one piece. */
    public static int limit = 100000;
}
