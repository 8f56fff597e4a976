package unnamed;

/**
 * One reported pipeline info record; PipelineInfoEncoder writes it field by field.
 */
public final class PipelineInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public PipelineInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
