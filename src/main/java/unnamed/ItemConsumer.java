package unnamed;

/** Called when an asynchronous task completes, successfully or not. */
public interface ItemConsumer {
    void onComplete(TaskFuture task);
}
