/*
 * Stateless singleton options value: all instances are equal and share a constant hash.
 */
package unnamed;

public final class EmptyOptions {

  /** The single instance. */
  public static final EmptyOptions INSTANCE = new EmptyOptions();

  static {
    // Runs once when the class loads; the returned keys are not kept.
    IndexKeys.of(1);
    IndexKeys.of(2);
    IndexKeys.of(3);
  }

  @Override
  public final boolean equals(Object options) {
    if (this == options) return true;
    // Any two EmptyOptions objects compare equal, since there are no fields to compare.
    if (options == null || getClass() != options.getClass()) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 29791;
  }

}
