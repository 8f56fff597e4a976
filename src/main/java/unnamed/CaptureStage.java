package unnamed;

/** One asynchronous stage of a capture pipeline: turns an input into a future result. */
public interface CaptureStage {
    FutureResult apply(Object input);
}
