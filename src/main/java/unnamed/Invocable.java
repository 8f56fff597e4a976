package unnamed;

/** A function object; subinterfaces fix the number of arguments. */
public interface Invocable {
}
