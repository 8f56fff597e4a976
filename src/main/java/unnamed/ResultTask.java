package unnamed;

/** Background work that produces one result or fails. */
public interface ResultTask {
    Object run() throws Exception;
}
