/*
 * Forwards analytics events to a capture sink in one of two ways, chosen by kind, and the item
 * field is cast to a different type per kind, so kind and item must be paired when constructing.
 * Kind 0 sends only names present in the input buffer's name set, after alias mapping, as message
 * 2. Every other kind sends the name, timestamp and params as message 3.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventListener implements OnEventListener {
  public final int kind;
  public final Object item;
  public AnalyticsEventListener(int kind, Object item) {
    this.kind = kind;
    this.item = item;
  }

  @Override
  public void onEvent(long timestamp, Bundle bundle, String origin, String name) {
    int i = kind;
    switch (i) {
      case 0: {
        // Names outside the buffer's set are dropped without sending anything.
        if (((HashSet)((InputBuffer)item).eventNames).contains(name)) {
          Bundle bundle2 = new Bundle();
          StringSet unused = EventNames.reserved;
          String mappedEvent = NameMapper.map(name, EventAliases.sourceNames, EventAliases.targetNames);
          // A null mapping falls back to the raw event name.
          if (mappedEvent == null) {
            mappedEvent = name;
          }
          bundle2.putString("events", mappedEvent);
          ((CaptureSink)((InputBuffer)item).sink).send(2, bundle2);
          return;
        }
        return;
      }
      default: {
        // Events with no origin, and events whose names are reserved, are not forwarded.
        if (origin == null || EventNames.reserved.contains(name)) {
          return;
        }
        Bundle bundle3 = new Bundle();
        bundle3.putString("name", name);
        bundle3.putLong("timestampInMillis", timestamp);
        bundle3.putBundle("params", bundle);
        ((CaptureSink)((EventForwarder)item).sink).send(3, bundle3);
        return;
      }
    }
  }
}
