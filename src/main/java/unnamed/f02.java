package unnamed;

/** Told when a new image is available in a reader. */
public interface f02 {
    void a(g02 reader);
}
