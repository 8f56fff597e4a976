package unnamed;

/**
 * Marks objects that carry tags; tag holders implement it without further members.
 */
public interface TagSource {
}
