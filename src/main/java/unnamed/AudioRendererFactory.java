/*
 * Builds the renderers for a playback session from one shared configuration. It adds an audio
 * renderer unless audio is disabled, then a video renderer unless video is disabled, in that
 * order. Each renderer it builds gets the same decoder factory, DRM session manager and log
 * session id, plus one buffer pool owned by the factory.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Handler;

import java.util.ArrayList;

public final class AudioRendererFactory implements RendererFactory {
	public final RendererConfig options;
	public final BufferPool pool;
	public final LogSessionId logSessionId;
	public final DecoderFactory2 sourceFactory;
	public final int extensionMode;
	public final DrmSessionManager drmSessionManager;

	public AudioRendererFactory(RendererConfig rendererConfig, DecoderFactory2 decoderFactory, int i, DrmSessionManager drmSessionManager, LogSessionId logSessionId) {
		this.options = rendererConfig;
		this.sourceFactory = decoderFactory;
		this.extensionMode = i;
		this.drmSessionManager = drmSessionManager;
		this.logSessionId = logSessionId;
		// The pool is created once per factory and passed to every renderer, so repeated
		// buildRenderers calls share it.
		this.pool = new BufferPool(6);
	}

	@Override
	public final ConfigHolder[] buildRenderers(Handler handler, EventListener videoRendererEventListener, EventListener audioRendererEventListener, EventListener textRendererOutput, EventListener metadataRendererOutput) {
		ArrayList arrayList = new ArrayList();
		RendererConfig config = this.options;
		if (!config.audioDisabled) {
			AssetLoaderAudioRenderer assetLoaderAudioRenderer = new AssetLoaderAudioRenderer(this.sourceFactory, this.pool, this.drmSessionManager, this.logSessionId);
			arrayList.add(assetLoaderAudioRenderer);
		}
		if (!config.videoDisabled) {
			AssetLoaderVideoRenderer assetLoaderVideoRenderer = new AssetLoaderVideoRenderer(this.sourceFactory, this.extensionMode, this.pool, this.drmSessionManager, this.logSessionId, config.videoFlags);
			arrayList.add(assetLoaderVideoRenderer);
		}
		// Passing a zero-length array lets toArray allocate a result of exactly the list's size.
		return (ConfigHolder[]) arrayList.toArray(new ConfigHolder[0]);
	}
}
