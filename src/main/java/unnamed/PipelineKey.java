package unnamed;

/** The source key a pipeline builds its element for. */
public interface PipelineKey {
}
