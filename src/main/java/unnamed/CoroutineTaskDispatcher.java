package unnamed;

/** Runs blocks of work for coroutines, on a thread or pool of its choosing. */
public abstract class CoroutineTaskDispatcher {
    public abstract void dispatch(Runnable block);
}
