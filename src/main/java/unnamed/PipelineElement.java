package unnamed;

/** What a pipeline builds for a source key. */
public interface PipelineElement {
}
