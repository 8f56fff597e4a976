/*
 * Two parallel arrays of the given length, pairing each value with its handler by index.
 */
package unnamed;

public final class PendingArrays {
  public final Object[] values;
  public final ValueHandler[] handlers;

  public PendingArrays(int i, Pipeline pipeline) {
    values = new Object[i];
    handlers = new ValueHandler[i];
  }
}
