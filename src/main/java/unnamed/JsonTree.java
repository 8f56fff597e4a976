package unnamed;

/** A parsed JSON value: an object, an array, a primitive or null. */
public abstract class JsonTree {
}
