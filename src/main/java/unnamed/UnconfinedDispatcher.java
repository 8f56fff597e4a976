package unnamed;

/** A dispatcher that runs each block at once on the calling thread. */
public final class UnconfinedDispatcher extends ContinuationDispatcher {
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    public void dispatch(Pipeline context, Runnable block) {
        block.run();
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
