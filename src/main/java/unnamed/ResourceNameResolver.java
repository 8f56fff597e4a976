package unnamed;

/**
 * Maps a resource name and type to the name to use, or null when it has no mapping.
 */
public interface ResourceNameResolver {
    String resolve(String name, String type);
}
