package unnamed;

/** A JSON value that is a single scalar (see PrimitiveValue). */
public abstract class JsonValue extends JsonTree {
}
