package unnamed;

/** A unit of I/O work that returns a result or fails with an IOException. */
public interface IoTask {
    Object run() throws java.io.IOException;
}
