package unnamed;

/** Marks an iterator that is used up as it is read and cannot be restarted. */
public interface Consumable {
}
