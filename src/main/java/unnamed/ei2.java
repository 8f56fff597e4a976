package unnamed;

/** Callbacks of a media period. */
public interface ei2 {
    /** The loader asks to continue loading. */
    void b(yp3 loader);

    /** The period is prepared. */
    void d(fi2 period);
}
