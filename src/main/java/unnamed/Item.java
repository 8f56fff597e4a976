package unnamed;

/** An element of an item array (the shared empty array is EmptyArrays.EMPTY). */
public class Item {
}
