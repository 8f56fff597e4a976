package unnamed;

/**
 * A continuation: code waiting for a result, resumed with a value or a failure, that runs in the
 * context of its pipeline.
 */
public interface Resumable {
    Pipeline getPipeline();

    void resumeWith(Object result);
}
