package unnamed;

/**
 * Holds a kind and an enabled flag that are fixed at construction, plus a count that can be
 * changed afterwards.
 */
public final class StateHolder {

  public final boolean enabled;
  public final int kind;
  public int count;

  public StateHolder(int kind, boolean enabled, int count) {
    this.kind = kind;
    this.enabled = enabled;
    this.count = count;
  }
}
