package unnamed;

import android.media.AudioRouting;

/** Told when the audio output is routed to another device. */
public interface RoutingListener extends AudioRouting.OnRoutingChangedListener {
}
