package unnamed;

/** The continuation a coroutine resumes with its final result. */
public interface Completion extends Resumable {
}
