package unnamed;

/**
 * Marks objects that stand in for a sample stream in track registries; it has no members.
 */
public interface SampleStream {
}
