/*
 * Declares an invoke method that takes two objects and returns one.
 */
package unnamed;

public interface BinaryFunction extends Invocable {
  public Object invoke(Object first, Object second);
}
