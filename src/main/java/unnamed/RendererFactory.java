package unnamed;

import android.os.Handler;

/** Builds the renderers of a player, reporting to the given listeners on {@code handler}. */
public interface RendererFactory {
    ConfigHolder[] buildRenderers(Handler handler, EventListener videoListener, EventListener audioListener,
            EventListener textOutput, EventListener metadataOutput);
}
