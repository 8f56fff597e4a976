package unnamed;

/**
 * Marks the owner that holds a ResultCell; it carries no state of its own.
 */
public interface CellOwner {
}
