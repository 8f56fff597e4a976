package unnamed;

import android.view.Surface;

/**
 * A renderer event listener. Events are posted through the {@link #dispatcher} of its
 * {@link #host}; a new video surface is passed on to its {@link #output}.
 */
public class EventListener {
    public EventListener host;
    public HandlerDispatcher dispatcher;
    public EventListener output;
    public Surface surface;

    public EventListener(EventListener host, HandlerDispatcher dispatcher, EventListener output) {
        this.host = host;
        this.dispatcher = dispatcher;
        this.output = output;
    }

    /** Takes the surface to render video to, passing it down the chain. */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (output != null && output != this) {
            output.setSurface(surface);
        }
    }
}
