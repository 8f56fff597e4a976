package unnamed;

/**
 * A registration or resource that can be released once it is no longer needed.
 */
public interface Disposable {
    void dispose();
}
