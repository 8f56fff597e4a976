package unnamed;

/** Provides empty input buffers to fill; the buffer (a k61) or the failure goes to the callback. */
public interface n61 {
    void a(jj0 callback);
}
