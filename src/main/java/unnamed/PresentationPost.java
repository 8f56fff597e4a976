package unnamed;

/**
 * Hands a prepared (or failed) video presentation back to its controller on the main thread.
 * A result for a request that is no longer current, or after release, is dropped.
 */
public final class PresentationPost implements Runnable {
    public final TaskController controller;
    public final long requestId;
    public final int action;
    public final MediaItem item;
    public final VideoProofRecord presentation;
    public final Exception error;

    public PresentationPost(TaskController controller, long requestId, int action, MediaItem item,
            VideoProofRecord presentation, Exception error) {
        this.controller = controller;
        this.requestId = requestId;
        this.action = action;
        this.item = item;
        this.presentation = presentation;
        this.error = error;
    }

    @Override
    public void run() {
        if (controller.closed || controller.state.requestId != requestId) {
            return;
        }
        // Status 3 is ready and 4 failed; resetState clears either.
        controller.setState(new TaskState(requestId, error == null && presentation != null ? 3 : 4, action, item, presentation, error));
    }
}
