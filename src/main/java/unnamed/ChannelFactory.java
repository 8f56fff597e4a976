/*
 * Builds a BufferChannel from a requested capacity and overflow strategy. Capacities -2, -1, 0 and
 * Integer.MAX_VALUE are special cases, and bit value 2 in defaultsMask forces SUSPEND.
 */
package unnamed;

public abstract class ChannelFactory {
  public static BufferChannel create(int capacity, OverflowStrategy onBufferOverflow, int defaultsMask) {
    OverflowStrategy overflow = OverflowStrategy.SUSPEND;
    // With bit value 2 set in defaultsMask, the caller's strategy is ignored and SUSPEND is used.
    OverflowStrategy onBufferOverflow2 = (defaultsMask & 2) != 0 ? overflow : onBufferOverflow;
    switch (capacity) {
      case -2:
        // For -2 with SUSPEND, the shared default capacity is used; any other strategy gets a
        // one-slot OverflowChannel.
        if (onBufferOverflow2 == overflow) {
          return new BufferChannel(ChannelDefaults.defaultCapacity);
        }

        return new OverflowChannel(1, onBufferOverflow2);
      case -1:
        // -1 accepts only SUSPEND, which becomes a one-slot DROP_OLDEST channel; any other
        // strategy is reported as an illegal argument and null is returned.
        if (onBufferOverflow2 == overflow) {
          OverflowStrategy onBufferOverflow3 = OverflowStrategy.DROP_OLDEST;
          return new OverflowChannel(1, onBufferOverflow3);
        }
        {
          Logger2.illegalArgument(
              "CONFLATED capacity cannot be used with non-default onBufferOverflow");
          return null;
        }
      case 0:
        // A zero capacity stays zero-sized under SUSPEND but becomes one slot with any other
        // strategy.
        return (onBufferOverflow2 == overflow)
            ? new BufferChannel(0)
            : new OverflowChannel(1, onBufferOverflow2);
      case 2147483647: // Integer.MAX_VALUE
        return new BufferChannel(Integer.MAX_VALUE);

      default:
        return (onBufferOverflow2 == OverflowStrategy.SUSPEND)
            ? new BufferChannel(capacity)
            : new OverflowChannel(capacity, onBufferOverflow2);
    }
  }
}
