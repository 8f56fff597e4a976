package unnamed;

/** The context a coroutine block runs in: its dispatcher and other elements. */
public interface ExecutionContext extends Pipeline {
}
